/*
 * Fills and clears the three view fields of a CollectAdapter.VH. bind finds the head image, name
 * and number views by id and casts each to its field type, failing if one is missing, and unbind
 * nulls the same fields.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;

public class CollectAdapter$VH$$ViewBinder<T extends CollectAdapter.VH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
  }

  @Override public void unbind(T target) {
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvNumber = null;
  }
}
