/*
 * Wires the views of a DemandSortActivity into its fields and sends taps on its six category tabs
 * to the activity's onClick. bind looks up each view by id in the source through the ButterKnife
 * finder, casts it to the field's type and stores it on the target. The six tab containers also
 * get a debouncing click listener that forwards the clicked view. unbind sets the same fields back
 * to null, so it only makes sense after bind, and the target must not touch those views once it
 * has run.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DemandSortActivity$$ViewBinder<T extends DemandSortActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is not found in the source, so
   * every id used here must exist in the layout the target shows. The description strings name the
   * field, and for tabs also the method, only for that error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mAppBarLayout = finder.castView(finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'"), R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mIv1 = finder.castView(finder.findRequiredView(source, R.id.iv_1, "field 'mIv1'"), R.id.iv_1, "field 'mIv1'");
    target.mTv1 = finder.castView(finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'"), R.id.tv_1, "field 'mTv1'");
    // The tab view is kept in a local variable so the same instance is stored in mLy1 and also
    // given the listener. The same pattern repeats for the other five tabs.
    view = finder.findRequiredView(source, R.id.ly_1, "field 'mLy1' and method 'onClick'");
    target.mLy1 = finder.castView(view, R.id.ly_1, "field 'mLy1'");
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a quick double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onClick can tell the six tabs apart by their id.
        target.onClick(clicked);
      }
    });
    target.mIv2 = finder.castView(finder.findRequiredView(source, R.id.iv_2, "field 'mIv2'"), R.id.iv_2, "field 'mIv2'");
    target.mTv2 = finder.castView(finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'"), R.id.tv_2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.ly_2, "field 'mLy2' and method 'onClick'");
    target.mLy2 = finder.castView(view, R.id.ly_2, "field 'mLy2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIv3 = finder.castView(finder.findRequiredView(source, R.id.iv_3, "field 'mIv3'"), R.id.iv_3, "field 'mIv3'");
    target.mTv3 = finder.castView(finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'"), R.id.tv_3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.ly_3, "field 'mLy3' and method 'onClick'");
    target.mLy3 = finder.castView(view, R.id.ly_3, "field 'mLy3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIv4 = finder.castView(finder.findRequiredView(source, R.id.iv_4, "field 'mIv4'"), R.id.iv_4, "field 'mIv4'");
    target.mTv4 = finder.castView(finder.findRequiredView(source, R.id.tv_4, "field 'mTv4'"), R.id.tv_4, "field 'mTv4'");
    view = finder.findRequiredView(source, R.id.ly_4, "field 'mLy4' and method 'onClick'");
    target.mLy4 = finder.castView(view, R.id.ly_4, "field 'mLy4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIv5 = finder.castView(finder.findRequiredView(source, R.id.iv_5, "field 'mIv5'"), R.id.iv_5, "field 'mIv5'");
    target.mTv5 = finder.castView(finder.findRequiredView(source, R.id.tv_5, "field 'mTv5'"), R.id.tv_5, "field 'mTv5'");
    view = finder.findRequiredView(source, R.id.ly_5, "field 'mLy5' and method 'onClick'");
    target.mLy5 = finder.castView(view, R.id.ly_5, "field 'mLy5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIv6 = finder.castView(finder.findRequiredView(source, R.id.iv_6, "field 'mIv6'"), R.id.iv_6, "field 'mIv6'");
    target.mTv6 = finder.castView(finder.findRequiredView(source, R.id.tv_6, "field 'mTv6'"), R.id.tv_6, "field 'mTv6'");
    view = finder.findRequiredView(source, R.id.ly_6, "field 'mLy6' and method 'onClick'");
    target.mLy6 = finder.castView(view, R.id.ly_6, "field 'mLy6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mList gets no listener here; the activity attaches its own item click handler in onCreate.
    target.mList = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mList'"), R.id.list, "field 'mList'");
  }

  /**
   * Nulls every field that bind set, including the six tab containers. The click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mIv1 = null;
    target.mTv1 = null;
    target.mLy1 = null;
    target.mIv2 = null;
    target.mTv2 = null;
    target.mLy2 = null;
    target.mIv3 = null;
    target.mTv3 = null;
    target.mLy3 = null;
    target.mIv4 = null;
    target.mTv4 = null;
    target.mLy4 = null;
    target.mIv5 = null;
    target.mTv5 = null;
    target.mLy5 = null;
    target.mIv6 = null;
    target.mTv6 = null;
    target.mLy6 = null;
    target.mList = null;
  }
}
