/*
 * Finds the seven views that HomeTrade uses in its inflated layout and stores them in the
 * fragment's fields. Clicks on the avatar, the orders button and the wallet button are sent to
 * HomeTrade.onClick through a DebouncingOnClickListener, which ignores rapid repeat taps. The
 * three number fields are only assigned and get no listener. bind must run before the fields are
 * read, and unbind clears all seven. findRequiredView fails when an id is missing from the layout.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melsatro.yugai.pxwk.R;

public class HomeTrade$$ViewBinder<T extends HomeTrade> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
        target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        // The tap handler is set on the same view that was stored as mIvHead, so onClick receives
        // a view whose id is iv_head.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.bt_order, "field 'mBtOrder' and method 'onClick'");
        target.mBtOrder = finder.castView(view, R.id.bt_order, "field 'mBtOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_wallet, "field 'mBtWallet' and method 'onClick'");
        target.mBtWallet = finder.castView(view, R.id.bt_wallet, "field 'mBtWallet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvBidNumber = finder.castView(finder.findRequiredView(source, R.id.tv_bid_number, "field 'mTvBidNumber'"), R.id.tv_bid_number, "field 'mTvBidNumber'");
        target.mTvMonthMoney = finder.castView(finder.findRequiredView(source, R.id.tv_month_money, "field 'mTvMonthMoney'"), R.id.tv_month_money, "field 'mTvMonthMoney'");
        target.mTvSumMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sum_money, "field 'mTvSumMoney'"), R.id.tv_sum_money, "field 'mTvSumMoney'");
    }

    /**
     * Clearing mTvBidNumber here is what lets HomeTrade's network callbacks tell that the view has
     * been destroyed.
     */
    @Override public void unbind(T target) {
        target.mIvHead = null;
        target.mTvName = null;
        target.mBtOrder = null;
        target.mBtWallet = null;
        target.mTvBidNumber = null;
        target.mTvMonthMoney = null;
        target.mTvSumMoney = null;
    }
}
