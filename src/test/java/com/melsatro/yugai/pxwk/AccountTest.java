package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.melsatro.yugai.pxwk.fragment.MyFragment;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.EaseMobHelp;
import com.melsatro.yugai.pxwk.util.Utils;
import com.melsatro.yugai.pxwk.widget.CaptchaGenerator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: log in, third-party log in, register, forgotten password, auto-login, log out, conflict. */
public class AccountTest extends AppTestBase {
    static final String HASH = Utils.MD5(PASSWORD).toUpperCase().substring(8, 24);

    static void prefs(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        Utils.saveData(App.getInstance(), map);
    }

    static String pref(String key) {
        return Utils.takeData(App.getInstance(), key);
    }

    /** The app's start: the splash screen, past its one-second wait. */
    static LaunchActivity launch() {
        prefs("guide", "yes");
        LaunchActivity launch = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return launch;
    }

    /** Forgets the screens started so far (MainActivity also asks for permissions), so next() sees only new ones. */
    static void clear(Activity a) {
        shadowOf(a).clearNextStartedActivities();
    }

    static View myPage(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) return f.getView();
        throw new AssertionError("no MyFragment");
    }

    static String myName(MainActivity main) {
        return ((TextView) myPage(main).findViewById(R.id.tv_name)).getText().toString();
    }

    /** The view with this text. */
    static View byText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the captcha into the dialog on show and confirms it. */
    static void captcha(String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_verification)).setText(code);
        byText(dialog.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logInFromMyPage() throws Exception {
        MainActivity guest = next(launch(), MainActivity.class);
        click(guest, R.id.layout_my);
        assertEquals("登录/注册", myName(guest));
        myPage(guest).findViewById(R.id.ly_user).performClick();
        Intent intent = shadowOf(guest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, intent);
        type(login, R.id.et_name, EMPLOYER);
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());
        type(login, R.id.et_password, PASSWORD);
        assertTrue(login.findViewById(R.id.bt_login).isEnabled());
        click(login, R.id.bt_login);
        MainActivity main = next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("示例雇主", myName(main));
        assertEquals("yes", pref("launch"));
        assertEquals("no", pref("escrow"));
        assertEquals(EMPLOYER, pref("phone"));
        assertEquals(HASH, pref("password"));
        assertEquals("1001", EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void wrongPasswordsCountDownThenCaptchaThenLock() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_name, EMPLOYER);
        type(login, R.id.et_password, "wrong");
        for (int i = 1; i <= 3; i++) {
            click(login, R.id.bt_login);
            final String left = "密码输入不正确,您还可以输入" + (5 - i) + "次";
            waitFor(() -> text(login, R.id.tv_login_prompt).equals(left));
        }
        assertEquals(View.VISIBLE, login.findViewById(R.id.ly_login_prompt).getVisibility());
        click(login, R.id.bt_login);
        toast("密码失误过多，请输入验证码");
        String first = CaptchaGenerator.getInstance().getCode();
        captcha("0000");
        toast("验证失败");
        assertNotEquals(first, CaptchaGenerator.getInstance().getCode());
        click(login, R.id.bt_login);
        captcha(CaptchaGenerator.getInstance().getCode());
        toast("验证成功");
        waitFor(() -> text(login, R.id.tv_login_prompt).endsWith("1次"));
        click(login, R.id.bt_login);
        captcha(CaptchaGenerator.getInstance().getCode());
        toast("密码错误次数过多，账号已锁定，请找回密码");
        ShadowToast.reset();
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.bt_login);
        toast("密码错误次数过多，账号已锁定，请找回密码");
        assertNull(App.getInstance().getUserBean());
    }

    @Test
    public void thirdPartyLogInFindsOrCreatesTheUser() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.iv_weixin);
        clear(next(login, MainActivity.class));
        int id = App.getInstance().getUserBean().getId();
        assertTrue(App.getInstance().getUserBean().getNckname().startsWith("微信用户"));
        assertEquals("yes", pref("escrow"));
        assertEquals("weixin", pref("type"));
        assertTrue(pref("openid").length() > 0);
        login = start(LoginActivity.class);
        click(login, R.id.iv_qq);
        clear(next(login, MainActivity.class));
        assertNotEquals(id, App.getInstance().getUserBean().getId());
        assertEquals("qq", pref("type"));
        login = start(LoginActivity.class);
        click(login, R.id.iv_weixin);
        next(login, MainActivity.class);
        assertEquals(id, App.getInstance().getUserBean().getId());
    }

    @Test
    public void registerFromLogInThenLogIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = start(RegisterActivity.class, intent);
        type(register, R.id.et_phone, "13700000009");
        click(register, R.id.bt_time);
        assertFalse(register.findViewById(R.id.bt_time).isEnabled());
        settle();
        click(register, R.id.tv_protocol);
        WebActivity web = next(register, WebActivity.class);
        assertEquals("平台协议", text(web, R.id.title));
        type(register, R.id.et_verification, Server.lastSms("13700000009"));
        assertFalse(register.findViewById(R.id.bt_register).isEnabled());
        type(register, R.id.et_password, "secret99");
        assertTrue(register.findViewById(R.id.bt_register).isEnabled());
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        click(register, R.id.bt_register);
        toast("注册成功");
        assertTrue(register.isFinishing());
        login("13700000009", "secret99");
        assertEquals("13700000009", App.getInstance().getUserBean().getPhone());
    }

    @Test
    public void registerRefusesBadOrTakenPhoneWrongCodeAndNoAgreement() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, "1380000");
        click(register, R.id.bt_time);
        toast("请检查手机号码是否正确");
        assertTrue(register.findViewById(R.id.bt_time).isEnabled());
        type(register, R.id.et_phone, EMPLOYER);
        click(register, R.id.bt_time);
        toast("该手机号已注册");
        assertTrue(register.findViewById(R.id.bt_time).isEnabled());
        type(register, R.id.et_phone, "13700000009");
        click(register, R.id.bt_time);
        settle();
        type(register, R.id.et_verification, "x" + Server.lastSms("13700000009"));
        type(register, R.id.et_password, "secret99");
        click(register, R.id.bt_register);
        toast("请勾选同意平台协议");
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        click(register, R.id.bt_register);
        toast("验证码错误");
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget);
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget, R.id.et_phone, NEW_EMPLOYER);
        click(forget, R.id.bt_time);
        settle();
        type(forget, R.id.et_verification, Server.lastSms(NEW_EMPLOYER));
        assertTrue(forget.findViewById(R.id.bt_next).isEnabled());
        click(forget, R.id.bt_next);
        Intent intent = shadowOf(forget).getNextStartedActivityForResult().intent;
        assertTrue(forget.isFinishing());
        NewPasswordActivity reset = start(NewPasswordActivity.class, intent);
        type(reset, R.id.et_password, "fresh1");
        click(reset, R.id.bt_confirm);
        toast("密码修改成功");
        assertTrue(reset.isFinishing());
        login = start(LoginActivity.class);
        type(login, R.id.et_name, NEW_EMPLOYER);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.bt_login);
        toast("密码错误");
        login(NEW_EMPLOYER, "fresh1");
    }

    @Test
    public void forgottenPasswordRefusesWrongCodeUnknownPhoneAndShortPassword() throws Exception {
        ForgetActivity forget = start(ForgetActivity.class);
        type(forget, R.id.et_phone, "123");
        click(forget, R.id.bt_time);
        toast("请输入正确的手机号码");
        type(forget, R.id.et_phone, "13700000009");
        click(forget, R.id.bt_time);
        toast("该手机号未注册");
        assertTrue(forget.findViewById(R.id.bt_time).isEnabled());
        type(forget, R.id.et_phone, NEW_EMPLOYER);
        click(forget, R.id.bt_time);
        settle();
        type(forget, R.id.et_verification, "x");
        click(forget, R.id.bt_next);
        toast("验证码不正确");
        assertFalse(forget.isFinishing());
        NewPasswordActivity reset = start(NewPasswordActivity.class);
        type(reset, R.id.et_password, "short");
        assertFalse(reset.findViewById(R.id.bt_confirm).isEnabled());
    }

    @Test
    public void launchLogsInWithSavedPasswordOrOpenid() throws Exception {
        prefs("launch", "yes", "escrow", "no", "phone", EMPLOYER, "password", HASH);
        MainActivity main = next(launch(), MainActivity.class);
        assertEquals("示例雇主", myName(main));
        clear(main);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.iv_qq);
        clear(next(login, MainActivity.class));
        int id = App.getInstance().getUserBean().getId();
        App.getInstance().setUserBean(null);
        next(launch(), MainActivity.class);
        assertEquals(id, App.getInstance().getUserBean().getId());
    }

    @Test
    public void launchRefusedOpensMainAsGuestAndOfflineOpensLogIn() throws Exception {
        prefs("launch", "yes", "escrow", "no", "phone", EMPLOYER, "password", "0000000000000000");
        MainActivity main = next(launch(), MainActivity.class);
        toast("密码错误");
        assertNull(App.getInstance().getUserBean());
        assertEquals("登录/注册", myName(main));
        clear(main);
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
        clear(main);
        click(main, R.id.layout_my);
        myPage(main).findViewById(R.id.ly_user).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        UserCenterActivity center = start(UserCenterActivity.class, intent);
        click(center, R.id.bt_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(center.isFinishing());
        assertEquals(9, shadowOf(center).getResultCode());
        assertNull(App.getInstance().getUserBean());
        assertNull(EMChatManager.getInstance().getCurrentUser());
        assertEquals("no", pref("launch"));
        assertEquals("", pref("password"));
        shadowOf(main).receiveResult(intent, 9, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录/注册", myName(main));
    }

    @Test
    public void accountUsedElsewhereSendsUserToLogIn() throws Exception {
        clear(login(EMPLOYER, PASSWORD));
        Field f = EaseMobHelp.class.getDeclaredField("connectionListener");
        f.setAccessible(true);
        ((EMConnectionListener) f.get(EaseMobHelp.getInstance())).onDisconnected(-1014);
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(App.getInstance()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getBooleanExtra("isConflict", false));
        LoginActivity login = start(LoginActivity.class, started[0]);
        login.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
