/*
 * Binds SendDemandActivity's demand form. The form has a type selector, budget, title and
 * description fields, bid and work time selectors, a photo list and a next button. Four of these
 * views (type, bid time, work time and next) are stored and also given a listener that calls
 * onClick(View) with the tapped view. The activity therefore has to tell them apart by the view's
 * id. Binding fails if the layout lacks any of the eight ids.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SendDemandActivity$$ViewBinder<T extends SendDemandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup gives the view for both the field and its click listener, so the two always refer
    // to the same widget.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onClick'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Budget, title and description are only stored in fields; none of them gets a click listener.
    view = finder.findRequiredView(source, R.id.et_budget, "field 'mEtBudget'");
    target.mEtBudget = finder.castView(view, R.id.et_budget, "field 'mEtBudget'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'mEtDesc'");
    target.mEtDesc = finder.castView(view, R.id.et_desc, "field 'mEtDesc'");
    // Bid time and work time follow the same pattern as type: each is stored in a field, and its
    // taps go to onClick.
    view = finder.findRequiredView(source, R.id.tv_bid_time, "field 'mTvBidTime' and method 'onClick'");
    target.mTvBidTime = finder.castView(view, R.id.tv_bid_time, "field 'mTvBidTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime' and method 'onClick'");
    target.mTvWorkTime = finder.castView(view, R.id.tv_work_time, "field 'mTvWorkTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The photo list is only stored here; no listener is attached to it.
    view = finder.findRequiredView(source, R.id.rv_photos, "field 'mRvPhotos'");
    target.mRvPhotos = finder.castView(view, R.id.rv_photos, "field 'mRvPhotos'");
    // The next button also goes to onClick, alongside the three selectors.
    view = finder.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onClick'");
    target.mBtNext = finder.castView(view, R.id.bt_next, "field 'mBtNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind sets all eight fields to null but removes none of the four click listeners.
   */
  @Override public void unbind(T target) {
    target.mTvType = null;
    target.mEtBudget = null;
    target.mEtTitle = null;
    target.mEtDesc = null;
    target.mTvBidTime = null;
    target.mTvWorkTime = null;
    target.mRvPhotos = null;
    target.mBtNext = null;
  }
}
