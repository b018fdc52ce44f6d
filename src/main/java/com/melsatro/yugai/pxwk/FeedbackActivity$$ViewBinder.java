/*
 * Attaches FeedbackActivity's text box, photo list and character counter to their layout ids. bind
 * looks up, casts and stores each required view, and unbind nulls the three fields again. No click
 * handling is wired here.
 */
package com.melsatro.yugai.pxwk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEtText = finder.castView(finder.findRequiredView(source, R.id.et_text, "field 'mEtText'"), R.id.et_text, "field 'mEtText'");
    target.mRvPhotos = finder.castView(finder.findRequiredView(source, R.id.rv_photos, "field 'mRvPhotos'"), R.id.rv_photos, "field 'mRvPhotos'");
    target.mTvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'"), R.id.tv_num, "field 'mTvNum'");
  }

  @Override public void unbind(T target) {
    target.mEtText = null;
    target.mRvPhotos = null;
    target.mTvNum = null;
  }
}
