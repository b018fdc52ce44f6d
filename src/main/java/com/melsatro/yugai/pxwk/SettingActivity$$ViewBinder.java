/*
 * Wires SettingActivity's views to its fields and sends clicks on the three rows to its single
 * onClick handler. bind looks up each view by id and casts it into the matching field. For the
 * clickable rows it also attaches a debouncing listener. unbind clears the same four fields, so
 * the activity no longer holds its views.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with this description in its message, when the id is absent from the
    // layout, so each listed id must exist.
    view = finder.findRequiredView(source, R.id.ly_setting, "field 'mLySetting' and method 'onClick'");
    target.mLySetting = finder.castView(view, R.id.ly_setting, "field 'mLySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The size label is bound only as a field and gets no click listener.
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = finder.findRequiredView(source, R.id.ly_cache, "field 'mLyCache' and method 'onClick'");
    target.mLyCache = finder.castView(view, R.id.ly_cache, "field 'mLyCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_clear, "field 'mLyClear' and method 'onClick'");
    target.mLyClear = finder.castView(view, R.id.ly_clear, "field 'mLyClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLySetting = null;
    target.mTvSize = null;
    target.mLyCache = null;
    target.mLyClear = null;
  }
}
