/*
 * Tests searching, browsing categories, a facilitator's page and the two-step demand form against
 * the backend. search types a key and fires the keyboard's search action. date confirms the date
 * dialog, then the hour prompt it leads to. fill completes step one with deadlines in 2099 so they
 * lie in the future, and publish passes step two unchanged. demand reads the published record from
 * the backend using the demandId extra of the recommend screen, so checks can cover both toasts
 * and stored fields.
 */
package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: find facilitators (search, categories, a facilitator's page) and publish a demand. */
public class PublishTest extends AppTestBase {

    static void search(SearchActivity search, String key) {
        // The search runs from the keyboard's IME_ACTION_SEARCH, so it is fired on the field
        // directly after typing.
        type(search, R.id.et_search, key);
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Picks a day in Utils.showDate's date dialog, then the hour it offers. */
    static void date(Activity a, int id, int year, int month) {
        click(a, id);
        DatePickerDialog date = (DatePickerDialog) dialog();
        // DatePickerDialog months are zero-based, so 0 means January, and the day is always the
        // 5th.
        date.updateDate(year, month, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The hour prompt is posted after the date is confirmed, so the looper is idled before
        // tapping its button.
        shadowOf(Looper.getMainLooper()).idle();
        tapText("确定");
    }

    /** Opens the form from HomeMain and fills it. */
    static SendDemandActivity form(MainActivity main) throws Exception {
        return fill(go(main, R.id.iv_send, SendDemandActivity.class));
    }

    /** Fills the form: 效果图, 3000 PB, title, text and deadlines in 2099. */
    static SendDemandActivity fill(SendDemandActivity send) throws Exception {
        click(send, R.id.tv_type);
        // The first entry of the type sheet is chosen; publishDemand shows that it is stored as
        // type 9.
        sheet(0);
        type(send, R.id.et_budget, "3000");
        type(send, R.id.et_title, "桥梁效果图");
        type(send, R.id.et_desc, "三张日景");
        date(send, R.id.tv_bid_time, 2099, 0);
        // The work deadline falls one month after the bid deadline, as the form requires.
        date(send, R.id.tv_work_time, 2099, 1);
        return send;
    }

    static SendNextActivity step2(SendDemandActivity send) throws Exception {
        return go(send, R.id.bt_next, SendNextActivity.class);
    }

    /** Goes on to the second step and publishes as it is. */
    static RecommendActivity publish(SendDemandActivity send) throws Exception {
        return go(step2(send), R.id.bt_confirm, RecommendActivity.class);
    }

    static Map<String, Object> demand(int user, Activity recommend) throws Exception {
        // The recommend screen is started with the new demand's id as the demandId extra.
        return demand(user, recommend.getIntent().getStringExtra("demandId"));
    }

    /**
     * setChecked fires the switch's change listener just as a tap would.
     */
    static void check(Activity a, int id, boolean on) {
        ((CompoundButton) a.findViewById(id)).setChecked(on);
    }

    @Test
    public void searchFindsFacilitators() throws Exception {
        MainActivity main = login(EMPLOYER, PASSWORD);
        SearchActivity search = go(main, R.id.iv_search, SearchActivity.class);
        search(search, "效果图");
        toast("找到2位服务商");
        ListView result = (ListView) search.findViewById(R.id.lv_search);
        assertEquals(2, result.getAdapter().getCount());
        // The second row opens that facilitator's page.
        shadowOf(result).performItemClick(1);
        FacilitatorMainAcitvity page = next(search, FacilitatorMainAcitvity.class);
        assertEquals("路桥效果图", text(page, R.id.tv_name));
    }

    @Test
    public void searchHistoryIsNewestFirstAndFailuresSaySo() throws Exception {
        // History is stored as a JSON array with the newest last, so BIM appears as the first row.
        prefs("search", "[\"道路\",\"桥梁\",\"BIM\"]");
        SearchActivity search = start(SearchActivity.class);
        ViewGroup history = list(search, R.id.list);
        assertEquals("BIM", text(history.getChildAt(0), R.id.tv_title));
        // Deleting the second row, 桥梁, rewrites the stored array without it.
        history.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        assertEquals("[\"道路\",\"BIM\"]", Utils.takeData(search, "search"));
        // After that deletion the second row is 道路, and tapping it searches for that key.
        list(search, R.id.list).getChildAt(1).findViewById(R.id.tv_title).performClick();
        toast("找到3位服务商");
        search(search, "道路");
        // Searching a key already in history moves it to the end instead of adding a duplicate.
        assertEquals("[\"BIM\",\"道路\"]", Utils.takeData(search, "search"));
        search(search, "");
        toast("请输入内容后再搜索");
        search(search, "不存在的服务");
        toast("没有找到相关服务商");
        // A search with no results also empties the earlier result list.
        assertEquals(0, ((ListView) search.findViewById(R.id.lv_search)).getAdapter().getCount());
        // Clearing all history stores an empty array, yet the hot tags still search, and the first
        // one finds two.
        click(search, R.id.bt_clear_all);
        assertEquals("[]", Utils.takeData(search, "search"));
        ((ViewGroup) search.findViewById(R.id.tag_group)).getChildAt(0).performClick();
        toast("找到2位服务商");
    }

    @Test
    public void categoryListsFacilitatorsOrRecommendsOthers() throws Exception {
        MainActivity main = login(EMPLOYER, PASSWORD);
        DemandSortActivity sort = go(main, R.id.iv_menu, DemandSortActivity.class);
        click(sort, R.id.ly_3);
        shadowOf((ListView) sort.findViewById(R.id.list)).performItemClick(0);
        FacilitatorListActivity found = next(sort, FacilitatorListActivity.class);
        // With matching facilitators found, the prompt stays hidden and the rows are the
        // category's own.
        assertEquals(View.GONE, found.findViewById(R.id.tv_prompt).getVisibility());
        ViewGroup rows = list(found, R.id.rv_list);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertEquals("筑模BIM", text(next(found, FacilitatorMainAcitvity.class), R.id.tv_name));
        click(sort, R.id.ly_6);
        shadowOf((ListView) sort.findViewById(R.id.list)).performItemClick(0);
        found = next(sort, FacilitatorListActivity.class);
        // Here the prompt is shown, and the five rows are facilitators offered in their place.
        assertEquals(View.VISIBLE, found.findViewById(R.id.tv_prompt).getVisibility());
        assertEquals(5, list(found, R.id.rv_list).getChildCount());
    }

    @Test
    public void facilitatorPageCollectsChatsAndEmploys() throws Exception {
        MainActivity main = login(EMPLOYER, PASSWORD);
        ListView facilitators = (ListView) main.findViewById(R.id.list);
        // The home list fills from a reply, so rows can only be clicked once its adapter is set.
        waitFor(() -> facilitators.getAdapter() != null);
        shadowOf(facilitators).performItemClick(1);
        FacilitatorMainAcitvity page = next(main, FacilitatorMainAcitvity.class);
        page.onOptionsItemSelected(shadowOf(page).getOptionsMenu().findItem(R.id.collect));
        toast("收藏成功");
        assertEquals("2005", starts(page, R.id.bt_chat, ChatActivity.class).getStringExtra("userId"));
        // Employing from the page leads to the demand form, and publishing it sends facilitator
        // 2005 an invitation.
        publish(fill(go(page, R.id.bt_employ, SendDemandActivity.class)));
        assertTrue(call(2005, "/api/message/queryMessage").get("list").toString().contains("邀请您投标需求《桥梁效果图》"));
        FacilitatorMainAcitvity again = start(FacilitatorMainAcitvity.class, page.getIntent());
        // The reopened page loads its collected state from the backend, and the menu toggles it
        // off.
        waitFor(() -> again.isCollected);
        again.onOptionsItemSelected(shadowOf(again).getOptionsMenu().findItem(R.id.collect));
        toast("已取消收藏");
    }

    @Test
    public void publishDemand() throws Exception {
        SendDemandActivity send = form(login(EMPLOYER, PASSWORD));
        list(send, R.id.rv_photos).getChildAt(0).findViewById(R.id.iv_photo).performClick();
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals(5, pick.getIntExtra("MAX_COUNT", 0));
        ArrayList<String> photos = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File jpg = new File(send.getCacheDir(), name);
            // Real 20×20 JPEGs are written so that uploading and decoding them works.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(jpg));
            photos.add(jpg.getPath());
        }
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // With pictures chosen, the first cell opens the pager on them instead of the picker.
        list(send, R.id.rv_photos).getChildAt(0).findViewById(R.id.iv_photo).performClick();
        Intent pager = shadowOf(send).getNextStartedActivity();
        assertEquals(photos, pager.getStringArrayListExtra("photos"));
        photos.remove(0);
        // The pager returns the selection with the first picture removed.
        shadowOf(send).receiveResult(pager, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        assertEquals(2, list(send, R.id.rv_photos).getChildCount());
        RecommendActivity recommend = publish(send);
        toast("发布成功");
        assertTrue(send.isFinishing());
        // Publishing clears the saved draft title.
        assertEquals("", Utils.takeData(send, "title"));
        Map<String, Object> d = demand(1001, recommend);
        assertEquals(9, d.get("type"));
        // The uploaded pictures are stored as file URLs served by the backend.
        assertTrue((d.get("publishFileSrc") + "").matches("http://localhost:8765/files/f\\d+\\.jpg"));
        assertEquals(2, list(recommend, R.id.rv_list).getChildCount());
    }

    @Test
    public void formRefusesWrongFieldsAndKeepsDraft() throws Exception {
        // The form is built directly, without logging in, because all these checks are local.
        ActivityController<SendDemandActivity> c = Robolectric.buildActivity(SendDemandActivity.class).setup();
        SendDemandActivity send = c.get();
        click(send, R.id.bt_next, "请选择需求类型");
        click(send, R.id.tv_type);
        sheet(5);
        type(send, R.id.et_budget, "0");
        // A budget of zero is refused.
        click(send, R.id.bt_next, "请输入正确的预算金额");
        type(send, R.id.et_budget, "500");
        type(send, R.id.et_title, "航拍");
        type(send, R.id.et_desc, "园区");
        date(send, R.id.tv_bid_time, 2000, 0);
        date(send, R.id.tv_work_time, 2099, 0);
        // A bid deadline in 2000 lies in the past.
        click(send, R.id.bt_next, "投标截止时间必须晚于当前时间");
        date(send, R.id.tv_bid_time, 2099, 1);
        // Bid in February 2099 but work in January 2099 puts the work deadline first, which is
        // refused.
        click(send, R.id.bt_next, "工作截止时间必须晚于投标截止时间");
        // Destroying the screen and opening a new one shows that the title and description are
        // kept as a draft.
        c.pause().stop().destroy();
        SendDemandActivity again = start(SendDemandActivity.class);
        assertEquals("航拍", text(again, R.id.et_title));
        assertEquals("园区", text(again, R.id.et_desc));
    }

    @Test
    public void secondStepSendsStagesAndInvoice() throws Exception {
        SendNextActivity next = step2(form(login(EMPLOYER, PASSWORD)));
        // The tax text appears once the account's invoice details have loaded.
        waitFor(() -> text(next, R.id.tv_tax).startsWith("平台代开增值税发票"));
        PreviewPhotoActivity preview = go(next, R.id.iv_invoice, PreviewPhotoActivity.class);
        assertTrue(preview.getIntent().getStringExtra("url").endsWith("/fpvat.jpg"));
        click(preview, R.id.iv_photo);
        // Tapping the preview picture closes it.
        assertTrue(preview.isFinishing());
        check(next, R.id.sb_installment, true);
        click(next, R.id.iv_cut);
        ViewGroup stages = list(next, R.id.rv_number);
        ((TextView) stages.getChildAt(0).findViewById(R.id.et_text)).setText("首付|50%");
        ((TextView) stages.getChildAt(1).findViewById(R.id.et_text)).setText("验收50%");
        check(next, R.id.sb_invoice, true);
        // With an invoice switched on, a project name is required.
        click(next, R.id.bt_confirm, "请填写你的发票项目名称");
        type(next, R.id.et_project, "桥梁项目");
        Map<String, Object> d = demand(1001, go(next, R.id.bt_confirm, RecommendActivity.class));
        // The typed "|" is dropped from the first stage, and the stages are joined by "|".
        assertEquals("首付50%|验收50%", d.get("staysContent"));
        assertEquals(2, d.get("staysNumber"));
        assertEquals(1, d.get("isInvoice"));
        // The invoice company comes from the account's stored details, not from the form.
        assertEquals("示例建设有限公司", d.get("invoiceCompanyName"));
        assertEquals("桥梁项目", d.get("invoiceTitle"));
    }

    @Test
    public void lowBalanceOffersRechargeOrReview() throws Exception {
        SendNextActivity next = step2(form(login(NEW_EMPLOYER, PASSWORD)));
        waitFor(() -> text(next, R.id.tv_make).startsWith("您还未设置增值税发票"));
        check(next, R.id.sb_invoice, true);
        // This account has no VAT invoice, so choosing one is refused.
        click(next, R.id.bt_confirm, "您的增值税发票信息\n暂不可用，请勿选择");
        click(next, R.id.ly_common);
        // The ordinary invoice is accepted, but the account still needs a bound phone.
        click(next, R.id.bt_confirm, "请先绑定手机号码");
        check(next, R.id.sb_invoice, false);
        // Without an invoice, the low balance offers recharging or a manual review.
        click(next, R.id.bt_confirm, "余额不足，请充值或提交人工审核");
        tapText("立即充值");
        RechargePromptActivity recharge = next(next, RechargePromptActivity.class);
        click(recharge, R.id.bt_confirm);
        assertTrue(recharge.isFinishing());
        // switched on again, the invoice is still the ordinary one chosen before
        ShadowToast.reset();
        check(next, R.id.sb_invoice, true);
        // The invoice still needs the bound phone, so the ordinary choice has been kept.
        click(next, R.id.bt_confirm, "请先绑定手机号码");
        check(next, R.id.sb_invoice, false);
        // The toast is reset so that the balance warning must come from this second click.
        ShadowToast.reset();
        click(next, R.id.bt_confirm, "余额不足，请充值或提交人工审核");
        tapText("提交人工审核");
        tapText("确定");
        RecommendActivity recommend = next(next, RecommendActivity.class);
        assertEquals("您的需求正在等待客服审核，审核通过后将发布", text(recommend, R.id.tv_limit));
        // A demand sent for review is stored with state 19.
        assertEquals(19, demand(1002, recommend).get("state"));
    }

    @Test
    public void recommendedFacilitatorsAreInvitedAndChatted() throws Exception {
        RecommendActivity recommend = publish(form(login(EMPLOYER, PASSWORD)));
        View row = list(recommend, R.id.rv_list).getChildAt(0);
        row.findViewById(R.id.bt_employ).performClick();
        dialog().findViewById(R.id.confirm).performClick();
        toast("邀请成功");
        row.findViewById(R.id.bt_employ).performClick();
        dialog().findViewById(R.id.confirm).performClick();
        // A second invitation to the same facilitator is refused by the backend.
        toast("已邀请过该服务商");
        row.findViewById(R.id.bt_chat).performClick();
        assertEquals("2005", started(recommend, ChatActivity.class).getStringExtra("userId"));
    }

    @Test
    public void editModeChangesTheDemand() throws Exception {
        // The demand is created straight through the backend with budget 800 and demand type 10.
        String id = publish("桥梁效果图", "budget", "800", "demand_type", "10", "desc", "两张");
        login(EMPLOYER, PASSWORD);
        OrderDetailsActivity order = start(OrderDetailsActivity.class, new Intent().putExtra("demand_id", id));
        // The order screen loads its task before the edit row can open the form.
        waitFor(() -> order.task != null);
        SendDemandActivity send = go(order, R.id.ly_change, SendDemandActivity.class);
        assertEquals("修改需求", text(send, R.id.title));
        // Type 10 is shown as 设计图, and the budget is prefilled from the record.
        assertEquals("设计图", text(send, R.id.tv_type));
        assertEquals("800", text(send, R.id.et_budget));
        type(send, R.id.et_title, "桥梁设计图");
        // Publishing from edit mode updates the same demand's title.
        assertEquals("桥梁设计图", demand(1001, publish(send)).get("title"));
    }
}
