/*
 * Attaches an AlterConfirmActivity's text field and OK button, and routes taps on the button,
 * debounced, to its no-argument onClick. unbind nulls both fields.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AlterConfirmActivity$$ViewBinder<T extends AlterConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_text, "field 'mEtText'");
    target.mEtText = finder.castView(view, R.id.et_text, "field 'mEtText'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'mBtOk' and method 'onClick'");
    target.mBtOk = finder.castView(view, R.id.bt_ok, "field 'mBtOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // onClick takes no view argument because there is only one clickable view.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtText = null;
    target.mBtOk = null;
  }
}
