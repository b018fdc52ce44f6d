/*
 * Stores NoPhoneActivity's setting button in mBtSetting and sends taps on it to onClick. unbind
 * clears the field but leaves the listener on the button.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NoPhoneActivity$$ViewBinder<T extends NoPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_setting, "field 'mBtSetting' and method 'onClick'");
    target.mBtSetting = finder.castView(view, R.id.bt_setting, "field 'mBtSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBtSetting = null;
  }
}
