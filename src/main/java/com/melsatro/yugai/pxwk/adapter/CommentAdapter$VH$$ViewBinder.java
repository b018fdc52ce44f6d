/*
 * Fills and clears the five view fields of a CommentAdapter.VH for one comment row. bind finds the
 * head image, name, time, floor and content views by id and casts each to its field type, and
 * unbind nulls them.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;

public class CommentAdapter$VH$$ViewBinder<T extends CommentAdapter.VH> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing and names the field in its error, so the
   * item_comment layout must define all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_floor, "field 'mTvFloor'");
    target.mTvFloor = finder.castView(view, R.id.tv_floor, "field 'mTvFloor'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override public void unbind(T target) {
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvFloor = null;
    target.mTvContent = null;
  }
}
