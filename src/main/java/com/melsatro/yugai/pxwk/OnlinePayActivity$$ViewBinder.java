/*
 * Fills OnlinePayActivity's portrait image, status text, payment button and authentication button
 * from the inflated layout. The two buttons get debounced listeners that forward to the activity's
 * shared onClick, which switches on the view id; the image and text are only stored. unbind nulls
 * all four fields so the activity drops its view references.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OnlinePayActivity$$ViewBinder<T extends OnlinePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    // Each lookup is required, so a layout missing bt_payment or bt_auth fails during bind rather
    // than at the first click.
    view = finder.findRequiredView(source, R.id.bt_payment, "field 'mBtPayment' and method 'onClick'");
    target.mBtPayment = finder.castView(view, R.id.bt_payment, "field 'mBtPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_auth, "field 'mBtAuth' and method 'onClick'");
    target.mBtAuth = finder.castView(view, R.id.bt_auth, "field 'mBtAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvPortrait = null;
    target.mTvState = null;
    target.mBtPayment = null;
    target.mBtAuth = null;
  }
}
