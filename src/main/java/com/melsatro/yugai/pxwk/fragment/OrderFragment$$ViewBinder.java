/*
 * Connects OrderFragment's list and empty text to the views with ids rv_list and tv_empty. Neither
 * view gets a click listener, and unbind nulls both when the view is destroyed.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = finder.castView(view, R.id.rv_list, "field 'mRvList'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  @Override public void unbind(T target) {
    target.mRvList = null;
    target.mTvEmpty = null;
  }
}
