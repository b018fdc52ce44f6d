/*
 * Shows a text above a centred expand button and collapses the text to five lines when it is
 * longer. The first layout decides whether the button is needed and records the state in the
 * button's tag: 0 collapsed, 1 expanded, 3 no toggle. A click anywhere on this layout switches
 * between 0 and 1, changing both the max line count and the button image.
 */
package com.melsatro.yugai.pxwk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.R;

/**
 * 能够伸缩文本的类
 */
public class ExplainView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "ExplainView";
    TextView textView;
    ImageView expandButton;
    /**
     * Cleared after the first onLayout, so the line count is checked once; text set after that is
     * not re-checked.
     */
    boolean pendingLayoutCheck = true;
    public ExplainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        textView = new TextView(context);
        expandButton = new ImageView(context);
        expandButton.setBackgroundResource(R.mipmap.pxwk_bid_more);
        LayoutParams buttonParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.CENTER;
        ExplainView.this.addView(textView);
        ExplainView.this.addView(expandButton, buttonParams);
        setOnClickListener(this);
    }

    public void setText(String text){
        textView.setText(text);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.i(TAG, "onLayout: " + textView.getLineCount());
        // The line count is only known once the TextView has been laid out, which is why the check
        // happens here and not in setText.
        if (pendingLayoutCheck){
            if (textView.getLineCount() > 5){
                textView.setMaxLines(5);
                expandButton.setTag(0);
            }else {
                expandButton.setVisibility(GONE);
                expandButton.setTag(3);
            }
            pendingLayoutCheck = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Tag 3 matches neither branch, so a text of five lines or fewer ignores clicks.
        if (((int)expandButton.getTag()) == 0){
            expandButton.setTag(1);
            textView.setMaxLines(Integer.MAX_VALUE);
            expandButton.setBackgroundResource(R.mipmap.pxwk_bid_little);
        }else if (((int)expandButton.getTag()) == 1){
            expandButton.setTag(0);
            textView.setMaxLines(5);
            expandButton.setBackgroundResource(R.mipmap.pxwk_bid_more);
        }
    }
}
