/*
 * Connects MyFragment's seven view fields to the views with matching ids. Taps on the user, order,
 * wallet, settings and about rows go to the fragment's one onClick, which tells them apart by id.
 * The fragment calls bind from onCreateView and unbind from onDestroyView.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melsatro.yugai.pxwk.R;

public class MyFragment$$ViewBinder<T extends com.melsatro.yugai.pxwk.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The head image and the name get only a field, with no click listener.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // If the id is missing, findRequiredView fails with a message naming both the field and the
    // method, so each id here must be in fragment_my.
    view = finder.findRequiredView(source, R.id.ly_user, "field 'mLyUser' and method 'onClick'");
    target.mLyUser = finder.castView(view, R.id.ly_user, "field 'mLyUser'");
    // Debounced: a second tap that arrives before the first is handled is dropped, so a double tap
    // starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_order, "field 'mLyOrder' and method 'onClick'");
    target.mLyOrder = finder.castView(view, R.id.ly_order, "field 'mLyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_wallet, "field 'mLyWallet' and method 'onClick'");
    target.mLyWallet = finder.castView(view, R.id.ly_wallet, "field 'mLyWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_setting, "field 'mLySetting' and method 'onClick'");
    target.mLySetting = finder.castView(view, R.id.ly_setting, "field 'mLySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_about, "field 'mLyAbout' and method 'onClick'");
    target.mLyAbout = finder.castView(view, R.id.ly_about, "field 'mLyAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field so the fragment keeps no views once its view is destroyed; code that runs
    // later must not touch them.
    target.mIvHead = null;
    target.mTvName = null;
    target.mLyUser = null;
    target.mLyOrder = null;
    target.mLyWallet = null;
    target.mLySetting = null;
    target.mLyAbout = null;
  }
}
