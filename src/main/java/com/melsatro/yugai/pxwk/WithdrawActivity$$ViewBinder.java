/*
 * Binds WithdrawActivity's six views by id and sends clicks on the bank row and the confirm button
 * to its onClick. Every lookup uses findRequiredView, so a layout missing any of these ids fails
 * at bind time. unbind nulls every field, so the activity no longer holds the views.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    // The bank row and confirm are the only views given a click method, matching the @OnClick ids
    // in WithdrawActivity.
    view = finder.findRequiredView(source, R.id.ly_bank, "field 'mLyBank' and method 'onClick'");
    target.mLyBank = finder.castView(view, R.id.ly_bank, "field 'mLyBank'");
    // Debouncing ignores a repeat click that arrives before the previous one has been released on
    // the main thread, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'mEtAmount'");
    target.mEtAmount = finder.castView(view, R.id.et_amount, "field 'mEtAmount'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvMoney = null;
    target.mLyBank = null;
    target.mTvBank = null;
    target.mEtAmount = null;
    target.mEtPassword = null;
    target.mConfirm = null;
  }
}
