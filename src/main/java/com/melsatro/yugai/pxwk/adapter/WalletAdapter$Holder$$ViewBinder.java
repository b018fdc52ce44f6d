/*
 * Binds the eight WalletAdapter.Holder fields to their views for ButterKnife. bind looks up each
 * required view by id in the source and casts it to the field's type. unbind nulls the same eight
 * fields, so the holder stops referencing those views.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;

public class WalletAdapter$Holder$$ViewBinder<T extends WalletAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names and ids do not match by spelling: mDate takes tv_time and mOrderNumber takes
    // tv_order_number. The quoted strings only label the field in error messages.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.tv_time, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_bill, "field 'mIvBill'");
    target.mIvBill = finder.castView(view, R.id.iv_bill, "field 'mIvBill'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'");
    target.mTvMonth = finder.castView(view, R.id.tv_month, "field 'mTvMonth'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
    target.mTvDay = finder.castView(view, R.id.tv_day, "field 'mTvDay'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'mTvYear'");
    target.mTvYear = finder.castView(view, R.id.tv_year, "field 'mTvYear'");
    // castView takes its target type from the field, so this view must be a YGTextView in the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mOrderNumber'");
    target.mOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mOrderNumber'");
  }

  @Override public void unbind(T target) {
    target.mDate = null;
    target.mTvTitle = null;
    target.mIvBill = null;
    target.mTvMoney = null;
    target.mTvMonth = null;
    target.mTvDay = null;
    target.mTvYear = null;
    target.mOrderNumber = null;
  }
}
