/*
 * Binds OrderProgressActivity's views for the ButterKnife library. bind looks up each required
 * view in source by its resource id, casts it to the field's declared type and stores it on
 * target. unbind clears the same nine fields. bind must run after the layout holding these ids
 * exists, since findRequiredView fails on any missing id; the quoted description strings only
 * appear in those failure messages.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.widget.NoScrllListView;

public class OrderProgressActivity$$ViewBinder<T extends OrderProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for each lookup. castView converts it to the field's type, so a
    // layout view of a different type than the field fails here rather than later.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.tv_bid_time, "field 'mTvBidTime'");
    target.mTvBidTime = finder.castView(view, R.id.tv_bid_time, "field 'mTvBidTime'");
    view = finder.findRequiredView(source, R.id.tv_bid_day, "field 'mTvBidDay'");
    target.mTvBidDay = finder.castView(view, R.id.tv_bid_day, "field 'mTvBidDay'");
    view = finder.findRequiredView(source, R.id.tv_bid_hour, "field 'mTvBidHour'");
    target.mTvBidHour = finder.castView(view, R.id.tv_bid_hour, "field 'mTvBidHour'");
    view = finder.findRequiredView(source, R.id.ly_bid, "field 'mLyBid'");
    target.mLyBid = finder.castView(view, R.id.ly_bid, "field 'mLyBid'");
    view = finder.findRequiredView(source, R.id.ly_work, "field 'mLyWork'");
    target.mLyWork = finder.castView(view, R.id.ly_work, "field 'mLyWork'");
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime'");
    target.mTvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'mTvWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_work_day, "field 'mTvWorkDay'");
    target.mTvWorkDay = finder.castView(view, R.id.tv_work_day, "field 'mTvWorkDay'");
    view = finder.findRequiredView(source, R.id.tv_work_hour, "field 'mTvWorkHour'");
    target.mTvWorkHour = finder.castView(view, R.id.tv_work_hour, "field 'mTvWorkHour'");
  }

  /**
   * Setting every field back to null drops the target's references to the view tree; the fields
   * must not be read after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mList = null;
    target.mTvBidTime = null;
    target.mTvBidDay = null;
    target.mTvBidHour = null;
    target.mLyBid = null;
    target.mLyWork = null;
    target.mTvWorkTime = null;
    target.mTvWorkDay = null;
    target.mTvWorkHour = null;
  }
}
