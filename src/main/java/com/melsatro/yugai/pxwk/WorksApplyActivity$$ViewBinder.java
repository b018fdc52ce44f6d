/*
 * Binds WorksApplyActivity's six views by id and sends clicks on the confirm button to its
 * onClick; the other five views get no listener. Missing ids fail at bind, and unbind clears all
 * six fields.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WorksApplyActivity$$ViewBinder<T extends WorksApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'mTvDescribe'");
    target.mTvDescribe = finder.castView(view, R.id.tv_describe, "field 'mTvDescribe'");
    view = finder.findRequiredView(source, R.id.rv_attachment, "field 'mRvAttachment'");
    target.mRvAttachment = finder.castView(view, R.id.rv_attachment, "field 'mRvAttachment'");
    view = finder.findRequiredView(source, R.id.tv_wait, "field 'mTvWait'");
    target.mTvWait = finder.castView(view, R.id.tv_wait, "field 'mTvWait'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
    // Debouncing ignores a repeat click delivered before the previous one is released on the main
    // thread, which keeps a double tap from opening two payment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mTvMoney = null;
    target.mTvDescribe = null;
    target.mRvAttachment = null;
    target.mTvWait = null;
    target.mBtConfirm = null;
  }
}
