/*
 * Binds the eight views of a MyCollectAdapter.Holder row to the holder's fields and clears them
 * again. bind finds each view by id in the source and then casts it to the declared type of its
 * field. The order of the pairs does not matter, because each one touches only its own field.
 * unbind nulls all eight, so the holder no longer references the views.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;

public class MyCollectAdapter$Holder$$ViewBinder<T extends MyCollectAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is missing from the layout, with the quoted field
    // name in the message, so rows are never bound with a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_one_select, "field 'mTvOneSelect'");
    target.mTvOneSelect = finder.castView(view, R.id.tv_one_select, "field 'mTvOneSelect'");
    view = finder.findRequiredView(source, R.id.tv_two_select, "field 'mTvTwoSelect'");
    target.mTvTwoSelect = finder.castView(view, R.id.tv_two_select, "field 'mTvTwoSelect'");
    // mIvOrderState is cast to ImageView and the other seven to TextView. A view of another class
    // under one of these ids makes the cast fail here.
    view = finder.findRequiredView(source, R.id.iv_order_state, "field 'mIvOrderState'");
    target.mIvOrderState = finder.castView(view, R.id.iv_order_state, "field 'mIvOrderState'");
    view = finder.findRequiredView(source, R.id.tv_bidnumber, "field 'mTvBidnumber'");
    target.mTvBidnumber = finder.castView(view, R.id.tv_bidnumber, "field 'mTvBidnumber'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
    target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
    view = finder.findRequiredView(source, R.id.bt_wait_comment, "field 'mBtWaitComment'");
    target.mBtWaitComment = finder.castView(view, R.id.bt_wait_comment, "field 'mBtWaitComment'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound, which mirrors bind.
    target.mTvTitle = null;
    target.mTvOneSelect = null;
    target.mTvTwoSelect = null;
    target.mIvOrderState = null;
    target.mTvBidnumber = null;
    target.mTvMoney = null;
    target.mTvOrderState = null;
    target.mBtWaitComment = null;
  }
}
