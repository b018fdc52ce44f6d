/*
 * Puts the bank-account form's five edit fields and two buttons into WithdrawAccountActivity's
 * fields. Clicks on both the send-code button and the confirm button go to its one onClick, and
 * unbind sets the seven fields back to null. Every lookup is required, so the layout must contain
 * all seven ids before bind runs.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class WithdrawAccountActivity$$ViewBinder<T extends com.melsatro.yugai.pxwk.WithdrawAccountActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_bank_number, "field 'mEtBankNumber'");
    target.mEtBankNumber = finder.castView(view, R.id.et_bank_number, "field 'mEtBankNumber'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'mEtBank'");
    target.mEtBank = finder.castView(view, R.id.et_bank, "field 'mEtBank'");
    view = finder.findRequiredView(source, R.id.et_bank_adds, "field 'mEtBankAdds'");
    target.mEtBankAdds = finder.castView(view, R.id.et_bank_adds, "field 'mEtBankAdds'");
    view = finder.findRequiredView(source, R.id.et_verification, "field 'mEtVerification'");
    target.mEtVerification = finder.castView(view, R.id.et_verification, "field 'mEtVerification'");
    // The description names both mBtSend and onClick because this view is stored in the field and
    // also gets the click listener below.
    view = finder.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onClick'");
    target.mBtSend = finder.castView(view, R.id.bt_send, "field 'mBtSend'");
    // A second tap arriving too soon after one just passed on is dropped, so one tap leads to one
    // onClick call and one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The listeners attached in bind remain on the views.
    target.mEtName = null;
    target.mEtBankNumber = null;
    target.mEtBank = null;
    target.mEtBankAdds = null;
    target.mEtVerification = null;
    target.mBtSend = null;
    target.mConfirm = null;
  }
}
