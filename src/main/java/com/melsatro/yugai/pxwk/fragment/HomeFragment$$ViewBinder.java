/*
 * Connects HomeFragment's two tab buttons and its child container to views in the inflated layout.
 * Both buttons send clicks to the fragment's onClick, and unbind clears all three fields.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melsatro.yugai.pxwk.R;

public class HomeFragment$$ViewBinder<T extends com.melsatro.yugai.pxwk.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting this description, if the layout has no ib_task, so every id
    // bound here must exist in fragment_home.
    view = finder.findRequiredView(source, R.id.ib_task, "field 'mIbTask' and method 'onClick'");
    target.mIbTask = finder.castView(view, R.id.ib_task, "field 'mIbTask'");
    // Both buttons share one onClick, which tells them apart by view id; the debouncing wrapper
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_trade, "field 'mIbTrade' and method 'onClick'");
    target.mIbTrade = finder.castView(view, R.id.ib_trade, "field 'mIbTrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container is only assigned, with no click handler, because HomeFragment uses it as the
    // target of its fragment transactions.
    view = finder.findRequiredView(source, R.id.fragment, "field 'mFragment'");
    target.mFragment = finder.castView(view, R.id.fragment, "field 'mFragment'");
  }

  @Override
  public void unbind(T target) {
    // Called from HomeFragment.onDestroyView so the fields stop holding views after the fragment's
    // view is torn down.
    target.mIbTask = null;
    target.mIbTrade = null;
    target.mFragment = null;
  }
}
