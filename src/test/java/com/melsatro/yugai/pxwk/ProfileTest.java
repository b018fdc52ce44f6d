/*
 * Runs the profile area of the app under Robolectric against the local backend. Each test logs in,
 * walks real screens by clicking views, typing, picking pictures and reading toasts, then checks
 * the views, the user bean held by App or the backend's own records. The static helpers chain
 * together: my logs in and opens the tab, and userCenter waits until the profile has loaded.
 * securityCheck passes the SMS step, and pickImage answers the picker that the last click started
 * with a file served by the backend. The order of steps matters because each result is delivered
 * to the screen that started the next one.
 */
package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;
import com.melsatro.yugai.pxwk.util.App;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: profile, safe phone and email, passwords, certification, settings and about. */
public class ProfileTest extends AppTestBase {

    /** Logs in and opens the "my" tab. */
    static MainActivity my(String phone) throws Exception {
        MainActivity main = login(phone, PASSWORD);
        click(main, R.id.layout_my);
        return main;
    }

    /** Opens the profile from the "my" tab, filled from the backend. */
    static UserCenterActivity userCenter(MainActivity main) throws Exception {
        final UserCenterActivity uc = go(main, R.id.ly_user, UserCenterActivity.class);
        // Waiting on the phone field shows that the profile reply has been applied. Even an
        // account without a safe phone gets a non-empty placeholder there, so the wait ends for
        // every account.
        waitFor(() -> text(uc, R.id.tv_phone).length() > 0);
        return uc;
    }

    /** AlterSafetyActivity: the code sent to the safe phone; brings up the screen it leads to. */
    static <T extends Activity> T securityCheck(AlterSafetyActivity check, String phone, Class<T> next) throws Exception {
        // The code has to be requested and filled in before confirm is pressed, otherwise the next
        // screen is never started.
        smsCode(check, R.id.bt_time, phone);
        return go(check, R.id.bt_confirm, next);
    }

    /** A real picture on the device: a square of that colour. */
    static File image(Activity activity, String colour) throws Exception {
        // The file is named by its colour in the app's own files dir, so two different colours in
        // one test give two distinct files.
        File file = new File(activity.getFilesDir(), colour + ".png");
        try (InputStream in = new URL("http://localhost:" + PORT + "/img/" + colour + ".png").openStream()) {
            // REPLACE_EXISTING lets the same colour be fetched twice in one test; without it
            // Files.copy throws FileAlreadyExistsException on the second call.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** The user picks a picture in the picker that CameraPhotoUtils opened. */
    static void pickImage(Activity activity, String colour) throws Exception {
        // getNextStartedActivity takes the most recently started intent, so the picker must be the
        // last screen started since the click that opened it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(activity, colour))));
    }

    static void save(Activity a, int item, String toast) throws Exception {
        // Earlier toasts are cleared so that the expected text can only come from this menu
        // action.
        ShadowToast.reset();
        shadowOf(a).clickMenuItem(item);
        toast(toast);
    }

    @Test
    public void profileChangesAvatarNameAndSkills() throws Exception {
        UserCenterActivity uc = userCenter(my(EMPLOYER));
        assertEquals("示例雇主", text(uc, R.id.tv_name));
        assertEquals("employer@example.com", text(uc, R.id.tv_email));

        click(uc, R.id.ly_head);
        // The first entry of the sheet opened by the avatar row starts the picker that pickImage
        // then answers.
        sheet(0);
        pickImage(uc, "00FF00");
        toast("上传成功");
        // The uploaded portrait now points at a file the backend serves, and the bean was updated
        // without reloading the profile.
        assertTrue(App.getInstance().getUserBean().getPortrait_url().startsWith("http://localhost:8765/files/"));

        AlterNameActivity alter = go(uc, R.id.ly_name, AlterNameActivity.class);
        // The slash is typed on purpose: the stored name comes back without it, so the field
        // filters it out.
        type(alter, R.id.et_name, "新的/昵称");
        save(alter, R.id.confirm, "修改成功");
        back(uc, alter);
        assertEquals("新的昵称", text(uc, R.id.tv_name));

        final SkillManageActivity skills = go(uc, R.id.ly_skill, SkillManageActivity.class);
        // The add entry only becomes visible once the skill list has loaded; clicking it earlier
        // opens nothing.
        waitFor(() -> skills.findViewById(R.id.layout_select).getVisibility() == View.VISIBLE);
        SkillSelectActivity select = go(skills, R.id.layout_select, SkillSelectActivity.class);
        click(select, R.id.cb_one);
        click(select, R.id.cb_three);
        click(select, R.id.bt_confirm);
        back(skills, select);
        final ListView list = (ListView) skills.findViewById(R.id.list);
        // Two ticked boxes give exactly two rows, and the second row is the one checked at
        // cb_three.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("BIM设计", list.getAdapter().getItem(1));

        uc.onBackPressed();
        // Leaving the profile hands result code 9 back to the "my" tab.
        assertEquals(9, shadowOf(uc).getResultCode());
    }

    @Test
    public void myPageShowsTheNewNicknameOnReturn() throws Exception {
        MainActivity main = my(EMPLOYER);
        UserCenterActivity uc = userCenter(main);
        // Pausing main first makes the later resume look like a real return, which is when the tab
        // reloads the name.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        AlterNameActivity alter = go(uc, R.id.ly_name, AlterNameActivity.class);
        type(alter, R.id.et_name, "改过的昵称");
        save(alter, R.id.confirm, "修改成功");
        back(uc, alter);
        uc.onBackPressed();
        back(main, uc);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        // Idling drains the work posted by onResume so the name is read after it has been applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("改过的昵称", AccountTest.myName(main));
    }

    @Test
    public void nicknameIsFilteredWhileTypingAndChecked() throws Exception {
        UserCenterActivity uc = userCenter(my(EMPLOYER));
        AlterNameActivity alter = go(uc, R.id.ly_name, AlterNameActivity.class);
        EditText name = (EditText) alter.findViewById(R.id.et_name);
        name.setText("");
        // A single emoji (a surrogate pair) is rejected while it is typed, while Chinese
        // characters and a full-width comma pass.
        name.append("\uD83D\uDE00");
        assertEquals("", name.getText().toString());
        name.append("小明");
        name.append("，");
        assertEquals("小明，", name.getText().toString());
        type(alter, R.id.et_name, "abc");
        // Three Latin letters and nine Chinese characters are both refused before any request is
        // made.
        save(alter, R.id.confirm, "昵称不符合规范，请重新修改");
        type(alter, R.id.et_name, "一二三四五六七八九");
        save(alter, R.id.confirm, "昵称不符合规范，请重新修改");
        type(alter, R.id.et_name, "新手雇主");
        // A nickname already held by another account is refused by the backend, and the screen
        // stays open for another try.
        save(alter, R.id.confirm, "该昵称已被使用");
        assertFalse(alter.isFinishing());
    }

    @Test
    public void safePhoneIsSetThenChanged() throws Exception {
        UserCenterActivity uc = userCenter(my(NEW_EMPLOYER));
        assertEquals("立即设置", text(uc, R.id.tv_phone));
        // Identity certification needs a safe phone, so the click only warns and starts the phone
        // setup instead.
        click(uc, R.id.ly_identity, "请先认证手机号码");
        started(uc, SettingPhoneActivity.class);
        NoPhoneActivity no = go(uc, R.id.ly_phone, NoPhoneActivity.class);
        assertEquals("手机设置", text(no, R.id.title));
        SettingPhoneActivity set = go(no, R.id.bt_setting, SettingPhoneActivity.class);
        type(set, R.id.et_phone, "12345678901");
        // Eleven digits are not enough; this number is refused as malformed before any SMS is
        // sent.
        click(set, R.id.bt_time, "请输入正确的手机号码");
        type(set, R.id.et_phone, "13700000002");
        // Confirm stays disabled until a code has been requested.
        assertFalse(set.findViewById(R.id.bt_confirm).isEnabled());
        smsCode(set, R.id.bt_time, "13700000002");
        click(set, R.id.bt_confirm, "手机绑定成功");
        back(no, set);
        back(uc, no);
        // The stored phone is shown masked as the first three digits, three stars and the last
        // four.
        assertEquals("137***0002", text(uc, R.id.tv_phone));

        AlterSafetyActivity check = go(uc, R.id.ly_phone, AlterSafetyActivity.class);
        assertEquals("137***0002", text(check, R.id.tv_phone_number));
        NewPhoneActivity change = securityCheck(check, "13700000002", NewPhoneActivity.class);
        type(change, R.id.et_phone, "15900000002");
        smsCode(change, R.id.bt_time, "15900000002");
        // This is the code the new phone received, which smsCode filled in.
        String sent = text(change, R.id.et_verification);
        // the code that went to the old phone doesn't set the new one
        type(change, R.id.et_verification, Server.lastSms("13700000002"));
        // A code that was sent to the old phone is refused for the new number, and the screen
        // stays open.
        click(change, R.id.bt_confirm, "验证码错误");
        assertFalse(change.isFinishing());
        type(change, R.id.et_verification, sent);
        click(change, R.id.bt_confirm);
        back(check, change);
        back(uc, check);
        assertEquals("159***0002", text(uc, R.id.tv_phone));
        // The bean holds the full number, while only the view is masked.
        assertEquals("15900000002", App.getInstance().getUserBean().getSafePhone());
    }

    @Test
    public void safeEmailIsChanged() throws Exception {
        UserCenterActivity uc = userCenter(my(EMPLOYER));
        AlterSafetyActivity check = go(uc, R.id.ly_email, AlterSafetyActivity.class);
        // the code is the safe phone's alone: the reply doesn't carry it, and the server refuses a wrong one
        click(check, R.id.bt_time);
        // The click's request must be answered before its reply can be inspected.
        answered();
        assertFalse(call(1001, "/user/SendUpdateSecurityMSGCode").containsKey("verification_code"));
        // An invented code passes the local step, but the server refuses it later when the email
        // is saved.
        type(check, R.id.et_verification, "000");
        AlterConfirmActivity wrong = go(check, R.id.bt_confirm, AlterConfirmActivity.class);
        type(wrong, R.id.et_text, "boss@example.org");
        click(wrong, R.id.bt_ok, "验证码错误");
        AlterConfirmActivity confirm = securityCheck(check, EMPLOYER, AlterConfirmActivity.class);
        // A text without @ is refused locally as not an email.
        type(confirm, R.id.et_text, "boss.example.org");
        click(confirm, R.id.bt_ok, "请输入正确的邮箱");
        type(confirm, R.id.et_text, "boss@example.org");
        click(confirm, R.id.bt_ok, "请在邮箱中查收并确认修改");
        back(check, confirm);
        back(uc, check);
        assertEquals("boss@example.org", text(uc, R.id.tv_email));
    }

    @Test
    public void loginAndPayPasswordsAreChanged() throws Exception {
        UserCenterActivity uc = userCenter(my(EMPLOYER));
        SelectTypeActivity select = go(uc, R.id.ly_password, SelectTypeActivity.class);
        AlterSafetyActivity check = go(select, R.id.ly_one, AlterSafetyActivity.class);
        PayPasswordActivity login = securityCheck(check, EMPLOYER, PayPasswordActivity.class);
        type(login, R.id.et_password, "abcdef");
        // Letters alone are refused; the password needs 6 to 16 characters mixing letters and
        // digits.
        click(login, R.id.bt_confirm, "请输入6-16位英数字组合密码");
        type(login, R.id.et_password, "abc12345");
        click(login, R.id.bt_confirm, "密码修改成功");

        AlterSafetyActivity check2 = go(select, R.id.ly_two, AlterSafetyActivity.class);
        smsCode(check2, R.id.bt_time, EMPLOYER);
        PayPasswordActivity pay = go(check2, R.id.bt_confirm, PayPasswordActivity.class);
        type(pay, R.id.et_password, "6543210");
        // Seven digits are typed, but the field keeps only six, so the pay password can never be
        // longer.
        assertEquals("654321", text(pay, R.id.et_password));
        click(pay, R.id.bt_confirm, "密码保存成功");
        waitFor(pay::isFinishing);
        // A saved pay password finishes the screen with result code 123.
        assertEquals(123, shadowOf(pay).getResultCode());
        // Logging in with the new password shows that the first change reached the backend.
        login(EMPLOYER, "abc12345");
    }

    /** Employer 1002 (not certified) gets a safe phone at the backend, then opens 实名认证. */
    static UserCenterActivity uncertified() throws Exception {
        MainActivity main = my(NEW_EMPLOYER);
        // The safe phone is set straight through the backend, using the code the server recorded
        // for that number, so the test skips the phone screens.
        call(1002, "/user/SendSetSecurityPhoneMSGCode", "phone", "13700000002");
        call(1002, "/user/SetSafePhone", "phone", "13700000002", "msgCode", Server.lastSms("13700000002"));
        UserCenterActivity uc = userCenter(main);
        assertEquals("137***0002", text(uc, R.id.tv_phone));
        assertEquals("未认证", text(uc, R.id.tv_identity));
        // With a phone set, the identity row opens the chooser between personal and company
        // certification.
        click(uc, R.id.ly_identity);
        return uc;
    }

    @Test
    public void personalCertificationIsSent() throws Exception {
        UserCenterActivity uc = uncertified();
        SelectTypeActivity select = next(uc, SelectTypeActivity.class);
        PersonAuthActivity auth = go(select, R.id.ly_one, PersonAuthActivity.class);
        click(auth, R.id.confirm, "请补全所有信息");
        type(auth, R.id.et_name, "王小明");
        // Thirteen digits are refused; the accepted number below has 18 characters, the last one
        // being X.
        type(auth, R.id.et_id, "1101011990030");
        click(auth, R.id.confirm, "身份证号码格式不对");
        type(auth, R.id.et_id, "11010119900307123X");
        click(auth, R.id.img1);
        pickImage(auth, "FF0000");
        // Only the first picture is set, so the form still asks for the second.
        click(auth, R.id.confirm, "请补全图片");
        click(auth, R.id.img2);
        pickImage(auth, "0000FF");
        click(auth, R.id.confirm, "提交申请成功，请等待审核");
        waitFor(auth::isFinishing);
        assertEquals(123, shadowOf(auth).getResultCode());
        // grrz becomes 1 once the request is sent, and the profile shows the pending state.
        assertEquals(1, App.getInstance().getUserBean().getGrrz());
        // The chooser does not close itself, so it is finished by hand to return to the profile.
        select.finish();
        back(uc, select);
        assertEquals("认证中", text(uc, R.id.tv_identity));
    }

    @Test
    public void companyCertificationIsSent() throws Exception {
        SelectTypeActivity select = next(uncertified(), SelectTypeActivity.class);
        EnterpriseAuthActivity auth = go(select, R.id.ly_two, EnterpriseAuthActivity.class);
        // Every text field gets the same word; only the ID number needs a real format.
        for (int id : new int[]{R.id.et_name, R.id.et_corporate_address, R.id.et_enterprise_address, R.id.et_enterprise_name,
                R.id.et_enterprise_phone, R.id.et_license_number, R.id.et_organization_code}) type(auth, id, "示例");
        type(auth, R.id.et_id, "110101199003071234");
        click(auth, R.id.bt_corporate_address);
        // Confirming the region picker without moving it gives its first region.
        tapText("确定");
        assertEquals("北京市东城区", text(auth, R.id.bt_corporate_address));
        int[] imgs = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
        for (int i = 0; i < 4; i++) {
            click(auth, imgs[i]);
            // The colours FF0000 to FF0030 give four distinct files, one per picture slot.
            pickImage(auth, "FF00" + i + "0");
        }
        // The enterprise address is still unset, so the form refuses until that picker is
        // confirmed too.
        click(auth, R.id.confirm, "请补全所有信息");
        click(auth, R.id.bt_enterprise_address);
        tapText("确定");
        click(auth, R.id.confirm, "提交申请成功，请等待审核");
        waitFor(auth::isFinishing);
        assertEquals(123, shadowOf(auth).getResultCode());
        assertEquals(1, App.getInstance().getUserBean().getQyrz());
    }

    @Test
    public void settingsClearCacheAndChatsAndKeepSwitches() throws Exception {
        MainActivity main = my(EMPLOYER);
        File junk = new File(main.getCacheDir(), "junk.bin");
        // 5 << 20 is 5,242,880 bytes, which is 5 MiB. The pattern therefore accepts 5M, or 5.0x M
        // when a few other cached files add to it.
        Files.write(junk.toPath(), new byte[5 << 20]);
        // Delivering one message creates a conversation, so clearing chats has something to
        // remove.
        EMChatManager.getInstance().deliver(new EMMessage("2001", "1001", "你好"));
        SettingActivity setting = go(main, R.id.ly_setting, SettingActivity.class);
        assertTrue(text(setting, R.id.tv_size), text(setting, R.id.tv_size).matches("5(\\.0\\d)?M"));
        click(setting, R.id.ly_cache);
        // Clearing the cache resets the size to 0K and deletes the file itself.
        assertEquals("0K", text(setting, R.id.tv_size));
        assertFalse(junk.exists());

        click(setting, R.id.ly_clear);
        sheet(0);
        toast("清除成功");
        assertTrue(EMChatManager.getInstance().getAllConversations().isEmpty());

        // ly_setting inside the settings screen opens the notification settings, and the click
        // turns vibration off.
        click(go(setting, R.id.ly_setting, NotificationSetting.class), R.id.switch_shake);
        assertFalse(EaseUI.getInstance().getSettingsProvider().isMsgVibrateAllowed(null));
        // A freshly opened notification screen shows the switch off, so the choice was stored and
        // not just shown.
        assertFalse(((CompoundButton) go(setting, R.id.ly_setting, NotificationSetting.class).findViewById(R.id.switch_shake)).isChecked());
    }

    /** The feedback screen's picture at that place, laid out. */
    static View slot(Activity a, int position) {
        RecyclerView photos = list(a, R.id.rv_photos);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the slot has to be on screen.
        return photos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_photo);
    }

    static AboutActivity about() throws Exception {
        MainActivity main = my(EMPLOYER);
        AboutActivity about = go(main, R.id.ly_about, AboutActivity.class);
        // Every about test starts from this version text, so a newer release shows as an update.
        assertEquals("当前版本 V1.0", text(about, R.id.tv_versions));
        return about;
    }

    @Test
    public void aboutOffersNewVersionAndInstallsIt() throws Exception {
        // Release 2, named 1.1, is registered with the three bytes of "apk" as its archive.
        Server.release(2, "1.1", "修复若干问题", "apk".getBytes());
        AboutActivity about = about();
        // With a newer release available, the up-to-date text is hidden.
        assertEquals(View.GONE, about.findViewById(R.id.tv_update).getVisibility());
        UpdateActivity update = go(about, R.id.layout_update, UpdateActivity.class);
        assertEquals("未下载", text(update, R.id.tv_state));
        assertEquals("修复若干问题", text(update, R.id.tv_explain));
        // Until package info is registered for the downloaded file it does not parse, and install
        // reports a failed download.
        click(update, R.id.tv_install, "文件下载失败");

        // the device's parse of the downloaded archive: this app, signed like the installed one
        File apk = new File(Environment.getExternalStorageDirectory(), "pxwk.apk");
        PackageInfo ours = update.getPackageManager().getPackageInfo(update.getPackageName(), 0);
        // The signature is set on the installed package and on the archive's info so the two
        // match.
        ours.signatures = new Signature[]{new Signature("0a0b0c")};
        shadowOf(update.getPackageManager()).installPackage(ours);
        shadowOf(update.getPackageManager()).setPackageArchiveInfo(apk.getPath(), ours);
        click(update, R.id.tv_install, "更新成功，正在安装" + apk.getPath());
        // Install starts an activity with the package archive MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(update).getNextStartedActivity().getType());
        // The downloaded file holds exactly the bytes the release was registered with.
        assertEquals("apk", new String(Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void aboutPagesCallAndFeedback() throws Exception {
        AboutActivity about = about();
        // With no newer release, the up-to-date text is shown.
        assertEquals("已是最新版本", text(about, R.id.tv_update));
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_update).getVisibility());
        assertEquals("平台协议", text(go(about, R.id.layout_protocol, WebActivity.class), R.id.title));
        click(about, R.id.layout_call);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dial is started after the dialog's click, so the looper is idled before checking.
        ShadowLooper.idleMainLooper();
        assertEquals("tel:01234567890", shadowOf(about).getNextStartedActivity().getDataString());

        FeedbackActivity feedback = go(about, R.id.layout_opinion, FeedbackActivity.class);
        save(feedback, R.id.ok, "请输入内容后再提交");
        // Spaces alone are refused separately from an empty text.
        type(feedback, R.id.et_text, "   ");
        save(feedback, R.id.ok, "不能输入全空格");
        type(feedback, R.id.et_text, "希望增加夜间模式");
        slot(feedback, 0).performClick();
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        // The picker allows at most five pictures.
        assertEquals(5, picker.getIntExtra("MAX_COUNT", 0));
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 5; i++) paths.add(image(feedback, "00FF0" + i).getPath());
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        slot(feedback, 5).performClick();
        // Once five pictures are chosen, clicking the cell after them starts nothing.
        assertNull(shadowOf(feedback).getNextStartedActivity());
        save(feedback, R.id.ok, "反馈提交成功");
        waitFor(feedback::isFinishing);
    }
}
