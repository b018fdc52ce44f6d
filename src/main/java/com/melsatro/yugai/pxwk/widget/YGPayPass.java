/*
 * Shows a PIN entry as six slot views, while the digits are actually typed into one invisible
 * EditText laid over them. The EditText accepts up to six digits. After each change,
 * afterTextChanged puts a dot in as many slots as there are digits. getText reads the EditText, so
 * the slots are display only, and onMeasure sizes them from the width.
 */
package com.melsatro.yugai.pxwk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.R;

public class YGPayPass extends FrameLayout implements TextWatcher {
    /**
     * Display-only slots, filled from left to right.
     */
    TextView dot1;
    TextView dot2;
    TextView dot3;
    TextView dot4;
    TextView dot5;
    TextView dot6;
    /**
     * Holds the real digits; a transparent background, transparent text and a hidden cursor keep
     * it invisible.
     */
    EditText input;
    LinearLayout dotContainer;



    /**
     * This is the only constructor, so the widget has to be built with an attribute set, as
     * happens when it is inflated from a layout.
     */
    public YGPayPass(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot1 = new TextView(context);
        dot2 = new TextView(context);
        dot3 = new TextView(context);
        dot4 = new TextView(context);
        dot5 = new TextView(context);
        dot6 = new TextView(context);
        input = new EditText(context);
        dotContainer = new LinearLayout(context);

        dot1.setBackgroundResource(R.drawable.pay_edit);
        dot2.setBackgroundResource(R.drawable.pay_edit);
        dot3.setBackgroundResource(R.drawable.pay_edit);
        dot4.setBackgroundResource(R.drawable.pay_edit);
        dot5.setBackgroundResource(R.drawable.pay_edit);
        dot6.setBackgroundResource(R.drawable.pay_edit);

        dot1.setGravity(Gravity.CENTER);
        dot2.setGravity(Gravity.CENTER);
        dot3.setGravity(Gravity.CENTER);
        dot4.setGravity(Gravity.CENTER);
        dot5.setGravity(Gravity.CENTER);
        dot6.setGravity(Gravity.CENTER);

        dotContainer.addView(dot1);
        dotContainer.addView(dot2);
        dotContainer.addView(dot3);
        dotContainer.addView(dot4);
        dotContainer.addView(dot5);
        dotContainer.addView(dot6);

        input.setBackgroundResource(android.R.drawable.screen_background_light_transparent);
        input.setCursorVisible(false);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Transparent text keeps the typed digits from showing through over the slots.
        input.setTextColor(android.support.v4.content.ContextCompat.getColor(context,android.R.color.transparent));
        // Caps the input at six digits, which keeps s.length() within the cases handled in
        // afterTextChanged.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        input.setSingleLine();
        input.addTextChangedListener(this);

        // The slot row spans the width and centres its slots when they do not fill it.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(dotContainer,layoutParams);
        dotContainer.setGravity(Gravity.CENTER);
        // Added last, so within the FrameLayout the input is drawn above the slots and receives
        // touches first; it takes the FrameLayout's default layout params.
        addView(input);
    }
    public String getText(){
        return input.getText().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cW = MeasureSpec.getSize(widthMeasureSpec);
        // Each slot side is cW/6-20 with 10 px margins on each side, so each slot takes a cell of
        // one sixth of the width. For example, width 600 gives 80 px slots in 100 px cells.
        LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(
                (cW/6)-20, (cW/6)-20);
        dotLp.setMargins(10,0,10,0);
        dot1.setLayoutParams(dotLp);
        dot2.setLayoutParams(dotLp);
        dot3.setLayoutParams(dotLp);
        dot4.setLayoutParams(dotLp);
        dot5.setLayoutParams(dotLp);
        dot6.setLayoutParams(dotLp);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For n digits, the first n slots show a dot and the rest are cleared, so deleting a digit
        // empties the rightmost filled slot. For example, "123" fills dot1 to dot3.
        switch (s.length()){
            case 0:
                dot1.setText("");
                dot2.setText("");
                dot3.setText("");
                dot4.setText("");
                dot5.setText("");
                dot6.setText("");
                break;
            case 1:
                dot1.setText("●");
                dot2.setText("");
                dot3.setText("");
                dot4.setText("");
                dot5.setText("");
                dot6.setText("");
                break;
            case 2:
                dot1.setText("●");
                dot2.setText("●");
                dot3.setText("");
                dot4.setText("");
                dot5.setText("");
                dot6.setText("");
                break;
            case 3:
                dot1.setText("●");
                dot2.setText("●");
                dot3.setText("●");
                dot4.setText("");
                dot5.setText("");
                dot6.setText("");
                break;
            case 4:
                dot1.setText("●");
                dot2.setText("●");
                dot3.setText("●");
                dot4.setText("●");
                dot5.setText("");
                dot6.setText("");
                break;
            case 5:
                dot1.setText("●");
                dot2.setText("●");
                dot3.setText("●");
                dot4.setText("●");
                dot5.setText("●");
                dot6.setText("");
                break;
            case 6:
                dot1.setText("●");
                dot2.setText("●");
                dot3.setText("●");
                dot4.setText("●");
                dot5.setText("●");
                dot6.setText("●");
                break;
        }
    }
}
