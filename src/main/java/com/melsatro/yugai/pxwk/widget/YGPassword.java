/*
 * Builds a row of six one-digit, masked number boxes that act together as one password entry. One
 * TextWatcher and one OnKeyListener, both this view, serve all six boxes. Typing a digit moves
 * focus to the first empty box, and the delete key moves focus to the last filled box. onMeasure
 * sizes the boxes from the available width, and getText joins their contents in order.
 */
package com.melsatro.yugai.pxwk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.util.Utils;

/**
 * Desc:多框EditText
 * <p>
 */
public class YGPassword extends LinearLayout implements TextWatcher, View.OnKeyListener {
    /**
     * The boxes in left-to-right order; the focus scans in afterTextChanged and onKey depend on
     * this order.
     */
    EditText box1,box2,box3,box4,box5,box6;
    LinearLayout.LayoutParams boxParams;
    Context context;

    public YGPassword(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public YGPassword(Context context) {
        super(context);
        initViews(context);
    }

    public YGPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private void initViews(Context context){
        this.context = context;

        box1 = new EditText(context);
        box2 = new EditText(context);
        box3 = new EditText(context);
        box4 = new EditText(context);
        box5 = new EditText(context);
        box6 = new EditText(context);

        box1.setBackgroundResource(R.drawable.yg_password_edit);
        box2.setBackgroundResource(R.drawable.yg_password_edit);
        box3.setBackgroundResource(R.drawable.yg_password_edit);
        box4.setBackgroundResource(R.drawable.yg_password_edit);
        box5.setBackgroundResource(R.drawable.yg_password_edit);
        box6.setBackgroundResource(R.drawable.yg_password_edit);

        box1.setGravity(Gravity.CENTER);
        box2.setGravity(Gravity.CENTER);
        box3.setGravity(Gravity.CENTER);
        box4.setGravity(Gravity.CENTER);
        box5.setGravity(Gravity.CENTER);
        box6.setGravity(Gravity.CENTER);

        box1.setPadding(0,0,0,0);
        box2.setPadding(0,0,0,0);
        box3.setPadding(0,0,0,0);
        box4.setPadding(0,0,0,0);
        box5.setPadding(0,0,0,0);
        box6.setPadding(0,0,0,0);

        box1.setInputType(InputType.TYPE_CLASS_NUMBER);
        box2.setInputType(InputType.TYPE_CLASS_NUMBER);
        box3.setInputType(InputType.TYPE_CLASS_NUMBER);
        box4.setInputType(InputType.TYPE_CLASS_NUMBER);
        box5.setInputType(InputType.TYPE_CLASS_NUMBER);
        box6.setInputType(InputType.TYPE_CLASS_NUMBER);

        box1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        box2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        box3.setTransformationMethod(PasswordTransformationMethod.getInstance());
        box4.setTransformationMethod(PasswordTransformationMethod.getInstance());
        box5.setTransformationMethod(PasswordTransformationMethod.getInstance());
        box6.setTransformationMethod(PasswordTransformationMethod.getInstance());


        box1.setCursorVisible(false);
        box2.setCursorVisible(false);
        box3.setCursorVisible(false);
        box4.setCursorVisible(false);
        box5.setCursorVisible(false);
        box6.setCursorVisible(false);

        // Each box holds at most one character, which is what lets afterTextChanged treat length 1
        // as a finished box.
        box1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box5.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box6.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});

        // Added in order, so the LinearLayout's default horizontal orientation shows box1 on the
        // left.
        addView(box1);
        addView(box2);
        addView(box3);
        addView(box4);
        addView(box5);
        addView(box6);

        // The same watcher instance is registered on every box. It cannot tell which box changed,
        // so it inspects all of them.
        box1.addTextChangedListener(this);
        box2.addTextChangedListener(this);
        box3.addTextChangedListener(this);
        box4.addTextChangedListener(this);
        box5.addTextChangedListener(this);
        box6.addTextChangedListener(this);

        box1.setOnKeyListener(this);
        box2.setOnKeyListener(this);
        box3.setOnKeyListener(this);
        box4.setOnKeyListener(this);
        box5.setOnKeyListener(this);
        box6.setOnKeyListener(this);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cW = MeasureSpec.getSize(widthMeasureSpec);

        // Each box side is cW/6-20, and the 10 px margins on both sides add the 20 back, so each
        // box takes a slot of one sixth of the width. For example, width 720 gives 100 px boxes in
        // 120 px slots. A single params object is shared by all six boxes.
        boxParams = new LayoutParams(cW/6-20,cW/6-20);
        boxParams.setMargins(10,0,10,0);

        box1.setLayoutParams(boxParams);
        box2.setLayoutParams(boxParams);
        box3.setLayoutParams(boxParams);
        box4.setLayoutParams(boxParams);
        box5.setLayoutParams(boxParams);
        box6.setLayoutParams(boxParams);

        // The height equals one box side, so the row is exactly as tall as the square boxes.
        setMeasuredDimension(widthMeasureSpec,cW/6-20);
    }




    // 以下方法是 输入框 内容改变时的监听
    // 通过对三个方法的实现达到当前正在操作的输入框的的输入内容发生变化后自动切换到下一个输入框中
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a box that has just gained its digit triggers a move; a deletion leaves length 0
        // and focus stays where it is.
        if (s.length() == 1) {
            // Focus goes to the first empty box from the left. For example, with box1 and box2
            // filled, typing into box3 focuses box4; when all six are full, nothing changes.
            if (box1.getText().length() < 1) {
                // Both focusable flags are set before requestFocus so the request is not refused
                // by a box that is not focusable.
                box1.setFocusable(true);
                box1.setFocusableInTouchMode(true);
                box1.requestFocus();
            } else if (box2.getText().length() < 1) {
                box2.setFocusable(true);
                box2.setFocusableInTouchMode(true);
                box2.requestFocus();
            } else if (box3.getText().length() < 1) {
                box3.setFocusable(true);
                box3.setFocusableInTouchMode(true);
                box3.requestFocus();
            } else if (box4.getText().length() < 1) {
                box4.setFocusable(true);
                box4.setFocusableInTouchMode(true);
                box4.requestFocus();
            } else if (box5.getText().length() < 1) {
                box5.setFocusable(true);
                box5.setFocusableInTouchMode(true);
                box5.requestFocus();
            } else if (box6.getText().length() < 1) {
                box6.setFocusable(true);
                box6.setFocusableInTouchMode(true);
                box6.requestFocus();
            }
        }
    }

    // 退格键时的输入框切换
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key code is checked, so this runs for both the press and the release of the
        // delete key.
        if (keyCode == KeyEvent.KEYCODE_DEL){
            // Scans from the right for the last filled box. For example, with box1 to box3 filled
            // and focus on empty box4, delete moves focus to box3.
            if (box6.getText().length()==1){
                box6.setFocusable(true);
                box6.setFocusableInTouchMode(true);
                box6.requestFocus();
            }else if (box5.getText().length()==1){
                box5.setFocusable(true);
                box5.setFocusableInTouchMode(true);
                box5.requestFocus();
            }else if (box4.getText().length()==1){
                box4.setFocusable(true);
                box4.setFocusableInTouchMode(true);
                box4.requestFocus();
            }else if (box3.getText().length()==1){
                box3.setFocusable(true);
                box3.setFocusableInTouchMode(true);
                box3.requestFocus();
            }else if (box2.getText().length()==1){
                box2.setFocusable(true);
                box2.setFocusableInTouchMode(true);
                box2.requestFocus();
            }else if (box1.getText().length()==1){
                box1.setFocusable(true);
                box1.setFocusableInTouchMode(true);
                box1.requestFocus();
            }
        }
        // Returning false leaves the event unconsumed, so the box's own key handling still runs.
        return false;
    }

    public String getText(){

        // The toast only warns; the method still returns whatever has been entered.
        if ( Utils.isEmptyEdit(box1,box2,box3,box4,box5,box6)){
            Toast.makeText(context,"请补支付密码",Toast.LENGTH_SHORT).show();
        }
        // Concatenates the boxes left to right. For example, "1" and "2" followed by four empty
        // boxes give "12", which is shorter than six characters.
        return box1.getText().toString()+
                box2.getText().toString()+
                box3.getText().toString()+
                box4.getText().toString()+
                box5.getText().toString()+
                box6.getText().toString();
    }




}
