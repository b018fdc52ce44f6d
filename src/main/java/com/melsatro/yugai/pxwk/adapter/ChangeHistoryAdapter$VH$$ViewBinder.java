/*
 * Copies the view references for one change-history row into its ChangeHistoryAdapter.VH and
 * releases them again. bind looks up each of the eight ids in the row view and casts it to the
 * holder field's type, and unbind sets the same eight fields back to null.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;

public class ChangeHistoryAdapter$VH$$ViewBinder<T extends ChangeHistoryAdapter.VH> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView fails when an id is absent from the source view, and the quoted
   * field name appears in that error, so the row layout must contain every id listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'mTvDescribe'");
    target.mTvDescribe = finder.castView(view, R.id.tv_describe, "field 'mTvDescribe'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'mTvNote'");
    target.mTvNote = finder.castView(view, R.id.tv_note, "field 'mTvNote'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.rv_attachment, "field 'mRvAttachment'");
    target.mRvAttachment = finder.castView(view, R.id.rv_attachment, "field 'mRvAttachment'");
    view = finder.findRequiredView(source, R.id.ll_paytype, "field 'mLlPayType'");
    target.mLlPayType = finder.castView(view, R.id.ll_paytype, "field 'mLlPayType'");
    view = finder.findRequiredView(source, R.id.tv_paytype, "field 'mTvPayType'");
    target.mTvPayType = finder.castView(view, R.id.tv_paytype, "field 'mTvPayType'");
    view = finder.findRequiredView(source, R.id.tv_partline, "field 'mTvPartLine'");
    target.mTvPartLine = finder.castView(view, R.id.tv_partline, "field 'mTvPartLine'");
  }

  /**
   * Clears exactly the fields bind set, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mTvDescribe = null;
    target.mTvNote = null;
    target.mTvMoney = null;
    target.mRvAttachment = null;
    target.mLlPayType = null;
    target.mTvPayType = null;
    target.mTvPartLine = null;
  }
}
