/*
 * Shows text preceded by an optional title. The part after the title can be tinted with a color,
 * while the title keeps the view's own text color. Both values come from layout attributes, and
 * the title can also be changed through setTitle. setText(String) and setTitle rebuild the
 * combined text so the title stays at the front.
 */
package com.melsatro.yugai.pxwk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.R;

public class YGTextView extends TextView {
    private String title;
    /**
     * Zero means no tint, and the combined text is then set as plain text.
     */
    private int color;
    public YGTextView(Context context) {
        super(context);
        title = "";
    }

    public YGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = "";
        initAttributes(context,attrs);
    }

    public YGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        title = "";
        initAttributes(context,attrs);
    }


    private void initAttributes(Context context,AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.YGTextView, 0, 0);

        // Reads the styleable entries by position, the title first and the color second; a missing
        // color yields 0, which means no tint.
        title = a.getString(0);
        color = a.getColor(1,0);
        a.recycle();
        if (!TextUtils.isEmpty(title))
            applyTitle();
    }

    /**
     * For example, with title "Price: " and text "Price: 10", the new title "Cost: " first strips
     * the text to "10" and then shows "Cost: 10". When the new title is empty, the text is left as
     * it is.
     */
    public void setTitle(String title) {
        // The text shown still starts with the old title, which the new one replaces.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(this.title) && getText().toString().startsWith(this.title))
            super.setText(getText().toString().substring(this.title.length()));
        this.title = title;
        if (!TextUtils.isEmpty(title))
            applyTitle();
    }

    private void applyTitle(){
        if (color==0){
            // Prefixes the text already shown, so each call adds the title again; setTitle strips
            // the old title first for this reason.
            super.setText(title + getText());
        }else {
            String text = title+getText();
            // The span covers everything after the title; for example, title "Name: " and text
            // "Ann" give a span from 6 to 9. SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the
            // end take the tint as well.
            int spanStart = title.length();
            int spanEnd = text.length();
            SpannableStringBuilder style=new SpannableStringBuilder(text);
            style.setSpan(new ForegroundColorSpan(color),spanStart,spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            super.setText(style);
        }

    }

    /**
     * This overloads TextView's setText(CharSequence) rather than overriding it. Only calls with a
     * String argument reach it; a call with any other CharSequence goes straight to TextView and
     * skips the title.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(title)){
            if (color==0)
                super.setText(title + text);
            else {
                text = title+text;
                int spanStart = title.length();
                int spanEnd = text.length();
                SpannableStringBuilder style=new SpannableStringBuilder(text);
                style.setSpan(new ForegroundColorSpan(color),spanStart,spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                super.setText(style);
            }
        }
        else super.setText(text);
    }
}
