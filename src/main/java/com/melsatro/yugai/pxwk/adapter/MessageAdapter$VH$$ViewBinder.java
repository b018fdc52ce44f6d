/*
 * Binds the four views of a MessageAdapter.VH row to the holder's fields and clears them again.
 * bind looks each view up by id in the source, then casts it to the field's type. The quoted
 * description names the field in the error ButterKnife raises when a required view is absent.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.widget.YGCheckBox;

public class MessageAdapter$VH$$ViewBinder<T extends MessageAdapter.VH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these ids fails here rather than
    // leaving a field null for onBindViewHolder to hit later.
    view = finder.findRequiredView(source, R.id.cb_remove, "field 'mCbRemove'");
    target.mCbRemove = finder.castView(view, R.id.cb_remove, "field 'mCbRemove'");
    view = finder.findRequiredView(source, R.id.ly_remove, "field 'mLyRemove'");
    target.mLyRemove = finder.castView(view, R.id.ly_remove, "field 'mLyRemove'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the holder keeps no view references after unbinding.
    target.mCbRemove = null;
    target.mLyRemove = null;
    target.mTvMessage = null;
    target.mTvTime = null;
  }
}
