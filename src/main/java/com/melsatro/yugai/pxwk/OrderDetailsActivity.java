/*
 * Shows one posted demand and its bids, and lets the signed-in publisher act on it. onCreate binds
 * the views, asks for storage permission and starts loadOrderDetails. That method fetches the
 * demand, its winning bidder and all bids into the task, winner and bidders fields, then calls
 * bindOrderViews to fill the screen from them. Pull-to-refresh, a successful close request and any
 * return from a child screen all call loadOrderDetails again. onClick reads those same fields to
 * open detail, chat, payment and invoice screens, and starts the flows that change the demand.
 */
package com.melsatro.yugai.pxwk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.bumptech.glide.Glide;
import com.melsatro.yugai.pxwk.adapter.AttachmentAdapter;
import com.melsatro.yugai.pxwk.adapter.OrderDetailsAdapter;
import com.melsatro.yugai.pxwk.entity.BidPeople;
import com.melsatro.yugai.pxwk.entity.ShowTaxTate;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.entity.UserBean;
import com.melsatro.yugai.pxwk.http.RequestCallback;
import com.melsatro.yugai.pxwk.util.ApiConfig;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.NoScrllListView;
import com.melsatro.yugai.pxwk.widget.PayWayDialog;
import com.melsatro.yugai.pxwk.widget.PullLayout;
import com.melsatro.yugai.pxwk.widget.TaskActionDialog;
import com.melsatro.yugai.pxwk.widget.YGTextView;
import com.raltalia.mylibrary.IosSheet;
import com.raltalia.mylibrary.OnSheetItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PullLayout.RefreshListener so the pull widget can ask for a reload. Load-more is
 * switched off in onCreate.
 */
public class OrderDetailsActivity extends BaseActivity implements PullLayout.RefreshListener {

    private static final String TAG = "OrderDetailsActivity";
    /**
     * This request code is passed to requestPermissions. No permission result callback is
     * overridden here, so the outcome is not inspected.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1; // 存储读写权限
    /**
     * Both storage permissions are requested together, but only the write permission is checked
     * before asking.
     */
    private static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.img_number)
    ImageView mImgNumber;
    @Bind(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @Bind(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @Bind(R.id.rl_order_status_back)
    RelativeLayout mRlOrderStatusBack;
    @Bind(R.id.img_zhuangtai)
    ImageView mImgZhuangtai;
    @Bind(R.id.YGTextView)
    TextView mYGTextView;
    @Bind(R.id.rl_order_status)
    RelativeLayout mRlOrderStatus;
    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_apply)
    TextView mTvApply;
    @Bind(R.id.tv_money_CN)
    TextView mTvMoneyCN;
    @Bind(R.id.tv_order_money)
    TextView mTvOrderMoney;
    @Bind(R.id.tv_category)
    TextView mTvCategory;
    @Bind(R.id.tv_order_flag)
    TextView mTvOrderFlag;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_explain)
    TextView mTvExplain;
    @Bind(R.id.tv_attachment)
    TextView mTvAttachment;
    @Bind(R.id.rv_attachment)
    RecyclerView mRvAttachment;
    @Bind(R.id.tv_invoice_title)
    TextView mTvInvoiceTitle;
    @Bind(R.id.tv_invoice_name)
    TextView mTvInvoiceName;
    @Bind(R.id.ly_attachments_invoice)
    LinearLayout mLyAttachmentsInvoice;
    @Bind(R.id.ly_attachments_contract)
    LinearLayout mLyAttachmentsContract;
    @Bind(R.id.ly_attachments_order)
    LinearLayout mLyAttachmentsOrder;
    @Bind(R.id.ly_invoice)
    LinearLayout mLyInvoice;
    @Bind(R.id.img_dingdan)
    ImageView mImgDingdan;
    @Bind(R.id.tv_order_history)
    TextView mTvOrderHistory;
    @Bind(R.id.rl_order_change_back)
    RelativeLayout mRlOrderChangeBack;
    @Bind(R.id.rl_order_history)
    RelativeLayout mRlOrderHistory;
    @Bind(R.id.img_money)
    ImageView mImgMoney;
    @Bind(R.id.tv_pay_way)
    TextView mTvPayWay;
    @Bind(R.id.rl_pay_way_back)
    RelativeLayout mRlPayWayBack;
    @Bind(R.id.rl_pay_way)
    RelativeLayout mRlPayWay;
    @Bind(R.id.img_fapiao)
    ImageView mImgFapiao;
    @Bind(R.id.tv_fapiao)
    TextView mTvFapiao;
    @Bind(R.id.rl_fapiao_back)
    RelativeLayout mRlFapiaoBack;
    @Bind(R.id.tv_order_people)
    TextView mTvOrderPeople;
    @Bind(R.id.iv_user_head)
    CircleImageView mIvUserHead;
    @Bind(R.id.tv_bid_name)
    TextView mTvBidName;
    @Bind(R.id.tv_auth)
    TextView mTvAuth;
    @Bind(R.id.tv_lianxi)
    TextView mTvLianxi;
    /**
     * The bid price view is a YGTextView, so the layout element under tv_bid_money must be one for
     * the cast to succeed.
     */
    @Bind(R.id.tv_bid_money)
    YGTextView mTvBidMoney;
    @Bind(R.id.tv_bid_explain)
    TextView mTvBidExplain;
    @Bind(R.id.iv_bid_invoice)
    ImageView mIvBidInvoice;
    @Bind(R.id.tv_bid_invoice_name)
    TextView mTvBidInvoiceName;
    @Bind(R.id.ly_coupon)
    LinearLayout mLyCoupon;
    @Bind(R.id.ly_bid_descript)
    LinearLayout mLyBidDescript;
    @Bind(R.id.ly_winner)
    LinearLayout mLyWinner;
    @Bind(R.id.list)
    NoScrllListView mList;
    @Bind(R.id.ly_bid_people)
    LinearLayout mLyBidPeople;
    /**
     * The pull container drives refreshes. Both success and failure of a load call
     * finishRefreshAndLoad, so the refresh indicator stops.
     */
    @Bind(R.id.pull)
    PullLayout mPull;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;
    @Bind(R.id.ly_change)
    LinearLayout mLyChange;
    @Bind(R.id.ly_close)
    LinearLayout mLyClose;
    @Bind(R.id.ly_bottom)
    LinearLayout mLyBottom;
    @Bind(R.id.rl_fapiao_msg)
    RelativeLayout mRlFapiaoMsg;
    @Bind(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    /**
     * 请求存储读写权限
     */
    public static void requestStoragePermission(Activity activity) {
        // The request is made only when write access is missing, so on later launches with the
        // permission granted no dialog appears.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE_PERMISSION);
        }
    }

    /**
     * These fields hold the most recent server response. loadOrderDetails replaces them, and
     * bindOrderViews and onClick read them. They are null until the first successful load.
     */
    Task task;
    BidPeople winner;
    List<BidPeople> bidders;
    UserBean user;

    /**
     * onCreate calls ButterKnife.bind right after super.onCreate, so this layout must already be
     * set as the content view by then.
     */
    @Override
    int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of the view fields, including mPull two steps below.
        ButterKnife.bind(this);

        requestStoragePermission(this);

        // 检查登录状态
        if (App.getInstance().getUserBean() != null) {
            // The user is read here, and again by onClick, so a login made after the screen
            // opened counts at the next tap.
            user = App.getInstance().getUserBean();
        }

        // Load-more is disabled, which is why onLoadMore has an empty body.
        mPull.setCanMore(false);
        mPull.setOnRefreshListener(this);
        loadOrderDetails();
    }

    private void loadOrderDetails() {
        // The request carries the demand_id extra from the starting intent. The boolean argument
        // is true only while a user is signed in, matching the user check in onCreate.
        Utils.JavaHttp(ApiConfig.Url("employer/queryDemand"), new RequestCallback() {
            @Override
            public void onSuccee(String result, JSONObject data) {
                try {
                    Logger.d(data.toString());
                    // winner is cleared before parsing, so if the detail object is missing and
                    // getJSONObject throws, no stale winner remains while task keeps its previous
                    // value.
                    winner = null;
                    task = Utils.jsonBean(data.getJSONObject("detail"), Task.class);
                    // optJSONObject is used because a demand may have no winning bidder yet,
                    // whereas detail and list are fetched with throwing getters and are required.
                    winner = Utils.jsonBean(data.optJSONObject("bidder"), BidPeople.class);
                    JSONArray array = data.getJSONArray("list");
                    // A new list is built on each load, so repeated refreshes replace the bidders
                    // instead of appending duplicates.
                    bidders = new ArrayList<>();
                    Log.i(TAG, "onSuccee: " + array.length());
                    for (int i = 0; i < array.length(); i++) {
                        bidders.add(Utils.jsonBean(array.getJSONObject(i), BidPeople.class));
                    }
                    // Refresh is finished before binding, so an exception while binding views
                    // would not leave the indicator spinning.
                    mPull.finishRefreshAndLoad();
                    bindOrderViews();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAbnorma(int code, String result) {
                Toast.makeText(OrderDetailsActivity.this, result, Toast.LENGTH_SHORT).show();
                mPull.finishRefreshAndLoad();
            }
        }, App.getInstance().getUserBean() != null, "demand_id", getIntent().getStringExtra("demand_id"));

    }

    private void bindOrderViews() {
        // Nothing is drawn until a load has produced a task. A failed first load leaves the
        // layout's defaults on screen.
        if (task == null) return;
        // 订单概要部分
        // 流水号
        mTvOrderNumber.setText(task.getOrderNo());
        // A bid count of zero shows a no-bids text. Otherwise the count goes in parentheses, for
        // example 3 gives "所有投标（3）".
        if (task.getBidNumber() == 0) {
            mTvOrderPeople.setText("暂无投标");
        } else {
            mTvOrderPeople.setText("所有投标（" + task.getBidNumber() + "）");
        }

        // 发布者
        mTvName.setText(task.getEmployerName());
        Glide.with(getApplicationContext()).load(task.getEmployerHeadImg()).into(mIvHead);

        // 预算
        mTvOrderMoney.setText(Utils.saveTwoDouble(task.getBudget()) + " PB"); // 预算

        // 分类标签
        mTvOrderFlag.setText(task.getParentTypeName() + "-" + task.getTypeName()); // 分类
        mTvCategory.setText(task.getTitle()); // 标题

        // 需求描述
        mTvExplain.setText(task.getDesc());

        // 发布时间
        mTvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(task.getCreateTime())));

        // An invoice value of 0 hides the invoice block. Any other value shows the block and hides
        // the order attachments row, although states 14 and 15 in the switch below make that row
        // visible again because the switch runs later.
        if (task.getIsInvoice() == 0) {
            mLyInvoice.setVisibility(View.GONE);  //判断有无发票
        } else {
            mLyInvoice.setVisibility(View.VISIBLE);
            mTvInvoiceTitle.setText("发票抬头：" + task.getInvoiceCompanyName());
            mTvInvoiceName.setText("项目名称：" + task.getInvoiceTitle());
            mLyAttachmentsOrder.setVisibility(View.GONE);
        }

        // With no winner, both the winner card and the change history row are hidden, whatever the
        // change count.
        if (winner == null) {
            mLyWinner.setVisibility(View.GONE);
            mRlOrderHistory.setVisibility(View.GONE);
        } else {
            mLyWinner.setVisibility(View.VISIBLE);
            // 检查修改记录状态
            if (task.getDemandChangeCounts() > 0) {
                mRlOrderHistory.setVisibility(View.VISIBLE);
                Logger.d(task.toString());
                Logger.d("mTask.getDemandChangeCounts() = " + task.getDemandChangeCounts());
                Logger.d("mTvOrderHistory = " + mTvOrderHistory);
                mTvOrderHistory.setText(task.getDemandChangeCounts().toString());
            } else {
                mRlOrderHistory.setVisibility(View.GONE);
            }

            mTvBidName.setText(winner.getUserName()); // 投标者
            mTvAuth.setText(winner.getStateName()); // 是否认证
            Glide.with(this).load(winner.getUserHeadImg()).into(mIvUserHead); // 投标头像
            mLyBidDescript.setVisibility(View.VISIBLE);  //投标描述
            mTvBidMoney.setText(winner.getPrice() + "PB"); // 投标预算
            mTvBidExplain.setText(winner.getDesc()); // 投标描述

            // Only an agent winner gets the invoice sample and company block. Other winners have
            // it hidden, so a later refresh cannot leave an old agent's data showing.
            if (winner.isAgent()) {
                mLyCoupon.setVisibility(View.VISIBLE);
                Glide.with(this).load(winner.getInvoiceSample()).into(mIvBidInvoice); // 发票样例
                mTvBidInvoiceName.setText(winner.getCompanyName()); // 发票

            } else {
                mLyCoupon.setVisibility(View.GONE);
            }
        }

        // The bid list adapter is built only when at least one bid exists, and it also receives
        // the task.
        if (bidders == null || bidders.size() == 0) {
            mLyBidPeople.setVisibility(View.GONE);
        } else {
            mLyBidPeople.setVisibility(View.VISIBLE);
            mList.setAdapter(new OrderDetailsAdapter(this, bidders, task));
        }


        // Attachment views change only when the file source is non-empty. Otherwise their
        // visibility and contents are left as they were.
        if (!task.getPublishFileSrc().equals("")) {
            mTvAttachment.setVisibility(View.VISIBLE);
            mRvAttachment.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
            // String.split drops trailing empty strings, so the appended pipe changes nothing. For
            // example, "a.jpg|b.jpg" becomes "a.jpg|b.jpg|" and splits into two names. The grid
            // shows six per row.
            mRvAttachment.setAdapter(new AttachmentAdapter(this, (task.getPublishFileSrc() + "|").split("\\|")));
        }


        // 订单状态部分
        mTvOrderStatus.setText(task.getStateName());

        // 发起人登录
        if (user != null && winner != null) {
            // When signed in and a winner exists, this overrides the budget and description set
            // above. A non-empty agreed price replaces the budget, so budget 100 with price "80"
            // shows "80.00 PB" if saveTwoDouble keeps two decimals. A non-empty new description
            // replaces the original one.
            mTvOrderMoney.setText(task.getPrice().equals("") ? Utils.saveTwoDouble(task.getBudget()) + " PB" : Utils.saveTwoDouble(task.getPrice()) + " PB"); // 预算
            mTvExplain.setText(task.getDescNew().equals("") ? task.getDesc() : task.getDescNew());// 需求描述
        }

        // 检查支付方式
        if (task.isStage()) {
            // A staged task with zero stages is treated like an unstaged one, showing one-time
            // payment and no clickable detail.
            if (task.getStaysNumber() == 0) {
                mTvPayWay.setText("验收通过后一次性付清");
                mRlPayWayBack.setVisibility(View.GONE);
                mRlPayWay.setClickable(false);
            } else {
                mTvPayWay.setText("分" + task.getStaysNumber() + "期付款");
                // 检查付款信息是否完整
                String[] stays = splitStaysContent(task.getStaysContent());
                if (stays == null || stays.length == 0) {
                    mRlPayWayBack.setVisibility(View.GONE);
                    mRlPayWay.setClickable(false);
                } else {
                    mRlPayWayBack.setVisibility(View.VISIBLE);
                    mRlPayWay.setClickable(true);
                }
            }
        } else {
            mTvPayWay.setText("验收通过后一次性付清");
            mRlPayWayBack.setVisibility(View.GONE);
            mRlPayWay.setClickable(false);
        }
        // 检查是否开发票
        if (task.getIsInvoice() == 0) {
            mRlFapiaoMsg.setVisibility(View.GONE);
        } else {
            mRlFapiaoMsg.setVisibility(View.VISIBLE);
        }
        Logger.d("mTask.getState() = " + task.getState() + " " + task.getStateName());
        // 检查订单状态
        mRlBottom.setVisibility(View.VISIBLE);
        switch (task.getState()) {
            case 11: // 订单状态:11：招标中
                Logger.d("订单状态:11：招标中");
                // While bidding (state 11), once any bid exists, editing is replaced by a
                // close-demand button. With no bids, the change and close bar is shown instead.
                if (task.getBidNumber() > 0) {
                    mLyBottom.setVisibility(View.GONE);
                    mBtConfirm.setVisibility(View.VISIBLE);
                    mBtConfirm.setText("关闭需求");
                } else {
                    mBtConfirm.setVisibility(View.GONE);
                    mLyBottom.setVisibility(View.VISIBLE);
                }
                break;
            case 12: // 订单状态:12：进行中
                Logger.d("订单状态:12：进行中");
                mLyBottom.setVisibility(View.VISIBLE);
                mBtConfirm.setVisibility(View.GONE);
                break;
            case 13: // 订单状态:13：验收中
                Logger.d("订单状态:13：验收中");
                mLyBottom.setVisibility(View.GONE);
                mBtConfirm.setVisibility(View.VISIBLE);
                mBtConfirm.setText("进行验收");
                break;
            case 14: // 订单状态:14：评价中
                Logger.d("订单状态:14：评价中");
                mLyBottom.setVisibility(View.GONE);
                mBtConfirm.setVisibility(View.VISIBLE);
                mBtConfirm.setText("评价");
                mTvApply.setVisibility(View.VISIBLE);
                // In states 14 and 15 this re-shows the order attachments row that an invoiced
                // task had hidden above.
                mLyAttachmentsOrder.setVisibility(View.VISIBLE);
                break;
            case 15: // 订单状态:15：已完成
                Logger.d("订单状态:15：已完成");
                mLyBottom.setVisibility(View.GONE);
                mBtConfirm.setVisibility(View.VISIBLE);
                mBtConfirm.setText("评价");
                mTvApply.setVisibility(View.VISIBLE);
                mLyAttachmentsOrder.setVisibility(View.VISIBLE);
                break;
            case 16: // 订单状态:16：申请关闭需求
                Logger.d("订单状态:16：申请关闭需求");
                mLyBottom.setVisibility(View.GONE);
                mBtConfirm.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.GONE);
                break;
            case 17: // 订单状态:17：已关闭
                Logger.d("订单状态:17：已关闭");
                mLyBottom.setVisibility(View.GONE);
                mBtConfirm.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.GONE);
                break;
            case 18: // 订单状态:18：申请需求变更
                Logger.d("订单状态:18：申请需求变更");
                mLyBottom.setVisibility(View.GONE);
                mBtConfirm.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.GONE);
                break;
            case 19:
                Logger.d("订单状态:19:审核中");
                mRlBottom.setVisibility(View.VISIBLE);
                mLyBottom.setVisibility(View.GONE);
                mBtConfirm.setVisibility(View.VISIBLE);
                mBtConfirm.setText("关闭需求");
                break;
        }
    }

    /**
     * 界面逻辑
     *
     * @param v
     */
    @OnClick({R.id.bt_confirm, R.id.rl_order_status, R.id.iv_head, R.id.tv_apply, R.id.rl_order_history, R.id.rl_pay_way, R.id.rl_fapiao_msg, R.id.tv_lianxi, R.id.iv_bid_invoice, R.id.ly_change, R.id.ly_close, R.id.ly_attachments_contract, R.id.ly_attachments_invoice, R.id.ly_attachments_order})
    public void onClick(View v) {
        // 检查登录
        user = App.getInstance().getUserBean();
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.bt_confirm:
                Logger.d("mTask.getStateName() = " + (task != null ? task.getStateName() : null));
                if (task != null) {
                    // These cases follow the labels set in bindOrderViews: close for 11 and 19,
                    // acceptance for 13, rating for 14 and 15. Screens started for a result bring
                    // control back to onActivityResult, which reloads.
                    switch (task.getState()) {
                        case 11:
                            showCloseDemandDialog();
                            break;
                        case 12:
                            startActivityForResult(new Intent(this, ChangeDemandActivity.class).putExtra("task", task), 0);
                            break;
                        case 13:
                            //显示待验收或通过待验收
                            if (task.getDeliverState() == 1 || task.getDeliverState() == 0) {
                                startActivityForResult(new Intent(this, WorksApplyActivity.class).putExtra("task", task), 0);
                            } else {
                                startActivityForResult(new Intent(this, WorksApplyActivity.class).putExtra("wait", true).putExtra("task", task), 0);
                            }
                            break;
                        case 14:
                        case 15:
                            Intent it = new Intent(this, EstimateActivity.class);
                            it.putExtra("task", task);
                            startActivity(it);
                            break;
                        case 19:
                            showCloseDemandDialog();
                            break;
                    }
                }
                break;
            case R.id.rl_order_status:
                Intent intent = new Intent(this, OrderProgressActivity.class);
                intent.putExtra("task", task);
                // The employer id and demand fields are converted to strings with + "" where the
                // receiving screen reads text extras.
                intent.putExtra("employer_uid", task.getEmployerUid() + "");
                intent.putExtra("title", task.getTitle()).putExtra("orderno", task.getOrderNo());
                intent.putExtra("pxwk_history_time", task.getCreateTime());
                intent.putExtra("bid", task.getIsBid());
                startActivity(intent);
                break;
            case R.id.tv_apply:
                startActivity(new Intent(this, HistoryActivity.class).putExtra("demand_id", task.getDemandId() + ""));
                break;
            case R.id.rl_order_history:
                startActivity(new Intent(this, ChangeHistoryActivity.class).putExtra("demand_id", task.getDemandId() + ""));
                break;
            case R.id.rl_pay_way:
                // The same non-blank stage entries that decided clickability in bindOrderViews are
                // passed to the dialog.
                PayWayDialog.showDialog(this, splitStaysContent(task.getStaysContent()));
                break;
            case R.id.rl_fapiao_msg:
                final TaskActionDialog dialog = TaskActionDialog.showDialog(this, task, new TaskActionDialog.ActionListener() {
                    @Override
                    public void onInvoicePreview(View view) {
                        Logger.d("mTask.getIsInvoice() = " + task.getIsInvoice());
                        // An invoice value of 1 previews one sample image and 2 previews the
                        // other. Other values open nothing.
                        if (task.getIsInvoice() == 1) {
                            startActivity(new Intent(OrderDetailsActivity.this, PreviewPhotoActivity.class).putExtra("url", "http://static.service.example/walk/images/num/fpvat.jpg"));

                        } else if (task.getIsInvoice() == 2) {
                            startActivity(new Intent(OrderDetailsActivity.this, PreviewPhotoActivity.class).putExtra("url", "http://static.service.example/walk/images/num/fpgeneral.jpg"));
                        }
                    }

                    @Override
                    public void onContractPreview(View view) {
                        // A task with isBid set to 1 opens a contract page for this demand id.
                        // Otherwise a fixed contract page is shown.
                        if (task.getIsBid() == 1) {
                            startActivity(new Intent(OrderDetailsActivity.this, WebActivity.class).putExtra("title", "威客合同").putExtra("url", "http://web.service.example/Contract/index?id=" + task.getDemandId()));
                        } else {
                            startActivity(new Intent(OrderDetailsActivity.this, WebActivity.class).putExtra("title", "威客合同").putExtra("url", "http://static.service.example/walk/contract/contract_mobile.html"));
                        }
                    }

                    @Override
                    public void onOrderDetailsClick(View view) {
                        startActivity(new Intent(OrderDetailsActivity.this, WebActivity.class).putExtra("title", "威客合同订单附件").putExtra("url", "http://web.service.example/Contract/OrderAttachment?id=" + task.getDemandId()));
                    }
                });
                // The dialog is already showing when this request starts. The rate is filled in
                // only on success, and a failure leaves it unset with no message.
                Utils.JavaHttp(ApiConfig.Url("showMessage/showTaxRate"), new RequestCallback() {  //增值税率
                    @Override
                    public void onSuccee(String result, JSONObject data) {
                        Logger.d(data);
                        ShowTaxTate showTaxTate = Utils.jsonBean(data, ShowTaxTate.class);
                        dialog.setRate(showTaxTate.getTaxRateContent());
                    }

                    @Override
                    public void onAbnorma(int code, String result) {

                    }
                }, false);

                break;
            case R.id.tv_lianxi:
                // The chat screen gets the winner's id as a string plus name and head image, so
                // this row is meant to be reachable only when a winner is shown.
                startActivity(new Intent(this, ChatActivity.class).putExtra("userId", winner.getUserId() + "").putExtra("userName", winner.getUserName()).putExtra("userImage", winner.getUserHeadImg()));
                break;
            case R.id.iv_bid_invoice:
                startActivity(new Intent(this, PreviewPhotoActivity.class).putExtra("url", winner.getInvoiceSample()));
                break;
            case R.id.ly_change:
                // Editing goes to the send screen while bidding (11) and to the change screen in
                // progress (12). Other states do nothing.
                if (task.getState() == 11) {
                    startActivityForResult(new Intent(this, SendDemandActivity.class).putExtra("task", task), 0);
                } else if (task.getState() == 12) {
                    startActivityForResult(new Intent(this, ChangeDemandActivity.class).putExtra("task", task), 0);
                }
                break;
            case R.id.ly_close:
                showCloseDemandDialog();
                break;
        }
    }

    @NonNull
    private String[] splitStaysContent(String info) {
        String[] lines;
        if (info != null) {
            lines = info.split("\\|");
            List<String> tempLines = new ArrayList<>();
            for (int i = 0; i < lines.length; i++) {
                Logger.d("split[" + i + "] = " + lines[i]);
                if (!lines[i].trim().isEmpty()) {
                    tempLines.add(lines[i]);
                }
            }
            lines = tempLines.toArray(new String[tempLines.size()]);
        } else {
            lines = new String[0];
        }
        return lines;
    }


    private void showCloseDemandDialog() {

        // The sheet has a single item, so position 0 is the only confirming choice. Dismissing the
        // sheet sends nothing.
        IosSheet.IosSheetBuilder builder = new IosSheet.IosSheetBuilder(OrderDetailsActivity.this);
        builder.setTitle("确定关闭需求吗？").addItem("确定", ContextCompat.getColor(this, R.color.cherryred)).setItemClickListener(new OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(IosSheet iosSheet, int position) {
                if (position == 0) {
                    // On success the details are reloaded so the new state drives the buttons; on
                    // failure only the server message is shown.
                    Utils.JavaHttp(ApiConfig.Url("employer/closeDemand"), new RequestCallback() {
                        @Override
                        public void onSuccee(String result, JSONObject data) {
                            loadOrderDetails();
                        }

                        @Override
                        public void onAbnorma(int code, String result) {
                            Toast.makeText(OrderDetailsActivity.this, result, Toast.LENGTH_SHORT).show();
                        }
                    }, true, "demand_id", task.getDemandId() + "");
                }
            }
        }).build().show();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the full load, which replaces task, winner and bidders and then
        // rebinds every section.
        loadOrderDetails();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any child screen returns, whatever the request or result code, including a
        // cancel, so changes made there always show.
        loadOrderDetails();
    }
}
