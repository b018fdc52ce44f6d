/*
 * Robolectric tests that drive the account screens as a user would, against the local
 * backend.Server. Each test types and taps through the views, then checks the next screen, toasts,
 * saved preferences, App's user and the chat client's current user. Server state carries over
 * between steps within a test, so the order of steps matters, as with the wrong-password counter.
 * Helpers such as start, go, next, type, click, toast and prefs are inherited from AppTestBase.
 */
package com.melsatro.yugai.pxwk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.melsatro.yugai.pxwk.fragment.MyFragment;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.CaptchaGenerator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: log in, third-party log in, register, forgotten password, auto-login, log out, conflict. */
public class AccountTest extends AppTestBase {
    /**
     * The saved password is not plain text but 16 characters, positions 8 to 23, of the upper-case
     * MD5 of PASSWORD.
     */
    static final String HASH = Utils.MD5(PASSWORD).toUpperCase().substring(8, 24);

    /**
     * Reads what the app saved under key, through the same Utils.takeData the app uses.
     */
    static String pref(String key) {
        return Utils.takeData(App.getInstance(), key);
    }

    static String myName(MainActivity main) {
        return text(page(main, MyFragment.class), R.id.tv_name);
    }

    /** Types the captcha into the dialog on show and confirms it. */
    static void captcha(String code) {
        // Fails unless the captcha dialog is already up, so callers must trigger it first.
        assertTrue(dialog().isShowing());
        ((TextView) dialog().findViewById(R.id.et_verification)).setText(code);
        tapText("确定");
    }

    @Test
    public void logInFromMyPage() throws Exception {
        // Marks the guide as seen, so launching goes straight to the main screen.
        prefs("guide", "yes");
        // The controller is kept so that a later intent can be delivered to this same main
        // instance.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class, started(launch(), MainActivity.class)).setup();
        MainActivity guest = running.get();
        click(guest, R.id.layout_my);
        assertEquals("登录/注册", myName(guest));
        tap(page(guest, MyFragment.class), R.id.ly_user);
        LoginActivity login = next(guest, LoginActivity.class);
        type(login, R.id.et_name, EMPLOYER);
        // Login stays disabled until both name and password are filled in.
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());
        type(login, R.id.et_password, PASSWORD);
        assertTrue(login.findViewById(R.id.bt_login).isEnabled());
        Intent back = starts(login, R.id.bt_login, MainActivity.class);
        assertTrue(login.isFinishing());
        // a single task: the main screen already running takes the intent, no second one stacks up
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, guest.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Handing the intent to the running guest instance, as single-task would, must switch its
        // My page to the logged-in name.
        running.newIntent(back);
        assertEquals("示例雇主", myName(guest));
        // A password login saves escrow as no, while the third-party logins below save yes, along
        // with type and openid.
        assertEquals("yes", pref("launch"));
        assertEquals("no", pref("escrow"));
        assertEquals(EMPLOYER, pref("phone"));
        assertEquals(HASH, pref("password"));
        // The chat account is the user id, 1001 for EMPLOYER.
        assertEquals("1001", EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void wrongPasswordsCountDownThenCaptchaThenLock() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_name, EMPLOYER);
        // the go key with the password empty is no failed attempt
        for (int i = 0; i < 3; i++) ((TextView) login.findViewById(R.id.et_password)).onEditorAction(EditorInfo.IME_ACTION_GO);
        // Those empty submits cost nothing: the countdown below still starts at four left.
        toast("请填写用户名和密码");
        type(login, R.id.et_password, "wrong");
        // Each wrong password lowers the count shown: attempts 1, 2 and 3 show 4, 3 and 2 left (5
        // - i).
        for (int i = 1; i <= 3; i++) {
            click(login, R.id.bt_login);
            final String left = "密码输入不正确,您还可以输入" + (5 - i) + "次";
            // The reply arrives asynchronously, so the test waits for the prompt text instead of
            // reading it at once.
            waitFor(() -> text(login, R.id.tv_login_prompt).equals(left));
        }
        assertEquals(View.VISIBLE, login.findViewById(R.id.ly_login_prompt).getVisibility());
        // With two attempts left, pressing login opens the captcha dialog instead of submitting.
        click(login, R.id.bt_login, "密码失误过多，请输入验证码");
        String first = CaptchaGenerator.getInstance().getCode();
        captcha("0000");
        toast("验证失败");
        // A wrong answer draws a new code, so the old one can't simply be retried.
        assertNotEquals(first, CaptchaGenerator.getInstance().getCode());
        // The correct code lets the attempt go through, and it fails on the password, leaving 1.
        click(login, R.id.bt_login);
        captcha(CaptchaGenerator.getInstance().getCode());
        toast("验证成功");
        waitFor(() -> text(login, R.id.tv_login_prompt).endsWith("1次"));
        click(login, R.id.bt_login);
        // The last allowed wrong attempt locks the account.
        captcha(CaptchaGenerator.getInstance().getCode());
        toast("密码错误次数过多，账号已锁定，请找回密码");
        // Toasts are cleared so the next check can't match the lock toast already shown.
        ShadowToast.reset();
        type(login, R.id.et_password, PASSWORD);
        // Once locked, even the right password gets the same refusal and no user is set.
        click(login, R.id.bt_login, "密码错误次数过多，账号已锁定，请找回密码");
        assertNull(App.getInstance().getUserBean());
    }

    @Test
    public void thirdPartyLogInFindsOrCreatesTheUser() throws Exception {
        // A third-party login needs no typing: tapping the iv_weixin icon lands on the main
        // screen.
        go(start(LoginActivity.class), R.id.iv_weixin, MainActivity.class);
        int id = App.getInstance().getUserBean().getId();
        // A new third-party user gets a generated nickname with this prefix.
        assertTrue(App.getInstance().getUserBean().getNckname().startsWith("微信用户"));
        assertEquals("yes", pref("escrow"));
        assertEquals("weixin", pref("type"));
        assertTrue(pref("openid").length() > 0);
        go(start(LoginActivity.class), R.id.iv_qq, MainActivity.class);
        // The other provider gives a different user, and the first provider later finds the same
        // id again.
        assertNotEquals(id, App.getInstance().getUserBean().getId());
        assertEquals("qq", pref("type"));
        go(start(LoginActivity.class), R.id.iv_weixin, MainActivity.class);
        assertEquals(id, App.getInstance().getUserBean().getId());
    }

    @Test
    public void registerFromLogInThenLogIn() throws Exception {
        RegisterActivity register = go(start(LoginActivity.class), R.id.tv_register, RegisterActivity.class);
        type(register, R.id.et_phone, "13700000009");
        // Sending the code starts the countdown, which disables bt_time.
        click(register, R.id.bt_time);
        assertFalse(register.findViewById(R.id.bt_time).isEnabled());
        // Lets the send finish, so Server.lastSms has the code for this phone.
        settle();
        assertEquals("平台协议", text(go(register, R.id.tv_protocol, WebActivity.class), R.id.title));
        type(register, R.id.et_verification, Server.lastSms("13700000009"));
        // Register stays disabled until a password is typed as well.
        assertFalse(register.findViewById(R.id.bt_register).isEnabled());
        type(register, R.id.et_password, "secret99");
        assertTrue(register.findViewById(R.id.bt_register).isEnabled());
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        // The agreement box must be ticked first; the next test shows the refusal without it.
        click(register, R.id.bt_register, "注册成功");
        assertTrue(register.isFinishing());
        // The new account then logs in with the password chosen at registration.
        login("13700000009", "secret99");
        assertEquals("13700000009", App.getInstance().getUserBean().getPhone());
    }

    @Test
    public void registerRefusesBadOrTakenPhoneWrongCodeAndNoAgreement() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        // A seven-digit number is refused locally before any code is sent, and the button stays
        // enabled.
        type(register, R.id.et_phone, "1380000");
        click(register, R.id.bt_time, "请检查手机号码是否正确");
        assertTrue(register.findViewById(R.id.bt_time).isEnabled());
        type(register, R.id.et_phone, EMPLOYER);
        // An already registered number is refused, again leaving the button usable.
        click(register, R.id.bt_time, "该手机号已注册");
        assertTrue(register.findViewById(R.id.bt_time).isEnabled());
        type(register, R.id.et_phone, "13700000009");
        click(register, R.id.bt_time);
        settle();
        // The agreement check comes before the code check: the wrong code is reported only once
        // the box is ticked.
        type(register, R.id.et_verification, "x" + Server.lastSms("13700000009"));
        type(register, R.id.et_password, "secret99");
        click(register, R.id.bt_register, "请勾选同意平台协议");
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        click(register, R.id.bt_register, "验证码错误");
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        ForgetActivity forget = go(start(LoginActivity.class), R.id.tv_forget, ForgetActivity.class);
        type(forget, R.id.et_phone, NEW_EMPLOYER);
        smsCode(forget, R.id.bt_time, NEW_EMPLOYER);
        // Next is enabled without checking the code; the code is only checked when the new
        // password is confirmed, as the following test shows.
        assertTrue(forget.findViewById(R.id.bt_next).isEnabled());
        NewPasswordActivity reset = go(forget, R.id.bt_next, NewPasswordActivity.class);
        // The forget screen finishes as the reset screen opens, so going back skips the code step.
        assertTrue(forget.isFinishing());
        type(reset, R.id.et_password, "fresh1");
        click(reset, R.id.bt_confirm, "密码修改成功");
        assertTrue(reset.isFinishing());
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_name, NEW_EMPLOYER);
        type(login, R.id.et_password, PASSWORD);
        // After the reset the old password is refused, and only the new one works.
        click(login, R.id.bt_login, "密码错误");
        login(NEW_EMPLOYER, "fresh1");
    }

    @Test
    public void forgottenPasswordRefusesWrongCodeUnknownPhoneAndShortPassword() throws Exception {
        ForgetActivity forget = start(ForgetActivity.class);
        type(forget, R.id.et_phone, "123");
        // A three-digit number fails the local check, and no request is made.
        click(forget, R.id.bt_time, "请输入正确的手机号码");
        type(forget, R.id.et_phone, "13700000009");
        click(forget, R.id.bt_time, "该手机号未注册");
        assertTrue(forget.findViewById(R.id.bt_time).isEnabled());
        type(forget, R.id.et_phone, NEW_EMPLOYER);
        click(forget, R.id.bt_time);
        settle();
        // the code is the phone's alone: the reply doesn't carry it, and the server refuses a wrong one
        assertFalse(call(1002, "/user/SendFindMSGCode", "Phone", NEW_EMPLOYER).containsKey("verification_code"));
        type(forget, R.id.et_verification, "x");
        // A wrong code still reaches the reset screen; it is rejected only on confirm.
        NewPasswordActivity reset = go(forget, R.id.bt_next, NewPasswordActivity.class);
        // Five characters keep confirm disabled, and six enable it.
        type(reset, R.id.et_password, "short");
        assertFalse(reset.findViewById(R.id.bt_confirm).isEnabled());
        type(reset, R.id.et_password, "fresh1");
        click(reset, R.id.bt_confirm, "验证码错误");
        assertFalse(reset.isFinishing());
    }

    @Test
    public void launchLogsInWithSavedPasswordOrOpenid() throws Exception {
        // These are the values a password login leaves behind, so the launch logs in by itself.
        prefs("guide", "yes", "launch", "yes", "escrow", "no", "phone", EMPLOYER, "password", HASH);
        MainActivity main = next(launch(), MainActivity.class);
        assertEquals("示例雇主", myName(main));
        // The iv_qq login replaces the saved values with the openid kind.
        go(start(LoginActivity.class), R.id.iv_qq, MainActivity.class);
        int id = App.getInstance().getUserBean().getId();
        // Clearing the in-memory user shows that the relaunch restores it from the saved values
        // alone.
        App.getInstance().setUserBean(null);
        next(launch(), MainActivity.class);
        assertEquals(id, App.getInstance().getUserBean().getId());
    }

    @Test
    public void launchRefusedOpensMainAsGuestAndOfflineOpensLogIn() throws Exception {
        // A saved hash the server refuses still opens main, but as a guest, with a 密码错误 toast.
        prefs("guide", "yes", "launch", "yes", "escrow", "no", "phone", EMPLOYER, "password", "0000000000000000");
        MainActivity main = next(launch(), MainActivity.class);
        toast("密码错误");
        assertNull(App.getInstance().getUserBean());
        assertEquals("登录/注册", myName(main));
        // With no server reply, launch opens the login screen instead of main; the finally
        // restarts the server for the tests that follow.
        Server.stop();
        try {
            next(launch(), LoginActivity.class);
        } finally {
            Server.start(PORT);
        }
        assertNull(App.getInstance().getUserBean());
    }

    @Test
    public void logOutFromUserCenter() throws Exception {
        MainActivity main = login(EMPLOYER, PASSWORD);
        UserCenterActivity center = fromMy(main, R.id.ly_user, UserCenterActivity.class);
        // Exiting first asks for confirmation in a dialog; nothing is cleared before it is
        // confirmed.
        click(center, R.id.bt_exit);
        dialog().findViewById(R.id.confirm).performClick();
        assertTrue(center.isFinishing());
        // Result code 9 tells the main screen to reset its My page; here it is delivered to main
        // by hand.
        assertEquals(9, shadowOf(center).getResultCode());
        assertNull(App.getInstance().getUserBean());
        assertNull(EMChatManager.getInstance().getCurrentUser());
        assertEquals("no", pref("launch"));
        // Logging out blanks the saved password and turns launch off, so the next start doesn't
        // log in again.
        assertEquals("", pref("password"));
        shadowOf(main).receiveResult(center.getIntent(), 9, null);
        // Idling the main looper runs the result handling before the name is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录/注册", myName(main));
    }

    @Test
    public void accountUsedElsewhereSendsUserToLogIn() throws Exception {
        MainActivity main = login(EMPLOYER, PASSWORD);
        // Triggers the conflict path, which App's receiver answers by opening login with
        // isConflict set.
        EMChatManager.getInstance().conflict();
        LoginActivity login = next(main, LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("isConflict", false));
        // Backing out of a conflict login starts a new main screen rather than returning to the
        // old one.
        login.onBackPressed();
        // the main screen starts a task of its own, with the old screens gone
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, started(login, MainActivity.class).getFlags() & task);
    }
}
