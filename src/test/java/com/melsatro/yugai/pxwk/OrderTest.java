/*
 * Runs the employer's side of a demand under Robolectric: each test first sets up demands, bids,
 * awards and acceptances through API helpers, then logs in and drives the order screens. The
 * helpers chain together: awarded() publishes a demand and awards it, details() goes from the My
 * tab to the first ongoing order and waits until its demand has loaded, and pay() fills in and
 * submits the escrow screen. A screen shows the server state from when it last loaded. API changes
 * made afterwards only appear after a result or back navigation triggers a reload, so tests wait
 * for the new text rather than asserting at once. Wallet checks read only the newest record, so
 * every assertion on record() must directly follow the payment it checks.
 */
package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melsatro.yugai.pxwk.adapter.ChangeHistoryAdapter;
import com.melsatro.yugai.pxwk.adapter.MyCollectAdapter;
import com.melsatro.yugai.pxwk.adapter.PhotoAdapter;
import com.melsatro.yugai.pxwk.adapter.PhotoAttachmentAdapter;
import com.melsatro.yugai.pxwk.entity.History;
import com.melsatro.yugai.pxwk.entity.Order;
import com.melsatro.yugai.pxwk.entity.Task;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the employer's orders, demand details, bidders, escrow, acceptance, history and rating. */
public class OrderTest extends AppTestBase {

    /** A bid of 2001 that the employer picks (state 12); returns the demand's id. */
    static String awarded() throws Exception {
        // The award is at 450, below the published budget, so later tests can tell the agreed
        // price from the budget.
        String id = publish("道路效果图");
        award(id, "450");
        return id;
    }

    /** The newest wallet record's amount. */
    static Object record(int user) throws Exception {
        // Takes element 0 of the wallet list, so it relies on newest-first ordering; an empty list
        // throws IndexOutOfBoundsException. Callers compare the result with strings such as
        // "-450.00", so the amount must arrive as a string.
        return ((Map<?, ?>) ((List<?>) call(user, "/api/wallet/queryEmployerWallet").get("list")).get(0)).get("price");
    }

    /** My orders → the first ongoing row → its details, loaded. */
    static OrderDetailsActivity details() throws Exception {
        final MyOrderActivity orders = fromMy(login(EMPLOYER, PASSWORD), R.id.ly_order, MyOrderActivity.class);
        // Waits for laid-out child rows rather than the adapter count, because the next line
        // clicks a real child view.
        waitFor(() -> list(orders, R.id.rv_list).getChildCount() > 0);
        list(orders, R.id.rv_list).getChildAt(0).performClick();
        final OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        // task stays null until the demand reply arrives; every caller reads views filled from it,
        // so returning earlier would give stale text.
        waitFor(() -> details.task != null);
        return details;
    }

    /** On GuaranteeOderActivity: asks for the SMS code, types it and the pay password, pays. */
    static void pay(GuaranteeOderActivity g, String payPassword) throws Exception {
        // The SMS code is requested first because the pay button needs it alongside the password.
        smsCode(g, R.id.bt_send, EMPLOYER);
        ViewGroup box = (ViewGroup) g.findViewById(R.id.pay_password);
        // Every EditText in the password box gets the whole password, and any other child view is
        // skipped.
        for (int i = 0; i < box.getChildCount(); i++) if (box.getChildAt(i) instanceof EditText) ((EditText) box.getChildAt(i)).setText(payPassword);
        click(g, R.id.bt_pay);
    }

    /** The close sheet's 确定. */
    static void confirmClose(Activity details, int button) {
        // Opens the close sheet and then confirms it with its first entry, so callers need only
        // name the button that opens the sheet.
        click(details, button);
        sheet(0);
    }

    @Test
    public void myOrdersListsOngoingAndFinished() throws Exception {
        // One demand stays open and the other is closed at once, so each tab should hold exactly
        // one row.
        publish("道路效果图");
        call(1001, "/api/employer/closeDemand", "demand_id", publish("桥梁效果图"));
        final MyOrderActivity orders = fromMy(login(EMPLOYER, PASSWORD), R.id.ly_order, MyOrderActivity.class);
        // Both fragment views are captured before switching tabs, so the finished list can be
        // found after tv_over is tapped.
        final View ing = orders.fragments[0].getView(), over = orders.fragments[1].getView();
        waitFor(() -> ((RecyclerView) ing.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1);
        assertEquals("道路效果图", text(list(orders, R.id.rv_list).getChildAt(0), R.id.tv_title));
        click(orders, R.id.tv_over);
        final RecyclerView finished = (RecyclerView) over.findViewById(R.id.rv_list);
        waitFor(() -> finished.getAdapter().getItemCount() == 1);
    }

    @Test
    public void detailsShowTheDemandItsBidsAndClose() throws Exception {
        // The pipe-separated stays_content gives two stages to match stays_number; img1 becomes
        // the single attachment.
        String id = publish("道路效果图", "is_invoice", "1", "company_name", "示例建设", "project_name", "效果图",
                "is_stage", "1", "stays_number", "2", "stays_content", "签约付50%|验收付50%", "img1", "/img/3F7FBF.png");
        bid(2001, id, "450");
        bid(2002, id, "480");
        final OrderDetailsActivity details = details();
        assertEquals("招标中", text(details, R.id.tv_order_status));
        assertEquals("所有投标（2）", text(details, R.id.tv_order_people));
        assertEquals("关闭需求", text(details, R.id.bt_confirm));
        // The relative image path is joined to the server base to give the remotepath extra.
        list(details, R.id.rv_attachment).getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals("http://localhost:8765/img/3F7FBF.png", shadowOf(details).getNextStartedActivity().getStringExtra("remotepath"));
        assertEquals("分2期付款", text(details, R.id.tv_pay_way));
        click(details, R.id.rl_pay_way);
        // Stage rows are numbered from 1, so child 1 is the second stage.
        assertEquals("2、验收付50%", ((TextView) ((LinearLayout) dialog().findViewById(R.id.ll_pay_way_list)).getChildAt(1)).getText());
        // invoice and contract: title and project, tax text, sample, contract page
        assertEquals(View.VISIBLE, details.findViewById(R.id.ly_invoice).getVisibility());
        assertEquals("发票抬头：示例建设", text(details, R.id.tv_invoice_title));
        click(details, R.id.rl_fapiao_msg);
        final Dialog fapiao = dialog();
        // The tax text arrives asynchronously after the dialog opens, so the test waits before
        // reading it.
        waitFor(() -> text(fapiao.getWindow().getDecorView(), R.id.tv_rate).startsWith("平台代开增值税发票"));
        fapiao.findViewById(R.id.tv_preview_invoice).performClick();
        assertTrue(next(details, PreviewPhotoActivity.class).getIntent().getStringExtra("url").endsWith("fpvat.jpg"));
        click(details, R.id.rl_fapiao_msg);
        dialog().findViewById(R.id.tv_preview_contract).performClick();
        assertTrue(next(details, WebActivity.class).getIntent().getStringExtra("url").endsWith("contract_mobile.html"));
        // the progress: deadlines and every step so far
        final OrderProgressActivity progress = go(details, R.id.rl_order_status, OrderProgressActivity.class);
        waitFor(() -> progress.mList.getAdapter() != null);
        // Row 1 of the progress adapter is the bid step, which follows the publish step in row 0.
        assertEquals("投标", text(progress.mList.getAdapter().getView(1, null, progress.mList), R.id.tv_state));
        assertEquals("6", text(progress, R.id.tv_bid_day));
        confirmClose(details, R.id.bt_confirm);
        waitFor(() -> text(details, R.id.tv_order_status).equals("已关闭"));
        // Once the demand is closed, the whole bottom action bar is hidden, not just disabled.
        assertEquals(View.GONE, details.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void detailsActOnceLoadedAndForAUserWhoLogsInMeanwhile() throws Exception {
        String id = publish("道路效果图");
        // Opened with no user logged in, so the action button leads to login instead of acting.
        final OrderDetailsActivity guest = start(OrderDetailsActivity.class, new Intent().putExtra("demand_id", id));
        waitFor(() -> guest.task != null);
        starts(guest, R.id.bt_confirm, LoginActivity.class);
        login(EMPLOYER, PASSWORD);
        // with no demand loaded (here none is found), a tap does nothing
        OrderDetailsActivity none = start(OrderDetailsActivity.class, new Intent().putExtra("demand_id", "999999"));
        // Waits for the lookup of the unknown id to be answered, so task has had its chance to be
        // set and is still null.
        answered();
        // Clears earlier dialogs, so the assertNull below can only see a dialog raised by this
        // tap.
        ShadowDialog.reset();
        click(none, R.id.bt_confirm);
        assertNull(dialog());
        // back on the screen opened before the login, the tap acts
        click(guest, R.id.bt_confirm);
        assertNotNull(dialog());
    }

    @Test
    public void demandsWithoutBidsAreEditedOrClosed() throws Exception {
        String id = publish("道路效果图");
        final OrderDetailsActivity details = details();
        assertEquals("暂无投标", text(details, R.id.tv_order_people));
        SendDemandActivity send = go(details, R.id.ly_change, SendDemandActivity.class);
        assertEquals(id, ((Task) send.getIntent().getSerializableExtra("task")).getDemandId() + "");
        // The edit is made through the API rather than the form; the result delivered next is what
        // makes the details screen reload.
        call(1001, "/api/employer/editDemand", "demand_id", id, "title", "桥梁效果图");
        shadowOf(details).receiveResult(send.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> text(details, R.id.tv_category).equals("桥梁效果图"));
        // a demand under review (19) can only be closed
        publish("画册设计", "budget", "20000", "limit", "1");
        final OrderDetailsActivity review = details();
        assertEquals("审核中", text(review, R.id.tv_order_status));
        confirmClose(review, R.id.bt_confirm);
        waitFor(() -> text(review, R.id.tv_order_status).equals("已关闭"));
    }

    @Test
    public void choosingABidderPaysIntoEscrow() throws Exception {
        String id = publish("道路效果图");
        bid(2001, id, "450");
        bid(2002, id, "20000");
        final OrderDetailsActivity details = details();
        // too little money: refused, and the screen leads to a top-up
        details.mList.getAdapter().getView(1, null, details.mList).findViewById(R.id.tv_bid).performClick();
        dialog().findViewById(R.id.confirm).performClick();
        GuaranteeOderActivity g = next(details, GuaranteeOderActivity.class);
        pay(g, "123456");
        toast("余额不足，请先充值");
        go(g, R.id.bt_recharge, RechargePromptActivity.class);
        // Row 0 is the 450 bid, which the balance covers.
        details.mList.getAdapter().getView(0, null, details.mList).findViewById(R.id.tv_bid).performClick();
        dialog().findViewById(R.id.confirm).performClick();
        g = next(details, GuaranteeOderActivity.class);
        // A wrong pay password is refused first, and the same escrow screen is then used again
        // with the right one.
        pay(g, "654321");
        toast("支付密码错误");
        pay(g, "123456");
        toast("支付成功");
        back(details, g);
        waitFor(() -> text(details, R.id.tv_order_status).equals("进行中"));
        assertEquals("蓝图设计工作室", text(details, R.id.tv_bid_name));
        assertEquals("450.00 PB", text(details, R.id.tv_order_money));
        // The employer's newest wallet record is the 450 moved into escrow.
        assertEquals("-450.00", record(1001));
        // chat with the winner, or with another bidder from the row
        assertEquals("蓝图设计工作室", go(details, R.id.tv_lianxi, ChatActivity.class).getIntent().getStringExtra("userName"));
        // A losing bidder's row still opens a chat, keyed by that bidder's user id.
        details.mList.getAdapter().getView(1, null, details.mList).findViewById(R.id.tv_lianxi).performClick();
        assertEquals("2002", next(details, ChatActivity.class).getIntent().getStringExtra("userId"));
    }

    @Test
    public void changingADemandInProgress() throws Exception {
        String id = awarded();
        final OrderDetailsActivity details = details();
        ChangeDemandActivity change = go(details, R.id.ly_change, ChangeDemandActivity.class);
        // the amount starts at the agreed price (not the budget of 500); a new description and two
        // stages at that price are saved at once, with no payment
        assertEquals("450", text(change, R.id.et_pb));
        type(change, R.id.et_text, "改为两张效果图");
        ((CompoundButton) change.findViewById(R.id.sb_installment)).setChecked(true);
        click(change, R.id.iv_cut);
        ((EditText) change.mRvNumber.getChildAt(0).getTag()).setText("签约付一半");
        ((EditText) change.mRvNumber.getChildAt(1).getTag()).setText("验收付一半");
        // A change with an unchanged amount saves straight away and never reaches escrow.
        click(change, R.id.bt_confirm, "发布成功");
        back(details, change);
        waitFor(() -> text(details, R.id.tv_explain).equals("改为两张效果图"));
        assertEquals("分2期付款", text(details, R.id.tv_pay_way));
        // a higher amount: the difference is paid on the escrow screen
        change = go(details, R.id.ly_change, ChangeDemandActivity.class);
        type(change, R.id.et_pb, "");
        // An empty amount is refused with a toast before anything is sent.
        click(change, R.id.bt_confirm, "请输入修改金额");
        type(change, R.id.et_pb, "600");
        // 600 is above the agreed 450, so confirming goes to escrow, which asks for 600 − 450 =
        // 150.
        GuaranteeOderActivity g = go(change, R.id.bt_confirm, GuaranteeOderActivity.class);
        assertTrue(text(g, R.id.text3).contains("150PB"));
        pay(g, "123456");
        toast("修改成功");
        back(details, change);
        waitFor(() -> text(details, R.id.tv_order_money).equals("600.00 PB"));
        // Only the 150 difference is charged, not the new total.
        assertEquals("-150.00", record(1001));
        // both changes in the history, newest first
        assertEquals("2", text(details, R.id.tv_order_history));
        final ChangeHistoryActivity history = go(details, R.id.rl_order_history, ChangeHistoryActivity.class);
        waitFor(() -> history.histories.size() == 2);
        // Newest first: row 0 is the amount change, which kept the two-stage plan set by the
        // earlier change.
        assertEquals("分期付款方式   2期", text(list(history, R.id.rv_list).getChildAt(0), R.id.tv_paytype));
        // closing work in progress asks the facilitator
        confirmClose(details, R.id.ly_close);
        waitFor(() -> text(details, R.id.tv_order_status).equals("申请关闭需求"));
    }

    @Test
    public void approvingDeliveredWorkPaysTheFacilitator() throws Exception {
        String id = awarded();
        // Five drafts plus the final delivery make six applications, one more than a page of five.
        for (int i = 1; i <= 5; i++) applyAcceptance(id, "第" + i + "稿");
        applyAcceptance(id, "终稿已交付");
        final OrderDetailsActivity details = details();
        assertEquals("进行验收", text(details, R.id.bt_confirm));
        final WorksApplyActivity works = go(details, R.id.bt_confirm, WorksApplyActivity.class);
        waitFor(() -> text(works, R.id.tv_describe).equals("终稿已交付"));
        // backing out of paying keeps the application on show
        GuaranteeOderActivity g = go(works, R.id.bt_confirm, GuaranteeOderActivity.class);
        // Leaving escrow without paying returns to the application, which must stay open so
        // payment can be tried again.
        g.onBackPressed();
        back(works, g);
        assertFalse(works.isFinishing());
        g = go(works, R.id.bt_confirm, GuaranteeOderActivity.class);
        // Approval releases the full awarded 450 from escrow.
        assertTrue(text(g, R.id.text3).contains("450.00PB"));
        pay(g, "123456");
        toast("操作成功");
        back(works, g);
        back(details, works);
        waitFor(() -> text(details, R.id.tv_order_status).equals("评价中"));
        // The facilitator's newest wallet record is the payout of the 450.
        assertEquals("+450.00", record(2001));
        // the applications, newest first, the approved one stamped, paged by five
        final HistoryActivity history = go(details, R.id.tv_apply, HistoryActivity.class);
        waitFor(() -> history.adapter.getItemCount() == 5);
        assertEquals(View.VISIBLE, list(history, R.id.rv_list).getChildAt(0).findViewById(R.id.iv_complete).getVisibility());
        // The first page shows the newest five; loading more adds the sixth.
        history.onLoadMore();
        waitFor(() -> history.adapter.getItemCount() == 6);
        history.onLoadMore();
        // A further load finds nothing; the test waits for that reply and checks that the list is
        // still there.
        answered();
        assertNotNull(history.findViewById(R.id.rv_list));
    }

    @Test
    public void ratingTheWorkAndReplying() throws Exception {
        String id = awarded();
        applyAcceptance(id, "终稿");
        // Approves the delivery through the API, moving the demand on to rating.
        pay(id, "employer/validateDemand", "operation", "pass");
        OrderDetailsActivity details = details();
        final EstimateActivity estimate = go(details, R.id.bt_confirm, EstimateActivity.class);
        // no rating yet (414): the employer gets the form
        toast("暂无评价");
        assertEquals(View.VISIBLE, estimate.findViewById(R.id.bt_confirm).getVisibility());
        // The facilitator rates before the employer submits, so the reload after submitting shows
        // both ratings.
        call(2001, "/api/comment/saveMainComment", "demand_id", id, "user_role", "2", "content", "合作愉快");
        ((RatingBar) estimate.findViewById(R.id.rb_em_grade)).setRating(4);
        type(estimate, R.id.et_em_text, "按时交付");
        click(estimate, R.id.bt_confirm);
        waitFor(() -> text(estimate, R.id.tv_em_text).equals("按时交付"));
        // After saving, the employer's own rating is shown read-only.
        assertTrue(((RatingBar) estimate.findViewById(R.id.rb_em_grade)).isIndicator());
        assertEquals("合作愉快", text(estimate, R.id.tv_fa_text));
        // a reply under the facilitator's rating
        final CommentActivity comment = go(estimate, R.id.ly_fa_estimate, CommentActivity.class);
        type(comment, R.id.et_text, "谢谢");
        click(comment, R.id.bt_confirm);
        waitFor(() -> comment.comments.size() == 1);
        // A new reply is stamped with today's date in yyyy/MM/dd form.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(list(comment, R.id.list).getChildAt(0), R.id.tv_time));
        comment.onBackPressed();
        back(estimate, comment);
        waitFor(() -> text(estimate, R.id.tv_fa_comment).equals("回复(1)"));
        assertEquals("已完成", demand(1001, id).get("stateName"));
    }

    /** A row that showed one item and is bound to another keeps nothing of the first. */
    @Test
    public void recycledRowsShowOnlyTheirOwnItem() {
        FeedbackActivity activity = start(FeedbackActivity.class);
        FrameLayout parent = new FrameLayout(activity);
        Gson gson = new Gson();
        // The first history item has two stages and the second has none, so rebinding must clear
        // the stage rows added for the first.
        RecyclerView.Adapter changes = new ChangeHistoryAdapter(activity, Arrays.asList(
                gson.fromJson("{fileSrc:'',isStage:true,stageContent:'首付|尾款',stageNum:2}", History.class),
                gson.fromJson("{fileSrc:'',isStage:false}", History.class)));
        RecyclerView.ViewHolder row = changes.onCreateViewHolder(parent, 0);
        changes.onBindViewHolder(row, 0);
        changes.onBindViewHolder(row, 1);
        assertEquals(0, ((ViewGroup) row.itemView.findViewById(R.id.ll_paytype)).getChildCount());

        MyCollectAdapter orders = new MyCollectAdapter(activity, Arrays.asList(
                gson.fromJson("{budget:1,state:11}", Order.class), gson.fromJson("{budget:1,state:20}", Order.class)));
        row = orders.onCreateViewHolder(parent, 0);
        orders.onBindViewHolder(row, 0);
        orders.onBindViewHolder(row, 1);
        assertNull(row.itemView.findViewById(R.id.iv_order_state).getBackground());

        // one attachment and four photos fill the five places; the add place stays empty
        ArrayList<String> photos = new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg", "/d.jpg"));
        String[] attachments = {"/x.doc"};
        PhotoAttachmentAdapter edit = new PhotoAttachmentAdapter(activity, photos, attachments, 5);
        // Each pass binds position 0 first, then rebinds the same row to position 1 or 5, so no
        // long-press handler set for position 0 may survive the rebind.
        for (int position : new int[]{1, 5}) {
            row = edit.onCreateViewHolder(parent, 0);
            edit.onBindViewHolder(row, 0);
            edit.onBindViewHolder(row, position);
            assertFalse(row.itemView.findViewById(R.id.iv_photo).performLongClick());
            assertNull(ShadowDialog.getLatestDialog());
        }
        // After the loop the row shows position 5, the add place, which gets no click handler
        // while all places are full.
        assertFalse(row.itemView.findViewById(R.id.iv_photo).hasOnClickListeners());
        PhotoAdapter publish = new PhotoAdapter(activity, photos, attachments, 5);
        row = publish.onCreateViewHolder(parent, 0);
        publish.onBindViewHolder(row, 0);
        publish.onBindViewHolder(row, 5);
        assertFalse(row.itemView.findViewById(R.id.iv_photo).hasOnClickListeners());
        // Leaves three photos and one attachment, so position 4 is now the add place, and it must
        // not keep the long-press delete of the row's earlier item.
        photos.remove(0);
        row = edit.onCreateViewHolder(parent, 0);
        edit.onBindViewHolder(row, 0);
        edit.onBindViewHolder(row, 4);
        assertFalse(row.itemView.findViewById(R.id.iv_photo).performLongClick());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
