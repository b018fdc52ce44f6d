/*
 * Exercises the wallet end to end against the backend. Escrow payments and payouts appear as
 * records paged ten at a time, and the recharge and withdrawal flows bring the wallet back
 * refreshed. The bank account is saved only with an SMS code, and withdrawal is refused without a
 * safe phone, authentication, enough balance or the right pay password. The credit screen shows
 * either the line or an apply prompt. The static helpers build on AppTestBase: escrow creates a
 * paid demand, wallet opens the screen from the my page, row scrolls a record into view and reads
 * it, and drag feeds raw touches to the pull layout.
 */
package com.melsatro.yugai.pxwk;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.melsatro.yugai.pxwk.util.App;

import org.junit.Test;

import java.time.Duration;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: the wallet's balance and records, recharge, withdrawal with the bank account, the credit line. */
public class WalletTest extends AppTestBase {

    /** Employer 1001 publishes, 2001 bids, 1001 picks the bid and pays it into escrow; returns the demand id. */
    static String escrow(String title, String price) throws Exception {
        // The published budget is 1000. The price passed to award is what leaves the employer's
        // balance.
        String id = publish(title, "budget", "1000");
        award(id, price);
        return id;
    }

    static WalletActivity wallet(MainActivity main) throws Exception {
        return fromMy(main, R.id.ly_wallet, WalletActivity.class);
    }

    static WalletActivity wallet(String phone) throws Exception {
        return wallet(login(phone, PASSWORD));
    }

    /** The employer's wallet, its first load done: no records yet. */
    static WalletActivity emptyWallet() throws Exception {
        WalletActivity wallet = wallet(EMPLOYER);
        toast("没有更多数据");
        return wallet;
    }

    static RecyclerView list(WalletActivity wallet) {
        return (RecyclerView) wallet.findViewById(R.id.list);
    }

    /** Scrolls the list to that row; returns its title and amount. */
    static String row(WalletActivity wallet, int i) {
        // The main looper runs for 100 ms so the scroll is laid out first. findViewByPosition
        // returns null for rows that are not on screen.
        list(wallet).scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list(wallet).getLayoutManager().findViewByPosition(i);
        return text(row, R.id.tv_title) + " " + text(row, R.id.tv_money);
    }

    /** The user drags the list: down from its top (refresh) or up past its end (load more). */
    static void drag(WalletActivity wallet, float dy) {
        View pull = wallet.findViewById(R.id.pull);
        long t = SystemClock.uptimeMillis();
        // A positive dy starts 10 px below the top and moves down, and a negative one starts 10 px
        // above the bottom and moves up. For example, dy −100 on a 500 px layout goes 490, 440,
        // 390.
        float y = dy > 0 ? 10 : pull.getHeight() - 10;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    @Test
    public void walletShowsRefreshedBalanceAndPagesRecordsOfEscrowAndPayout() throws Exception {
        MainActivity main = login(EMPLOYER, PASSWORD);
        String last = null;
        // Eleven demands at 10 each leave the employer 10000 − 11 × 10 = 9890, the balance awaited
        // below. They also make 11 records, one more than the first page of 10.
        for (int i = 1; i <= 11; i++) last = escrow("需求" + i, "10");
        // Only the last demand is accepted and passed. Its 10 goes to the facilitator 13900000001
        // as that user's single record, and the employer's record count stays at 11.
        applyAcceptance(last, "已完成");
        pay(last, "employer/validateDemand", "operation", "pass");
        final WalletActivity wallet = wallet(main);
        waitFor(() -> text(wallet, R.id.tv_money_number).equals("9890.00PB"));
        waitFor(() -> list(wallet).getAdapter().getItemCount() == 10);
        assertEquals("托管赏金 -10.00", row(wallet, 0));
        // Plain escrows show no bill icon. The recharge test checks that one published with an
        // invoice does.
        assertEquals(View.GONE, list(wallet).getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_bill).getVisibility());
        assertEquals("托管赏金 -10.00", row(wallet, 9));
        // Dragging up past the end loads the next page, which holds the eleventh record alone. The
        // second drag finds nothing more and says so.
        drag(wallet, -100);
        waitFor(() -> list(wallet).getAdapter().getItemCount() == 11);
        // Row 10 is read only to make sure it binds.
        row(wallet, 10);
        drag(wallet, -100);
        toast("没有更多数据");
        assertEquals(11, list(wallet).getAdapter().getItemCount());

        final WalletActivity facilitator = wallet("13900000001");
        waitFor(() -> list(facilitator).getAdapter().getItemCount() == 1);
        assertEquals("需求赏金收入 +10.00", row(facilitator, 0));
    }

    @Test
    public void rechargePromptReturnsToTheWalletWhichReloadsItsRecords() throws Exception {
        final WalletActivity wallet = emptyWallet();
        RechargePromptActivity prompt = go(wallet, R.id.tv_recharge, RechargePromptActivity.class);
        // The escrow happens while the prompt is open, so the record seen afterwards proves that
        // the wallet reloaded when the user came back.
        award(publish("道路效果图", "budget", "1000", "is_invoice", "1"), "50");
        click(prompt, R.id.bt_confirm);
        back(wallet, prompt);
        waitFor(() -> list(wallet).getAdapter().getItemCount() == 1);
        assertEquals("托管赏金 -50.00", row(wallet, 0));
        // the escrow of a demand published with an invoice shows the bill icon
        assertEquals(View.VISIBLE, list(wallet).getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_bill).getVisibility());
    }

    @Test
    public void withdrawalSavesTheBankAccountByCodeAndItsRecordShowsOnRefresh() throws Exception {
        final WalletActivity wallet = emptyWallet();
        final WithdrawActivity withdraw = go(wallet, R.id.tv_withdraw, WithdrawActivity.class);
        // With no bank account saved, the withdraw screen says so and opens the account screen
        // itself.
        toast("您还未设置提现账户");
        WithdrawAccountActivity account = next(withdraw, WithdrawAccountActivity.class);
        type(account, R.id.et_name, "张三");
        type(account, R.id.et_bank_number, "6222000011112222");
        type(account, R.id.et_bank, "示例银行");
        type(account, R.id.et_bank_adds, "示例支行");
        // The account is only saved with the SMS code sent to the employer's phone.
        smsCode(account, R.id.bt_send, EMPLOYER);
        click(account, R.id.confirm, "修改成功");
        back(withdraw, account);
        // The bank line joins the bank name and card number, then puts the holder on a new line.
        waitFor(() -> text(withdraw, R.id.tv_bank).equals("示例银行 6222000011112222\n张三"));
        type(withdraw, R.id.et_amount, "100");
        type(withdraw, R.id.et_password, "123456");
        click(withdraw, R.id.confirm, "提现申请成功");
        assertTrue(withdraw.isFinishing());
        // The balance drops from 10000 to 9900 once the withdrawal is accepted. The wallet's list
        // only shows the record after a pull-down refresh.
        waitFor(() -> App.getInstance().getUserBean().getMoney_PB() == 9900);
        // dy 600 drags down from the top, which is a pull long enough to refresh.
        drag(wallet, 600);
        waitFor(() -> list(wallet).getAdapter().getItemCount() == 1);
        assertEquals("提现至示例银行 -100.00", row(wallet, 0));
    }

    @Test
    public void withdrawNeedsASafePhoneThenAuthentication() throws Exception {
        MainActivity main = login(NEW_EMPLOYER, PASSWORD);
        // A new employer with no safe phone is stopped before the withdraw screen opens.
        click(wallet(main), R.id.tv_withdraw, "请先设置安全手机");
        // the first wallet's refresh of the user lands before the safe phone changes, never after
        answered();
        // The safe phone is set directly through the backend with the code it sent. A freshly
        // opened wallet then reloads the user, and the refusal moves on to the next step,
        // authentication.
        call(1002, "/user/SendSetSecurityPhoneMSGCode", "phone", "13700000002");
        call(1002, "/user/SetSafePhone", "phone", "13700000002", "msgCode", Server.lastSms("13700000002"));
        WalletActivity wallet = wallet(main);
        waitFor(() -> App.getInstance().getUserBean().getSafePhone() != null);
        click(wallet, R.id.tv_withdraw, "请先进行实名认证");
    }

    @Test
    public void withdrawAndBankAccountRefuseBadInput() throws Exception {
        // The bank account is saved through the backend first, so the withdraw screen opens with
        // it already filled in.
        call(1001, "/wallet/SendMSGCode_SetBankInfo");
        call(1001, "/wallet/SetBankInfo", "msgCode", Server.lastSms(EMPLOYER), "name", "张三", "card", "6222000011112222",
                "address", "示例支行", "bankName", "示例银行");
        WalletActivity wallet = wallet(EMPLOYER);
        final WithdrawActivity withdraw = go(wallet, R.id.tv_withdraw, WithdrawActivity.class);
        waitFor(() -> text(withdraw, R.id.tv_bank).startsWith("示例银行"));
        // 10000.01 is one cent over the 10000 balance.
        type(withdraw, R.id.et_amount, "10000.01");
        type(withdraw, R.id.et_password, "123456");
        click(withdraw, R.id.confirm, "提现金额不能超过余额");
        type(withdraw, R.id.et_amount, "100");
        // With a valid amount, the wrong pay password is refused and the screen stays open.
        type(withdraw, R.id.et_password, "654321");
        click(withdraw, R.id.confirm, "支付密码错误");
        assertFalse(withdraw.isFinishing());

        WithdrawAccountActivity account = go(withdraw, R.id.ly_bank, WithdrawAccountActivity.class);
        type(account, R.id.et_name, "李四");
        type(account, R.id.et_bank_number, "6222000033334444");
        type(account, R.id.et_bank, "示例银行");
        // With the branch address missing, the form counts as incomplete whatever the code. Once
        // the form is complete, the 5-digit code 00000 is rejected.
        type(account, R.id.et_verification, "00000");
        click(account, R.id.confirm, "请补全信息");
        type(account, R.id.et_bank_adds, "示例支行");
        click(account, R.id.confirm, "验证码错误");
        assertFalse(account.isFinishing());
    }

    @Test
    public void creditShowsTheLineOrTheApplyPrompt() throws Exception {
        WalletActivity wallet = wallet(EMPLOYER);
        final CreditActivity credit = go(wallet, R.id.tv_credit, CreditActivity.class);
        // The employer has a 50000 line. Its two day fields show 5 and 15, each padded to two
        // digits.
        waitFor(() -> text(credit, R.id.tv_my_money).equals("50000.00PB"));
        assertEquals("信用额度 50000.00PB", text(credit, R.id.tv_credit_money));
        assertEquals("05号", text(credit, R.id.tv_day));
        assertEquals("15号", text(credit, R.id.tv_yet_day));

        wallet = wallet(NEW_EMPLOYER);
        CreditActivity none = go(wallet, R.id.tv_credit, CreditActivity.class);
        // A user with no credit line gets a toast, the line is hidden, and the apply prompt is
        // shown; its link opens a web page.
        toast("您还没有信用额度");
        assertEquals(View.GONE, none.findViewById(R.id.ly_credit).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.ly_prompt).getVisibility());
        go(none, R.id.tv_prompt, WebActivity.class);
    }
}
