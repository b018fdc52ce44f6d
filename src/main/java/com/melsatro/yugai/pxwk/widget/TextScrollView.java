/*
 * A ScrollView meant to sit inside another scrolling parent. It caps its own height at one eighth
 * of the screen and, on every touch, asks its parent not to intercept, so it keeps the gesture.
 */
package com.melsatro.yugai.pxwk.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class TextScrollView extends ScrollView {

    /**
     * Kept so onMeasure can reach the activity's window manager.
     */
    private Context context;

    public TextScrollView(Context context) {
        super(context);
        initialize(context);
    }

    public TextScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public TextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false lets ScrollView's own touch handling still run.
                return false;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 最大高度为屏幕高度的1/8
        try {
            Display display = ((Activity) context).getWindowManager()
                    .getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            // The incoming height spec is replaced: on a 1920 px screen the view may be at most
            // 240 px tall. If the context is not an Activity, the cast throws, the exception is
            // printed and the parent's spec is used unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((dm.heightPixels / 8), MeasureSpec.AT_MOST);

        } catch (Exception e) {

            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
