/*
 * Connects the activity's view fields and its click handling to the inflated layout. bind looks up
 * each id in the given source, casts the view to the type of the matching field and stores it on
 * the target. For fourteen of those views it also installs a debouncing click listener that passes
 * the tapped view to target.onClick, which tells them apart by id. unbind later clears every field
 * that bind assigned. bind must run after the layout exists and before any code reads the fields.
 */
package com.melsatro.yugai.pxwk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by OrderDetailsActivity so bind and unbind can write its fields directly. Those
 * fields therefore cannot be private; the binder is in the same package, so package access is
 * enough.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in order, and the first id that cannot be found makes findRequiredView throw,
   * so fields further down stay unassigned. The quoted descriptions are used only in those error
   * messages. For an activity, source is the activity itself, and its window must already hold the
   * content view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each setOnClickListener call below attaches to
    // the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView infers the target type from the field it is assigned to, so a layout element whose
    // class does not match the field type fails here rather than later when the field is used.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.img_number, "field 'mImgNumber'");
    target.mImgNumber = finder.castView(view, R.id.img_number, "field 'mImgNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.rl_order_status_back, "field 'mRlOrderStatusBack'");
    target.mRlOrderStatusBack = finder.castView(view, R.id.rl_order_status_back, "field 'mRlOrderStatusBack'");
    view = finder.findRequiredView(source, R.id.img_zhuangtai, "field 'mImgZhuangtai'");
    target.mImgZhuangtai = finder.castView(view, R.id.img_zhuangtai, "field 'mImgZhuangtai'");
    // The id YGTextView is stored in a field of type TextView, so the cast only needs the view to
    // be some TextView.
    view = finder.findRequiredView(source, R.id.YGTextView, "field 'mYGTextView'");
    target.mYGTextView = finder.castView(view, R.id.YGTextView, "field 'mYGTextView'");
    // The description names both the field and onClick because this view serves both. The same id
    // is looked up once and then used for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.rl_order_status, "field 'mRlOrderStatus' and method 'onClick'");
    target.mRlOrderStatus = finder.castView(view, R.id.rl_order_status, "field 'mRlOrderStatus'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before its
    // posted re-enable step runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick gets the clicked view, and onClick switches on its id. That is how the fourteen
      // listeners share one handler.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The head image forwards to onClick, but onClick has no case for iv_head, so a tap only runs
    // its signed-in check.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    // tv_apply is clickable from the start, and bindOrderViews makes it visible only in states 14
    // and 15.
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onClick'");
    target.mTvApply = finder.castView(view, R.id.tv_apply, "field 'mTvApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_CN, "field 'mTvMoneyCN'");
    target.mTvMoneyCN = finder.castView(view, R.id.tv_money_CN, "field 'mTvMoneyCN'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'mTvOrderMoney'");
    target.mTvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'mTvOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory'");
    target.mTvCategory = finder.castView(view, R.id.tv_category, "field 'mTvCategory'");
    view = finder.findRequiredView(source, R.id.tv_order_flag, "field 'mTvOrderFlag'");
    target.mTvOrderFlag = finder.castView(view, R.id.tv_order_flag, "field 'mTvOrderFlag'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'mTvExplain'");
    target.mTvExplain = finder.castView(view, R.id.tv_explain, "field 'mTvExplain'");
    view = finder.findRequiredView(source, R.id.tv_attachment, "field 'mTvAttachment'");
    target.mTvAttachment = finder.castView(view, R.id.tv_attachment, "field 'mTvAttachment'");
    view = finder.findRequiredView(source, R.id.rv_attachment, "field 'mRvAttachment'");
    target.mRvAttachment = finder.castView(view, R.id.rv_attachment, "field 'mRvAttachment'");
    view = finder.findRequiredView(source, R.id.tv_invoice_title, "field 'mTvInvoiceTitle'");
    target.mTvInvoiceTitle = finder.castView(view, R.id.tv_invoice_title, "field 'mTvInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_invoice_name, "field 'mTvInvoiceName'");
    target.mTvInvoiceName = finder.castView(view, R.id.tv_invoice_name, "field 'mTvInvoiceName'");
    // The three attachment rows all forward to onClick, which has no case for their ids, so for
    // them only the signed-in check runs.
    view = finder.findRequiredView(source, R.id.ly_attachments_invoice, "field 'mLyAttachmentsInvoice' and method 'onClick'");
    target.mLyAttachmentsInvoice = finder.castView(view, R.id.ly_attachments_invoice, "field 'mLyAttachmentsInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_attachments_contract, "field 'mLyAttachmentsContract' and method 'onClick'");
    target.mLyAttachmentsContract = finder.castView(view, R.id.ly_attachments_contract, "field 'mLyAttachmentsContract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_attachments_order, "field 'mLyAttachmentsOrder' and method 'onClick'");
    target.mLyAttachmentsOrder = finder.castView(view, R.id.ly_attachments_order, "field 'mLyAttachmentsOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_invoice, "field 'mLyInvoice'");
    target.mLyInvoice = finder.castView(view, R.id.ly_invoice, "field 'mLyInvoice'");
    view = finder.findRequiredView(source, R.id.img_dingdan, "field 'mImgDingdan'");
    target.mImgDingdan = finder.castView(view, R.id.img_dingdan, "field 'mImgDingdan'");
    view = finder.findRequiredView(source, R.id.tv_order_history, "field 'mTvOrderHistory'");
    target.mTvOrderHistory = finder.castView(view, R.id.tv_order_history, "field 'mTvOrderHistory'");
    view = finder.findRequiredView(source, R.id.rl_order_change_back, "field 'mRlOrderChangeBack'");
    target.mRlOrderChangeBack = finder.castView(view, R.id.rl_order_change_back, "field 'mRlOrderChangeBack'");
    // This row is shown only when a winning bidder exists and the change count is above zero. Its
    // tap opens the change history.
    view = finder.findRequiredView(source, R.id.rl_order_history, "field 'mRlOrderHistory' and method 'onClick'");
    target.mRlOrderHistory = finder.castView(view, R.id.rl_order_history, "field 'mRlOrderHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_money, "field 'mImgMoney'");
    target.mImgMoney = finder.castView(view, R.id.img_money, "field 'mImgMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'mTvPayWay'");
    target.mTvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'mTvPayWay'");
    view = finder.findRequiredView(source, R.id.rl_pay_way_back, "field 'mRlPayWayBack'");
    target.mRlPayWayBack = finder.castView(view, R.id.rl_pay_way_back, "field 'mRlPayWayBack'");
    // rl_pay_way gets a listener here, and bindOrderViews later turns its clickability off when
    // there are no stage entries to show.
    view = finder.findRequiredView(source, R.id.rl_pay_way, "field 'mRlPayWay' and method 'onClick'");
    target.mRlPayWay = finder.castView(view, R.id.rl_pay_way, "field 'mRlPayWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_fapiao, "field 'mImgFapiao'");
    target.mImgFapiao = finder.castView(view, R.id.img_fapiao, "field 'mImgFapiao'");
    view = finder.findRequiredView(source, R.id.tv_fapiao, "field 'mTvFapiao'");
    target.mTvFapiao = finder.castView(view, R.id.tv_fapiao, "field 'mTvFapiao'");
    view = finder.findRequiredView(source, R.id.rl_fapiao_back, "field 'mRlFapiaoBack'");
    target.mRlFapiaoBack = finder.castView(view, R.id.rl_fapiao_back, "field 'mRlFapiaoBack'");
    view = finder.findRequiredView(source, R.id.tv_order_people, "field 'mTvOrderPeople'");
    target.mTvOrderPeople = finder.castView(view, R.id.tv_order_people, "field 'mTvOrderPeople'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    view = finder.findRequiredView(source, R.id.tv_bid_name, "field 'mTvBidName'");
    target.mTvBidName = finder.castView(view, R.id.tv_bid_name, "field 'mTvBidName'");
    view = finder.findRequiredView(source, R.id.tv_auth, "field 'mTvAuth'");
    target.mTvAuth = finder.castView(view, R.id.tv_auth, "field 'mTvAuth'");
    view = finder.findRequiredView(source, R.id.tv_lianxi, "field 'mTvLianxi' and method 'onClick'");
    target.mTvLianxi = finder.castView(view, R.id.tv_lianxi, "field 'mTvLianxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bid_money, "field 'mTvBidMoney'");
    target.mTvBidMoney = finder.castView(view, R.id.tv_bid_money, "field 'mTvBidMoney'");
    view = finder.findRequiredView(source, R.id.tv_bid_explain, "field 'mTvBidExplain'");
    target.mTvBidExplain = finder.castView(view, R.id.tv_bid_explain, "field 'mTvBidExplain'");
    // The winner's invoice sample image opens a full preview of the same image address it was
    // loaded from.
    view = finder.findRequiredView(source, R.id.iv_bid_invoice, "field 'mIvBidInvoice' and method 'onClick'");
    target.mIvBidInvoice = finder.castView(view, R.id.iv_bid_invoice, "field 'mIvBidInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bid_invoice_name, "field 'mTvBidInvoiceName'");
    target.mTvBidInvoiceName = finder.castView(view, R.id.tv_bid_invoice_name, "field 'mTvBidInvoiceName'");
    view = finder.findRequiredView(source, R.id.ly_coupon, "field 'mLyCoupon'");
    target.mLyCoupon = finder.castView(view, R.id.ly_coupon, "field 'mLyCoupon'");
    view = finder.findRequiredView(source, R.id.ly_bid_descript, "field 'mLyBidDescript'");
    target.mLyBidDescript = finder.castView(view, R.id.ly_bid_descript, "field 'mLyBidDescript'");
    view = finder.findRequiredView(source, R.id.ly_winner, "field 'mLyWinner'");
    target.mLyWinner = finder.castView(view, R.id.ly_winner, "field 'mLyWinner'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    // The field type NoScrllListView comes from the field declaration, so the cast only succeeds
    // if the layout uses that widget under R.id.list.
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.ly_bid_people, "field 'mLyBidPeople'");
    target.mLyBidPeople = finder.castView(view, R.id.ly_bid_people, "field 'mLyBidPeople'");
    view = finder.findRequiredView(source, R.id.pull, "field 'mPull'");
    // mPull must be bound before onCreate configures it and registers the activity as its refresh
    // listener.
    target.mPull = finder.castView(view, R.id.pull, "field 'mPull'");
    // A single confirm button serves several order states. onClick picks the action from
    // task.getState(), and bindOrderViews sets the matching label.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The change and close rows sit inside the bottom bar, which bindOrderViews shows only in
    // states 11 (with no bids yet) and 12.
    view = finder.findRequiredView(source, R.id.ly_change, "field 'mLyChange' and method 'onClick'");
    target.mLyChange = finder.castView(view, R.id.ly_change, "field 'mLyChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_close, "field 'mLyClose' and method 'onClick'");
    target.mLyClose = finder.castView(view, R.id.ly_close, "field 'mLyClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_bottom, "field 'mLyBottom'");
    target.mLyBottom = finder.castView(view, R.id.ly_bottom, "field 'mLyBottom'");
    // The invoice message row opens the task action dialog and also requests the tax rate shown in
    // that dialog.
    view = finder.findRequiredView(source, R.id.rl_fapiao_msg, "field 'mRlFapiaoMsg' and method 'onClick'");
    target.mRlFapiaoMsg = finder.castView(view, R.id.rl_fapiao_msg, "field 'mRlFapiaoMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_bottom is the last lookup, so if any earlier id is missing, mRlBottom is never set.
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
    target.mRlBottom = finder.castView(view, R.id.rl_bottom, "field 'mRlBottom'");
  }

  /**
   * unbind sets every field that bind assigned back to null, in the same order. It does not detach
   * the click listeners, which keep a reference to the target through the captured final
   * parameter.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mImgNumber = null;
    target.mTvOrderNumber = null;
    target.mTvOrderStatus = null;
    target.mRlOrderStatusBack = null;
    target.mImgZhuangtai = null;
    target.mYGTextView = null;
    target.mRlOrderStatus = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvApply = null;
    target.mTvMoneyCN = null;
    target.mTvOrderMoney = null;
    target.mTvCategory = null;
    target.mTvOrderFlag = null;
    target.mTvTime = null;
    target.mTvExplain = null;
    target.mTvAttachment = null;
    target.mRvAttachment = null;
    target.mTvInvoiceTitle = null;
    target.mTvInvoiceName = null;
    target.mLyAttachmentsInvoice = null;
    target.mLyAttachmentsContract = null;
    target.mLyAttachmentsOrder = null;
    target.mLyInvoice = null;
    target.mImgDingdan = null;
    target.mTvOrderHistory = null;
    target.mRlOrderChangeBack = null;
    target.mRlOrderHistory = null;
    target.mImgMoney = null;
    target.mTvPayWay = null;
    target.mRlPayWayBack = null;
    target.mRlPayWay = null;
    target.mImgFapiao = null;
    target.mTvFapiao = null;
    target.mRlFapiaoBack = null;
    target.mTvOrderPeople = null;
    target.mIvUserHead = null;
    target.mTvBidName = null;
    target.mTvAuth = null;
    target.mTvLianxi = null;
    target.mTvBidMoney = null;
    target.mTvBidExplain = null;
    target.mIvBidInvoice = null;
    target.mTvBidInvoiceName = null;
    target.mLyCoupon = null;
    target.mLyBidDescript = null;
    target.mLyWinner = null;
    target.mList = null;
    target.mLyBidPeople = null;
    target.mPull = null;
    target.mBtConfirm = null;
    target.mLyChange = null;
    target.mLyClose = null;
    target.mLyBottom = null;
    target.mRlFapiaoMsg = null;
    target.mRlBottom = null;
  }
}
