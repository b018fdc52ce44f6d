/*
 * Connects RecommendAdapter.VH fields to views by id for ButterKnife. bind looks up each of the
 * four required views in the source and casts it into its field, and unbind sets the same four
 * fields back to null.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;

public class RecommendAdapter$VH$$ViewBinder<T extends RecommendAdapter.VH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in ButterKnife's error message when a required view
    // is missing.
    view = finder.findRequiredView(source, R.id.tv_head, "field 'mTvHead'");
    target.mTvHead = finder.castView(view, R.id.tv_head, "field 'mTvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.bt_employ, "field 'mBtEmploy'");
    target.mBtEmploy = finder.castView(view, R.id.bt_employ, "field 'mBtEmploy'");
    view = finder.findRequiredView(source, R.id.bt_chat, "field 'mBtChat'");
    target.mBtChat = finder.castView(view, R.id.bt_chat, "field 'mBtChat'");
  }

  @Override public void unbind(T target) {
    target.mTvHead = null;
    target.mTvName = null;
    target.mBtEmploy = null;
    target.mBtChat = null;
  }
}
