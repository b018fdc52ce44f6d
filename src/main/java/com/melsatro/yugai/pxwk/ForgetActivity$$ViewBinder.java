/*
 * Attaches ForgetActivity's phone and code fields and its two buttons to their layout ids, and
 * sends clicks on both buttons to the activity's onClick through debouncing listeners. unbind
 * nulls the four fields again.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mEtPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
    target.mEtVerification = finder.castView(finder.findRequiredView(source, R.id.et_verification, "field 'mEtVerification'"), R.id.et_verification, "field 'mEtVerification'");
    // The same view variable holds each clickable lookup, so the listener is attached to the view
    // just found before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.bt_time, "field 'mBtTime' and method 'onClick'");
    target.mBtTime = finder.castView(view, R.id.bt_time, "field 'mBtTime'");
    // The debouncing listener ignores clicks in quick succession, so one tap cannot start the
    // countdown and send the code request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onClick'");
    target.mBtNext = finder.castView(view, R.id.bt_next, "field 'mBtNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The listeners set in bind stay on the views; only the activity's references are cleared.
   */
  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtVerification = null;
    target.mBtTime = null;
    target.mBtNext = null;
  }
}
