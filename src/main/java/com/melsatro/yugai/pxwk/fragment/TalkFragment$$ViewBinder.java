/*
 * Connects TalkFragment's conversation list and empty text to the views with ids list and
 * tv_empty, without listeners. unbind nulls both fields, and refresh checks for that before
 * touching the view.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;

public class TalkFragment$$ViewBinder<T extends com.melsatro.yugai.pxwk.fragment.TalkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.mList = null;
    target.mTvEmpty = null;
  }
}
