/*
 * Finds the prompt text and the list in FacilitatorListActivity's layout by id and stores them in
 * its fields. unbind clears both. Binding fails if the layout lacks either id.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;

public class FacilitatorListActivity$$ViewBinder<T extends FacilitatorListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'mTvPrompt'");
    target.mTvPrompt = finder.castView(view, R.id.tv_prompt, "field 'mTvPrompt'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = finder.castView(view, R.id.rv_list, "field 'mRvList'");
  }

  @Override public void unbind(T target) {
    target.mTvPrompt = null;
    target.mRvList = null;
  }
}
