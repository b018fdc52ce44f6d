/*
 * A ScrollView that, while locked via setScrollLocked, stops scrolling itself to bring a focused
 * or requested child rectangle into view.
 */
package com.melsatro.yugai.pxwk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可禁止因子视图获取焦点而自动滚动的ScrollView
 */
public class EditScrollView extends ScrollView {

    boolean scrollLocked;
    public EditScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // A zero delta keeps the current scroll position; scrolling by the user still works.
        if (scrollLocked) return 0;
        return super.computeScrollDeltaToGetChildRectOnScreen(rect);
    }

    public void setScrollLocked(boolean locked){
        this.scrollLocked = locked;
    }
}
