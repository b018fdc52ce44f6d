/*
 * Attaches FacilitatorMainAcitvity's seven view fields to their layout views and sends clicks on
 * the head image and both buttons to the activity's single onClick. bind looks up each required id
 * in the source, casts it to the field's type and stores it on the target. unbind nulls the same
 * fields so the target stops holding the views.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class FacilitatorMainAcitvity$$ViewBinder<T extends FacilitatorMainAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing iv_head view is reported
    // with every binding that depended on it.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvBidNumber = finder.castView(finder.findRequiredView(source, R.id.tv_bid_number, "field 'mTvBidNumber'"), R.id.tv_bid_number, "field 'mTvBidNumber'");
    target.mTvMonthMoney = finder.castView(finder.findRequiredView(source, R.id.tv_month_money, "field 'mTvMonthMoney'"), R.id.tv_month_money, "field 'mTvMonthMoney'");
    target.mTvSumMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sum_money, "field 'mTvSumMoney'"), R.id.tv_sum_money, "field 'mTvSumMoney'");
    // view is reused for each clickable id, so the listener has to be set right after each lookup,
    // before view is reassigned.
    view = finder.findRequiredView(source, R.id.bt_chat, "field 'mBtChat' and method 'onClick'");
    target.mBtChat = finder.castView(view, R.id.bt_chat, "field 'mBtChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_employ, "field 'mBtEmploy' and method 'onClick'");
    target.mBtEmploy = finder.castView(view, R.id.bt_employ, "field 'mBtEmploy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvBidNumber = null;
    target.mTvMonthMoney = null;
    target.mTvSumMoney = null;
    target.mBtChat = null;
    target.mBtEmploy = null;
  }
}
