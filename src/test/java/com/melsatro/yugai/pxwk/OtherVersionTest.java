/*
 * Starts screens directly and checks them: the home task list with its filters and paging, the
 * facilitator's trade tab, bidding, applying for acceptance, online-pay certification state, and
 * two popups. home() adds a HomeFragment over MainActivity's content and returns the tab fragment
 * it places in R.id.fragment; tab() idles the main looper first so that nested transactions have
 * run. rows() and pick() then work on that tab's list and its filter popups. Demands are set up
 * through the API, as in the order tests, and screens that take a Task get one built from the
 * demand the API returns.
 */
package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melsatro.yugai.pxwk.entity.Task;
import com.melsatro.yugai.pxwk.fragment.HomeFragment;
import com.melsatro.yugai.pxwk.widget.DemandEditPopup;
import com.melsatro.yugai.pxwk.widget.PayPasswordPopup;
import com.melsatro.yugai.pxwk.widget.PullLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: screens from another version that nothing in this one starts, each started directly. */
public class OtherVersionTest extends AppTestBase {
    static final String FACILITATOR = "13900000001";

    static Task task(String id) throws Exception {
        Gson gson = new Gson();
        // Turns the demand map back into JSON and parses it as a Task, so the API field names must
        // match Task's fields.
        return gson.fromJson(gson.toJson(demand(1001, id)), Task.class);
    }

    /** HomeFragment laid over a MainActivity; returns the tab it shows. */
    static Fragment home(MainActivity main) {
        // commitNow attaches the fragment at once, so tab() can look up the child it adds.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        return tab(main);
    }

    static Fragment tab(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    static RecyclerView rows(Fragment tab) {
        return list(tab.getView(), R.id.list);
    }

    /** Waits for n task rows, the first one with that title. */
    static void rows(Fragment tab, int n, String first) throws Exception {
        // Checks the count and the first row's title together, because a filter can keep the same
        // count while changing the order.
        waitFor(() -> rows(tab).getAdapter().getItemCount() == n && text(rows(tab).getChildAt(0), R.id.tv_title).equals(first));
    }

    /** Opens a filter bar and picks a line of its menu. */
    static void pick(Fragment tab, int bar, int position) {
        tap(tab.getView(), bar);
        // The filter menu is read as the newest popup window, so it must be opened just before.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) menu.getContentView()).performItemClick(null, position, position);
    }

    @Test
    public void homeTaskFiltersPagesAndOpensDemand() throws Exception {
        // D0..D11 (D11 newest); budgets out of time order; even ones 效果图制作, odd 施工图设计, D11 摄影
        String[] ids = new String[12];
        // Budgets are 100 + ((i·7) mod 12)·10, so D5 gets 100 + 11·10 = 210 (the highest) and D10
        // gets 100 + 10·10 = 200. D11 gets type 30; even indexes get 901 and odd ones 1001.
        for (int i = 0; i < 12; i++) ids[i] = publish("D" + i, "demand_type", (i == 11 ? 30 : i % 2 == 0 ? 901 : 1001) + "", "budget", 100 + i * 7 % 12 * 10 + "");
        MainActivity main = start(MainActivity.class);
        Fragment tasks = home(main);
        // The first page holds ten rows, newest first; loading more brings in the last two.
        rows(tasks, 10, "D11");
        ((PullLayout.RefreshListener) tasks).onLoadMore();
        rows(tasks, 12, "D11");
        pick(tasks, R.id.ly_sort, 1); // 时间升序
        rows(tasks, 10, "D0");
        pick(tasks, R.id.ly_state, 2); // 金额降序: D5 has 210
        rows(tasks, 10, "D5");
        pick(tasks, R.id.ly_type, 0); // 效果图制作: D10 has 200
        // The six even demands match this type, and among them D10's 200 is the highest.
        rows(tasks, 6, "D10");
        pick(tasks, R.id.ly_type, 4); // 摄影/摄像
        rows(tasks, 1, "D11");
        // Picking the type that is already active removes the type filter, which brings back the
        // amount order led by D5.
        pick(tasks, R.id.ly_type, 4); // again: no type filter
        rows(tasks, 10, "D5");

        shadowOf(main).clearNextStartedActivities();
        tap(rows(tasks).getChildAt(0));
        assertEquals(ids[5], started(main, OrderDetailsActivity.class).getStringExtra("demand_id"));
        // With no active network, tapping a row shows a toast and starts nothing.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(rows(tasks).getChildAt(0));
        assertEquals("网络出现问题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // the trade tab needs a user
        starts(main, R.id.ib_trade, LoginActivity.class);
    }

    @Test
    public void homeTradeShowsBidsAndIncomeAndOpensScreens() throws Exception {
        // This demand is awarded at 600 and approved, so 600 is the facilitator's whole income so
        // far.
        String done = publish("已验收", "budget", "800");
        award(done, "600");
        applyAcceptance(done, "完成");
        pay(done, "employer/validateDemand", "operation", "pass");
        bid(2001, publish("投标中", "budget", "300"), "280");
        MainActivity main = login(FACILITATOR, PASSWORD);
        home(main);
        settle();
        click(main, R.id.ib_trade);
        View trade = tab(main).getView();
        waitFor(() -> text(trade, R.id.tv_sum_money).equals("600.00PB"));
        // Both demands carry a bid from this facilitator, including the awarded one.
        assertEquals("2", text(trade, R.id.tv_bid_number));
        assertEquals("600.00PB", text(trade, R.id.tv_month_money));
        int[] buttons = {R.id.iv_head, R.id.bt_order, R.id.bt_wallet};
        Class<?>[] screens = {UserCenterActivity.class, MyOrderActivity.class, WalletActivity.class};
        for (int i = 0; i < 3; i++) {
            tap(trade, buttons[i]);
            started(main, screens[i]);
        }

        // the user leaves the task tab, then the trade tab, before its reply lands
        for (int tab : new int[]{R.id.ib_task, R.id.ib_trade}) {
            main.findViewById(tab).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            replied();
            main.getSupportFragmentManager().beginTransaction().remove(main.getSupportFragmentManager().findFragmentById(R.id.fragment)).remove(main.getSupportFragmentManager().findFragmentById(android.R.id.content)).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            home(main);
            settle();
        }
    }

    @Test
    public void taskBidShowsEarlierBidAndSendsNewOne() throws Exception {
        String id = publish("道路效果图");
        // The earlier bid is placed through the API so that the screen has to load it.
        call(2001, "/api/IndexFacilitatorBid", "demand_id", id, "quotation", "450", "description", "旧报价");
        login(FACILITATOR, PASSWORD);
        TaskBidActivity bid = start(TaskBidActivity.class, new Intent().putExtra("OrderInfo", task(id)));
        waitFor(() -> text(bid, R.id.et_text).equals("旧报价"));
        assertEquals("450", text(bid, R.id.et_money));
        type(bid, R.id.et_money, "420");
        type(bid, R.id.et_text, "新报价");
        click(bid, R.id.bt_confirm, "投标成功");
        // A successful bid finishes the screen.
        assertTrue(bid.isFinishing());

        // the new bid is what shows next time; a closed demand takes no bid and the screen stays
        call(1001, "/api/employer/closeDemand", "demand_id", id);
        TaskBidActivity again = start(TaskBidActivity.class, new Intent().putExtra("OrderInfo", task(id)));
        waitFor(() -> text(again, R.id.et_text).equals("新报价"));
        assertEquals("420", text(again, R.id.et_money));
        // The demand is closed, so the bid is refused and the screen stays open with its fields.
        click(again, R.id.bt_confirm, "该需求不在招标中");
        assertFalse(again.isFinishing());
    }

    @Test
    public void applyAcceptSendsRemarkAndPhotoThatEmployerSees() throws Exception {
        String id = publish("桥梁效果图", "budget", "800");
        award(id, "700");
        login(FACILITATOR, PASSWORD);
        ApplyAcceptActivity apply = start(ApplyAcceptActivity.class, new Intent().putExtra("demand_id", id)
                .putExtra("employerid", "1001").putExtra("employer_userid", "1001"));
        waitFor(() -> text(apply, R.id.tv_explain).equals("报价"));
        assertTrue(text(apply, R.id.tv_money).endsWith("700.00"));
        // Each tap toggles the description between unlimited lines and five lines.
        click(apply, R.id.iv_load);
        assertEquals(Integer.MAX_VALUE, ((TextView) apply.findViewById(R.id.tv_explain)).getMaxLines());
        click(apply, R.id.iv_load);
        assertEquals(5, ((TextView) apply.findViewById(R.id.tv_explain)).getMaxLines());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo.getPath()));
        // Feeds the picker result in directly, as if photos had been chosen.
        apply.onActivityResult(ApplyAcceptActivity.REQUEST_ADD_PHOTOS, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", photos));
        type(apply, R.id.et_text, "全部图纸已交付");
        // a photo removed since it was picked: nothing is sent
        assertTrue(photo.delete());
        click(apply, R.id.bt_confirm, "验收提交失败");
        assertEquals(12, demand(1001, id).get("state"));
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        click(apply, R.id.bt_confirm, "验收提交成功");

        login(EMPLOYER, PASSWORD);
        OrderDetailsActivity details = start(OrderDetailsActivity.class, new Intent().putExtra("demand_id", id));
        // A successful application moves the demand to state 13, which the employer's details
        // screen waits for.
        waitFor(() -> details.task != null && details.task.getState() == 13);
        WorksApplyActivity works = go(details, R.id.bt_confirm, WorksApplyActivity.class);
        waitFor(() -> text(works, R.id.tv_describe).equals("全部图纸已交付"));
        assertEquals(1, ((RecyclerView) works.findViewById(R.id.rv_attachment)).getAdapter().getItemCount());
    }

    @Test
    public void onlinePayShowsAuthenticationState() throws Exception {
        // Three cases: certified, not certified, and certification pending. Payment is enabled
        // only in the certified case.
        login(EMPLOYER, PASSWORD); // company certified
        OnlinePayActivity pay = start(OnlinePayActivity.class);
        assertEquals("企业认证", text(pay, R.id.tv_state));
        assertTrue(pay.findViewById(R.id.bt_payment).isEnabled());

        login(NEW_EMPLOYER, PASSWORD);
        pay = start(OnlinePayActivity.class);
        assertEquals("未认证", text(pay, R.id.tv_state));
        assertFalse(pay.findViewById(R.id.bt_payment).isEnabled());
        assertEquals(10001, starts(pay, R.id.bt_auth, SelectTypeActivity.class).getIntExtra("TYPE", 0));

        // A submitted personal certificate makes the state pending and hides the button that
        // starts certification.
        call(1002, "/user/SavePersonCertificate", "name", "张三", "identity_number", "110101199001011234",
                "identity_obverse", "a", "identity_reverse", "b");
        login(NEW_EMPLOYER, PASSWORD);
        pay = start(OnlinePayActivity.class);
        assertEquals("认证中", text(pay, R.id.tv_state));
        assertFalse(pay.findViewById(R.id.bt_payment).isEnabled());
        assertEquals(View.GONE, pay.findViewById(R.id.bt_auth).getVisibility());
    }

    @Test
    public void demandEditPopupLowersOrRaisesTheBudget() throws Exception {
        String id = publish("隧道效果图", "budget", "800");
        award(id, "600");
        login(EMPLOYER, PASSWORD);
        OrderDetailsActivity details = start(OrderDetailsActivity.class, new Intent().putExtra("demand_id", id));
        waitFor(() -> details.task != null);
        View content = LayoutInflater.from(details).inflate(R.layout.popup_demand_edit, null);
        DemandEditPopup popup = new DemandEditPopup(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, details.task, details);
        popup.showAtLocation(details.getWindow().getDecorView(), 0, 0, 0);
        // Empty amount: the popup refuses with a toast.
        content.findViewById(R.id.confirm).performClick();
        assertEquals("请输入修改金额", ShadowToast.getTextOfLatestToast());

        ((TextView) content.findViewById(R.id.et_details)).setText("加一张立面图");
        ((TextView) content.findViewById(R.id.et_pb)).setText("700");
        // 700 is above the awarded 600, so the popup sends the new amount and description on to
        // escrow as extras.
        content.findViewById(R.id.confirm).performClick();
        Intent more = started(details, GuaranteeOderActivity.class);
        assertEquals("700", more.getStringExtra("pb"));
        assertEquals("加一张立面图", more.getStringExtra("change"));

        ((TextView) content.findViewById(R.id.et_pb)).setText("500");
        // 500 is below 600, so the change saves at once, the popup closes and the task reloads
        // with the new price.
        content.findViewById(R.id.confirm).performClick();
        toast("修改成功");
        assertFalse(popup.isShowing());
        waitFor(() -> details.task.getPrice() == 500 && details.task.getDescNew().equals("加一张立面图"));
    }

    @Test
    public void payPasswordPopupReportsSixDigits() throws Exception {
        Activity activity = start(LoginActivity.class);
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_pay_password, null);
        PayPasswordPopup popup = new PayPasswordPopup(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<String> typed = new ArrayList<>();
        popup.showPopup(activity, activity.getWindow().getDecorView(), typed::add);
        // split("") gives "1","2","9". After the delete, 12 remains; 3–6 make 123456, which is
        // reported once at the sixth digit, and the 7 adds nothing more.
        for (String k : "129".split("")) byText(content, k).performClick();
        ((View) byText(content, "删除").getParent()).performClick();
        for (String k : "34567".split("")) byText(content, k).performClick();
        assertEquals(1, typed.size());
        assertEquals("123456", typed.get(0));
        content.findViewById(R.id.iv_close).performClick();
        assertFalse(popup.isShowing());
    }
}
