/*
 * Looks up the sound and shake switches of NotificationSetting by id and stores them in its
 * fields. No click handlers are bound, since the activity adds its own checked-change listeners.
 * unbind clears both fields.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;

public class NotificationSetting$$ViewBinder<T extends NotificationSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_sound, "field 'mSwitchSound'");
    target.mSwitchSound = finder.castView(view, R.id.switch_sound, "field 'mSwitchSound'");
    view = finder.findRequiredView(source, R.id.switch_shake, "field 'mSwitchShake'");
    target.mSwitchShake = finder.castView(view, R.id.switch_shake, "field 'mSwitchShake'");
  }

  @Override public void unbind(T target) {
    target.mSwitchSound = null;
    target.mSwitchShake = null;
  }
}
