/*
 * Binds PayPasswordActivity's password field and its three clickable views. bind finds each
 * required view by resource id and casts it into the matching field on target. For the clear,
 * show-password and confirm views it also installs a listener that forwards clicks to
 * target.onClick. unbind nulls the fields.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayPasswordActivity$$ViewBinder<T extends PayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
    target.mIvClear = finder.castView(view, R.id.iv_clear, "field 'mIvClear'");
    // DebouncingOnClickListener passes the click to doClick, which hands the clicked view itself
    // to onClick so the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_password_view, "field 'mIvPasswordView' and method 'onClick'");
    target.mIvPasswordView = finder.castView(view, R.id.iv_password_view, "field 'mIvPasswordView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtPassword = null;
    target.mIvClear = null;
    target.mIvPasswordView = null;
    target.mBtConfirm = null;
  }
}
