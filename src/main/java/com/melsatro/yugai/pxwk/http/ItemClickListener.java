/*
 * Handlers for a list row's click, long click and child-view click, each given the view and the
 * position.
 */
package com.melsatro.yugai.pxwk.http;

import android.view.View;

/**
 * RecyclerView 列表点击事件的接口
 */

public interface ItemClickListener {

    void onItemClick(View v, int position);

    void onItemLongClick(View v, int position);

    void onItemChildClick(View view, int position);
}
