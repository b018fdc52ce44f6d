/*
 * Binds UpdateActivity's version, state, explanation and install text views from the inflated
 * source and routes install clicks to the activity's onClick. unbind nulls all four fields again.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UpdateActivity$$ViewBinder<T extends UpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_versions, "field 'mTvVersions'");
    target.mTvVersions = finder.castView(view, R.id.tv_versions, "field 'mTvVersions'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'mTvExplain'");
    target.mTvExplain = finder.castView(view, R.id.tv_explain, "field 'mTvExplain'");
    // The description names both the field and the click method, so a missing tv_install reports
    // that both bindings failed.
    view = finder.findRequiredView(source, R.id.tv_install, "field 'mTvInstall' and method 'onClick'");
    target.mTvInstall = finder.castView(view, R.id.tv_install, "field 'mTvInstall'");
    // Attached to the install view, which is still held in view from the tv_install lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  /**
   * Clears the fields bound above so the activity no longer references its views.
   */
  @Override public void unbind(T target) {
    target.mTvVersions = null;
    target.mTvState = null;
    target.mTvExplain = null;
    target.mTvInstall = null;
  }
}
