/*
 * Puts the wallet screen's views into the matching WalletActivity fields and sends clicks on
 * credit, recharge and withdraw to its single onClick. unbind sets the same eight fields back to
 * null. bind must run once the activity's layout is in place, because every lookup uses
 * findRequiredView.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class WalletActivity$$ViewBinder<T extends com.melsatro.yugai.pxwk.WalletActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. If the layout lacks the id, bind fails with the quoted field
    // description in its message instead of leaving the field null, so renaming an id in the
    // layout breaks this line.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.pull, "field 'mPull'");
    target.mPull = finder.castView(view, R.id.pull, "field 'mPull'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_money_number, "field 'mTvMoneyNumber'");
    target.mTvMoneyNumber = finder.castView(view, R.id.tv_money_number, "field 'mTvMoneyNumber'");
    // This description names both the field and onClick because this one view is stored in
    // mTvCredit and also receives the click listener below.
    view = finder.findRequiredView(source, R.id.tv_credit, "field 'mTvCredit' and method 'onClick'");
    target.mTvCredit = finder.castView(view, R.id.tv_credit, "field 'mTvCredit'");
    // The debouncing listener drops a second click that follows too quickly after one it has just
    // passed on, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = finder.castView(view, R.id.tv_recharge, "field 'mTvRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithdraw' and method 'onClick'");
    target.mTvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'mTvWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners set in bind stay attached to the
    // views themselves.
    target.mList = null;
    target.mPull = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvMoneyNumber = null;
    target.mTvCredit = null;
    target.mTvRecharge = null;
    target.mTvWithdraw = null;
  }
}
