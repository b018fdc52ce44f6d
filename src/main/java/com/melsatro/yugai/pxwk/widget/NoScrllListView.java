/*
 * Changes only how height is measured; width, scrolling logic and adapters behave as in ListView.
 */
package com.melsatro.yugai.pxwk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView for use inside a ScrollView: it measures to the full height of all its rows, so
 * every row is laid out as a child and it never scrolls itself.
 */
public class NoScrllListView extends ListView {

    public NoScrllListView(Context context) {
        super(context);
    }

    public NoScrllListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge limit makes ListView measure every row and take their total
        // height. The limit is MAX_VALUE >> 2 because a measure spec keeps its mode in the top two
        // bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
