/*
 * Finds the title text, the status text and the list in RecommendActivity's layout and stores them
 * in its fields. No click handlers are set here. unbind only sets the three fields to null.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'mTvLimit'");
    target.mTvLimit = finder.castView(view, R.id.tv_limit, "field 'mTvLimit'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = finder.castView(view, R.id.rv_list, "field 'mRvList'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvLimit = null;
    target.mRvList = null;
  }
}
