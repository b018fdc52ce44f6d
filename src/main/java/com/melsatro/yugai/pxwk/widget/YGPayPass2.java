/*
 * Shows a PIN entry of up to six digits as six slot views, while the digits are typed into one
 * invisible EditText laid over them. After each change, updateDots marks as many slots filled as
 * there are digits: each gets a dot and the filled background. The remaining slots are cleared
 * back to the empty background. getText returns the EditText's digits.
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

import java.util.ArrayList;
import java.util.List;

public class YGPayPass2 extends FrameLayout implements TextWatcher {
    TextView dot1;
    TextView dot2;
    TextView dot3;
    TextView dot4;
    TextView dot5;
    TextView dot6;
    EditText input;
    LinearLayout dotContainer;

    /**
     * The six slots in left-to-right order, so updateDots can index them by digit position.
     */
    List<TextView> dots;


    public YGPayPass2(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot1 = new TextView(context);
        dot2 = new TextView(context);
        dot3 = new TextView(context);
        dot4 = new TextView(context);
        dot5 = new TextView(context);
        dot6 = new TextView(context);
        input = new EditText(context);
        dotContainer = new LinearLayout(context);

        dots = new ArrayList<>();

        // Every slot starts with the empty background until updateDots first runs.
        dot1.setBackgroundResource(R.drawable.pay_edit_false);
        dot2.setBackgroundResource(R.drawable.pay_edit_false);
        dot3.setBackgroundResource(R.drawable.pay_edit_false);
        dot4.setBackgroundResource(R.drawable.pay_edit_false);
        dot5.setBackgroundResource(R.drawable.pay_edit_false);
        dot6.setBackgroundResource(R.drawable.pay_edit_false);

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

        dots.add(dot1);
        dots.add(dot2);
        dots.add(dot3);
        dots.add(dot4);
        dots.add(dot5);
        dots.add(dot6);

        input.setBackgroundResource(android.R.drawable.screen_background_light_transparent);
        input.setCursorVisible(false);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setTextColor(android.support.v4.content.ContextCompat.getColor(context,android.R.color.transparent));
        // Limits the input to six digits, one per slot.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        input.setSingleLine();
        input.addTextChangedListener(this);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(dotContainer,layoutParams);
        dotContainer.setGravity(Gravity.CENTER);
        // Added last, so it is drawn over the slots and receives touches first.
        addView(input);
    }

    public String getText(){
        return input.getText().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cW = MeasureSpec.getSize(widthMeasureSpec);
        // Each slot side is cW/6-40 with 20 px margins on each side, so each slot keeps a cell of
        // one sixth of the width. For example, width 720 gives 80 px slots in 120 px cells.
        LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(
                (cW/6)-40, (cW/6)-40);
        dotLp.setMargins(20,0,20,0);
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
        // Only the length is passed on, so the slots never receive the digits themselves.
        updateDots(s.length());

    }

    private void updateDots(int length) {
        // Slot i counts as filled when i is below the digit count. For example, length 2 fills
        // slots 0 and 1 and clears slots 2 to 5.
        for (int i=0;i<dots.size();i++){
            if (i<length){
                dots.get(i).setText("●");
                dots.get(i).setBackgroundResource(R.drawable.pay_edit);
            }else {
                dots.get(i).setText("");
                dots.get(i).setBackgroundResource(R.drawable.pay_edit_false);
            }
        }
    }
}
