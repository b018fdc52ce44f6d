/*
 * Connects SettingPhoneActivity's phone field, code field and two buttons to its fields, and sends
 * clicks on both buttons to the activity's onClick. unbind nulls all four fields.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingPhoneActivity$$ViewBinder<T extends SettingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two text fields get no click listener; the activity itself watches their changes.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_verification, "field 'mEtVerification'");
    target.mEtVerification = finder.castView(view, R.id.et_verification, "field 'mEtVerification'");
    // Both buttons use debouncing listeners, so quick repeat taps are dropped before onClick sees
    // them.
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
