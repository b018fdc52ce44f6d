/*
 * Binds the twelve views of an OrderDetailsAdapter.ViewHolder to the holder's fields and clears
 * them again. bind finds each view in the source by its id, then casts it to the declared type of
 * the matching field. Those types are a CircleImageView for the user head, a YGTextView for the
 * bid amount, one ImageView, three LinearLayouts and plain TextViews for the rest. A missing id or
 * a view of the wrong class fails during bind, so getView never sees a null or mistyped field.
 * unbind later clears every field.
 */
package com.melsatro.yugai.pxwk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.widget.YGTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailsAdapter$ViewHolder$$ViewBinder<T extends OrderDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what ButterKnife reports if this id is not found in the inflated
    // row.
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    view = finder.findRequiredView(source, R.id.tv_bid_name, "field 'mTvBidName'");
    target.mTvBidName = finder.castView(view, R.id.tv_bid_name, "field 'mTvBidName'");
    view = finder.findRequiredView(source, R.id.tv_auth, "field 'mTvAuth'");
    target.mTvAuth = finder.castView(view, R.id.tv_auth, "field 'mTvAuth'");
    view = finder.findRequiredView(source, R.id.tv_bid, "field 'mTvBid'");
    target.mTvBid = finder.castView(view, R.id.tv_bid, "field 'mTvBid'");
    view = finder.findRequiredView(source, R.id.tv_lianxi, "field 'mTvLianxi'");
    target.mTvLianxi = finder.castView(view, R.id.tv_lianxi, "field 'mTvLianxi'");
    view = finder.findRequiredView(source, R.id.tv_bid_money, "field 'mTvBidMoney'");
    target.mTvBidMoney = finder.castView(view, R.id.tv_bid_money, "field 'mTvBidMoney'");
    // ev_explain is bound as a TextView, so any TextView subclass in the layout casts here without
    // error.
    view = finder.findRequiredView(source, R.id.ev_explain, "field 'mEvExplain'");
    target.mEvExplain = finder.castView(view, R.id.ev_explain, "field 'mEvExplain'");
    view = finder.findRequiredView(source, R.id.iv_invoice, "field 'mIvInvoice'");
    target.mIvInvoice = finder.castView(view, R.id.iv_invoice, "field 'mIvInvoice'");
    view = finder.findRequiredView(source, R.id.tv_invoice_name, "field 'mTvInvoiceName'");
    target.mTvInvoiceName = finder.castView(view, R.id.tv_invoice_name, "field 'mTvInvoiceName'");
    // The three layouts are bound even though getView only changes the coupon layout's visibility.
    view = finder.findRequiredView(source, R.id.ly_coupon, "field 'mLyCoupon'");
    target.mLyCoupon = finder.castView(view, R.id.ly_coupon, "field 'mLyCoupon'");
    view = finder.findRequiredView(source, R.id.ly_bid_descript, "field 'mLyBidDescript'");
    target.mLyBidDescript = finder.castView(view, R.id.ly_bid_descript, "field 'mLyBidDescript'");
    view = finder.findRequiredView(source, R.id.ly_winner, "field 'mLyWinner'");
    target.mLyWinner = finder.castView(view, R.id.ly_winner, "field 'mLyWinner'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field leaves the holder without references to the views after unbind.
    target.mIvUserHead = null;
    target.mTvBidName = null;
    target.mTvAuth = null;
    target.mTvBid = null;
    target.mTvLianxi = null;
    target.mTvBidMoney = null;
    target.mEvExplain = null;
    target.mIvInvoice = null;
    target.mTvInvoiceName = null;
    target.mLyCoupon = null;
    target.mLyBidDescript = null;
    target.mLyWinner = null;
  }
}
