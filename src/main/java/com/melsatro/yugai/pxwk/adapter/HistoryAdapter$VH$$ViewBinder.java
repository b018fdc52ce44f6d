/*
 * Fills and clears the six view fields of a HistoryAdapter.VH. bind finds the count, time, money
 * and description texts, the attachment RecyclerView and the completion image by id, casting each
 * to its field's type, and unbind nulls the same six fields.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;

public class HistoryAdapter$VH$$ViewBinder<T extends HistoryAdapter.VH> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name, so the row layout has to
   * define every id used here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'mTvDescribe'");
    target.mTvDescribe = finder.castView(view, R.id.tv_describe, "field 'mTvDescribe'");
    view = finder.findRequiredView(source, R.id.rv_attachment, "field 'mRvAttachment'");
    target.mRvAttachment = finder.castView(view, R.id.rv_attachment, "field 'mRvAttachment'");
    view = finder.findRequiredView(source, R.id.iv_complete, "field 'mIvComplete'");
    target.mIvComplete = finder.castView(view, R.id.iv_complete, "field 'mIvComplete'");
  }

  /**
   * After unbind the holder keeps no references to the row views.
   */
  @Override public void unbind(T target) {
    target.mTvCount = null;
    target.mTvTime = null;
    target.mTvMoney = null;
    target.mTvDescribe = null;
    target.mRvAttachment = null;
    target.mIvComplete = null;
  }
}
