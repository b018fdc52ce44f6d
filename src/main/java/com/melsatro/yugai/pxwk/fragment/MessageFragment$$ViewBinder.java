/*
 * Connects MessageFragment's six view fields to the views with matching ids. Taps on edit, the
 * empty text, select-all and delete all go to the fragment's one onClick, which tells them apart
 * by id. bind runs when the fragment calls ButterKnife.bind, and unbind clears every field when
 * the view is destroyed.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melsatro.yugai.pxwk.R;

public class MessageFragment$$ViewBinder<T extends com.melsatro.yugai.pxwk.fragment.MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView fails with an error naming the field, so every
    // id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap cannot, for example, send two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.rv_list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty' and method 'onClick'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_operate, "field 'mLyOperate'");
    target.mLyOperate = finder.castView(view, R.id.ly_operate, "field 'mLyOperate'");
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onClick'");
    target.mTvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this the fields are null, and the fragment's reply handler tests mTvEmpty for null to
    // notice that the view is gone.
    target.mTvEdit = null;
    target.mList = null;
    target.mTvEmpty = null;
    target.mLyOperate = null;
    target.mTvSelectAll = null;
    target.mTvDelete = null;
  }
}
