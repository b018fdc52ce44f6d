/*
 * Binds the four views of NewPhoneActivity to its fields. The phone and code inputs are stored as
 * plain fields. The countdown and confirm buttons get debounced click listeners that both call the
 * activity's onClick. unbind clears the same four fields in the order they were bound.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewPhoneActivity$$ViewBinder<T extends NewPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text fields get no click listener here; the activity attaches itself as their
    // TextWatcher after bind returns.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_verification, "field 'mEtVerification'");
    target.mEtVerification = finder.castView(view, R.id.et_verification, "field 'mEtVerification'");
    view = finder.findRequiredView(source, R.id.bt_time, "field 'mBtTime' and method 'onClick'");
    target.mBtTime = finder.castView(view, R.id.bt_time, "field 'mBtTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtVerification = null;
    target.mBtTime = null;
    target.mBtConfirm = null;
  }
}
