/*
 * Connects SelectTypeActivity's two clickable rows and two labels to views looked up by id, and
 * sends clicks on both rows to the activity's single onClick handler. bind fills the four fields
 * from the source view, and unbind sets those same fields back to null, so the activity must not
 * touch them after unbinding.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelectTypeActivity$$ViewBinder<T extends SelectTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the message
    // names the field and method that needed it.
    view = finder.findRequiredView(source, R.id.ly_one, "field 'mLyOne' and method 'onClick'");
    target.mLyOne = finder.castView(view, R.id.ly_one, "field 'mLyOne'");
    // Both rows share one handler, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_two, "field 'mLyTwo' and method 'onClick'");
    target.mLyTwo = finder.castView(view, R.id.ly_two, "field 'mLyTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_one, "field 'mTvOne'");
    target.mTvOne = finder.castView(view, R.id.tv_one, "field 'mTvOne'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'mTvTwo'");
    target.mTvTwo = finder.castView(view, R.id.tv_two, "field 'mTvTwo'");
  }

  @Override public void unbind(T target) {
    target.mLyOne = null;
    target.mLyTwo = null;
    target.mTvOne = null;
    target.mTvTwo = null;
  }
}
