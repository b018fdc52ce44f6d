/*
 * Wires MyOrderActivity's layout into its fields. bind looks up the two tab labels and the pager
 * by id, stores them on the target, and sends clicks on both labels to the target's onClick.
 * unbind clears the same three fields, so the activity no longer holds the views.
 */
package com.melsatro.yugai.pxwk;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so the layout must contain all three views; the
    // message string names the field and method for that failure.
    view = finder.findRequiredView(source, R.id.tv_underway, "field 'mTvUnderway' and method 'onClick'");
    target.mTvUnderway = finder.castView(view, R.id.tv_underway, "field 'mTvUnderway'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_over, "field 'mTvOver' and method 'onClick'");
    target.mTvOver = finder.castView(view, R.id.tv_over, "field 'mTvOver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTvUnderway = null;
    target.mTvOver = null;
    target.mViewPager = null;
  }
}
