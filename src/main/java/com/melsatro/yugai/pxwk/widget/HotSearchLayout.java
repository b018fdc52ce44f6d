/*
 * Turns an array of search terms into clickable TextView tags on this layout and reports the
 * clicked term's text to a TagGroup.OnTagClickListener.
 */
package com.melsatro.yugai.pxwk.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.R;

import me.gujun.android.taggroup.TagGroup;

public class HotSearchLayout extends LinearLayout{
    TagGroup.OnTagClickListener tagClickListener;

    public HotSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHots(String[] hots){
        // Each call appends, so earlier tags stay and an empty array adds nothing; every tag has
        // the framed background and 10 px margins.
        for (int i = 0; i < hots.length; i++) {
            final TextView tag = new TextView(getContext());
            tag.setBackgroundResource(R.mipmap.pxwk_interest_frame_n);
            tag.setText(hots[i]);
            tag.setTextColor(ContextCompat.getColor(getContext(), R.color.textcolor3));
            tag.setGravity(Gravity.CENTER);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 10, 10, 10);
            tag.setLayoutParams(lp);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the click happens, so setOnTagClickListener
                    // may be called before or after setHots.
                    tagClickListener.onTagClick(tag.getText().toString());
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(TagGroup.OnTagClickListener listener){
        this.tagClickListener = listener;
    }

}
