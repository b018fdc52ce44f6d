/*
 * Stores GuideActivity's pager and start button in its fields. Taps on the button go to the
 * activity's no-argument onClick. The button is looked up once, and that one view serves both as
 * the field and as the click source.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'mVpGuide'");
    target.mVpGuide = finder.castView(view, R.id.vp_guide, "field 'mVpGuide'");
    view = finder.findRequiredView(source, R.id.bt_start, "field 'mBtStart' and method 'onClick'");
    target.mBtStart = finder.castView(view, R.id.bt_start, "field 'mBtStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clearing the fields leaves the click listener on the button.
   */
  @Override public void unbind(T target) {
    target.mVpGuide = null;
    target.mBtStart = null;
  }
}
