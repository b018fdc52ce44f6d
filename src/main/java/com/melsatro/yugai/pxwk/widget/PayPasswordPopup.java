/*
 * Collects a six-digit payment password from an on-screen keypad and passes it to a
 * PasswordListener once the sixth digit is entered. showPopup binds the views each time the popup
 * is shown: it gathers the masking dots, resets the entry and hooks every key. onClick then sorts
 * clicks by view type. TextView keys add their label as a digit, RelativeLayout views delete the
 * last digit, and an ImageView closes the popup. count and digits change together, and slots fill
 * from slot 0 upward.
 */
package com.melsatro.yugai.pxwk.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.R;

import java.util.ArrayList;

/**
 * 支付密码输入
 */

public class PayPasswordPopup extends PopupWindow implements View.OnClickListener {

    private LinearLayout dotsLayout;

    private ArrayList<ImageView> dotViews;

    /**
     * Number of digits entered, from 0 to 6. It is also the index of the next slot and dot to
     * fill.
     */
    private int count;

    /**
     * Holds one key label per slot; an empty string marks an unfilled slot.
     */
    private String[] digits = {"", "", "", "", "", ""};

    Activity activity;

    PasswordListener listener;

    View contentView;

    public PayPasswordPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        this.contentView = contentView;
    }

    /**
     * All views are bound here rather than in the constructor, so this must run before clearInput
     * or any key press. dotViews is rebuilt on each call, so showing the popup again does not add
     * duplicate dots, and an entry left from an earlier showing is cleared.
     */
    public void showPopup(Activity activity, View parentView, PasswordListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Set before showAtLocation, since a PopupWindow's focusability takes effect when it is
        // shown.
        this.setFocusable(true);

        dotViews = new ArrayList<>();
        ImageView closeView = (ImageView) contentView.findViewById(R.id.iv_close);
        dotsLayout = (LinearLayout) contentView.findViewById(R.id.alipay_input_pw_ll);
        LinearLayout keyboardLayout = (LinearLayout) contentView.findViewById(R.id.alipay_select_text_ll);

        collectDots(dotsLayout);
        clearInput();
        bindKeyListeners(keyboardLayout);

        closeView.setOnClickListener(this);
        this.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        this.setBackgroundDrawable(this.activity.getResources().getDrawable(android.R.drawable.screen_background_dark));

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts the activity window back to full opacity however the popup is closed.
                setWindowAlpha(1f);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Neither ImageView nor RelativeLayout is a TextView, so a click matches only one of these
        // checks.
        if (view instanceof TextView) {
            inputDigit(view);
        }

        if (view instanceof RelativeLayout) {
            deleteDigit();
        }

        if (view instanceof ImageView) {
            this.dismiss();
        }
    }

    /**
     * Expects dotViews to hold at least six dots, so it can only run after showPopup has collected
     * them.
     */
    public void clearInput() {
        for (int i = 0; i < 6; i++) {
            dotViews.get(i).setVisibility(View.INVISIBLE);
            digits[i] = "";
        }
        count = 0;
    }

    /**
     * Walks nested LinearLayouts so keys arranged in rows are all found. Each TextView and
     * RelativeLayout found gets this popup as its click listener.
     */
    private void bindKeyListeners(LinearLayout keyboardLayout) {
        int childCount = keyboardLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = keyboardLayout.getChildAt(i);
            if (view instanceof TextView) {
                view.setOnClickListener(this);
            }

            if (view instanceof LinearLayout) {
                bindKeyListeners((LinearLayout) view);
            }

            if (view instanceof RelativeLayout) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Dots are added in depth-first layout order, which makes the n-th ImageView the dot for digit
     * n.
     */
    private void collectDots(LinearLayout dotsLayout) {
        int childCount = dotsLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = dotsLayout.getChildAt(i);
            if (childView instanceof ImageView) {
                dotViews.add((ImageView) childView);
                childView.setVisibility(View.INVISIBLE);
            }

            if (childView instanceof LinearLayout) {
                collectDots((LinearLayout) childView);
            }
        }
    }

    private void deleteDigit() {
        // Does nothing on an empty entry. With count 3, count drops to 2 and dot 2 and slot 2 are
        // cleared, so digits are removed from the end.
        boolean canDelete = (count > 0) & (count <= 6);

        if (canDelete) {
            count--;
            dotViews.get(count).setVisibility(View.INVISIBLE);
            digits[count] = "";
        }
    }

    private void inputDigit(View view) {
        // Ignores keys once six digits are in. With count 5, the key fills slot 5, count becomes
        // 6, and the password is reported.
        if (count <= 5) {
            CharSequence text = ((TextView) view).getText();
            dotViews.get(count).setVisibility(View.VISIBLE);
            digits[count] = String.valueOf(text);
            count++;

            if (isFilled()) {
                notifyCompleted();
            }
        }
    }

    private boolean isFilled() {
        boolean result = false;

        for (int i = 0; i < digits.length; i++) {
            // Each pass overwrites result, so the answer is whether the last slot is filled. Slots
            // fill from slot 0 and are cleared from the top, so the last slot is filled only when
            // all six are.
            result = !TextUtils.isEmpty(digits[i]);
        }

        return result;
    }

    private void notifyCompleted() {
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < digits.length; i++) {
            res.append(digits[i]);
        }

        // The password is the six labels joined in order, so keys 1 to 6 give 123456. The listener
        // comes from showPopup.
        listener.onPasswordComplete(res.toString());
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface PasswordListener {

        void onPasswordComplete(String password);
    }
}
