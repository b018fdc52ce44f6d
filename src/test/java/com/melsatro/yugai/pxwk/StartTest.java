package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.entity.Facilitator;
import com.melsatro.yugai.pxwk.entity.Version;
import com.melsatro.yugai.pxwk.fragment.HomeMain;
import com.melsatro.yugai.pxwk.fragment.MessageFragment;
import com.melsatro.yugai.pxwk.fragment.MyFragment;
import com.melsatro.yugai.pxwk.fragment.TalkFragment;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: launch, first-run guide, the main screen and its four pages, the version check, the "my" page. */
public class StartTest extends AppTestBase {

    /** The fragment's own view (MyFragment's tv_name and iv_head ids occur elsewhere in MainActivity too). */
    static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The splash screen past its one-second wait. */
    static LaunchActivity launch() {
        LaunchActivity launch = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return launch;
    }

    /** Taps a view inside a page (ButterKnife takes one tap per main-loop turn). */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstRunShowsGuideThenMainPages() throws Exception {
        LaunchActivity launch = launch();
        GuideActivity guide = next(launch, GuideActivity.class);
        assertTrue(launch.isFinishing());
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 1; i < 3; i++) {
            assertEquals(View.GONE, guide.findViewById(R.id.bt_start).getVisibility());
            pager.setCurrentItem(i);
        }
        assertEquals(View.VISIBLE, guide.findViewById(R.id.bt_start).getVisibility());
        click(guide, R.id.bt_start);
        assertEquals("yes", Utils.takeData(guide, "guide"));
        MainActivity main = next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());

        ViewPager pages = main.findViewById(R.id.mViewPager);
        Class<?>[] types = {HomeMain.class, MessageFragment.class, TalkFragment.class, MyFragment.class};
        int[] tabs = {R.id.layout_home, R.id.layout_talk, R.id.layout_walk, R.id.layout_my};
        int[] texts = {R.id.text_home, R.id.text_takl, R.id.text_walk, R.id.text_my};
        for (int i : new int[]{3, 1, 2, 0}) {
            click(main, tabs[i]);
            assertEquals(i, pages.getCurrentItem());
            assertTrue(types[i].isInstance(((FragmentPagerAdapter) pages.getAdapter()).getItem(i)));
            for (int t = 0; t < 4; t++) {
                assertEquals(t == i ? Color.parseColor("#fdc501") : Color.parseColor("#999999"),
                        ((TextView) main.findViewById(texts[t])).getCurrentTextColor());
            }
        }
        main.onBackPressed();
        assertTrue(ShadowToast.showedToast("再按一次退出程序"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void laterRunSkipsGuide() throws Exception {
        Utils.saveData(App.getInstance(), Collections.singletonMap("guide", "yes"));
        next(launch(), MainActivity.class);
        assertNull(App.getInstance().getUserBean());
    }

    @Test
    public void homeShowsFacilitatorsFromBackend() throws Exception {
        MainActivity main = start(MainActivity.class);
        final ListView list = page(main, HomeMain.class).findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        List<?> expected = (List<?>) Server.callAs(1001, "/api/banner/queryBanner", Collections.<String, String>emptyMap()).get("facilitator");
        assertEquals(expected.size() + 1, list.getAdapter().getCount());
        for (int i = 0; i < expected.size(); i++) {
            Facilitator f = (Facilitator) list.getAdapter().getItem(i + 1);
            assertEquals(((Map<?, ?>) expected.get(i)).get("nickName"), f.getNickName());
        }
        list.performItemClick(null, 2, 2);
        Facilitator second = (Facilitator) started(main, FacilitatorMainAcitvity.class).getSerializableExtra("facilitator");
        assertEquals(((Map<?, ?>) expected.get(1)).get("nickName"), second.getNickName());

        click(main, R.id.iv_menu);
        started(main, DemandSortActivity.class);
        click(main, R.id.iv_search);
        started(main, SearchActivity.class);
        click(main, R.id.iv_send);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        ViewGroup banner = (ViewGroup) ((ViewGroup) list.getChildAt(0).findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, ((ViewPager) banner).getAdapter().getCount());
        banner.getChildAt(1).performClick();
        started(main, DemandSortActivity.class);
    }

    @Test
    public void versionDialogOnlyForNewerVersion() throws Exception {
        start(MainActivity.class);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        long checked = App.getInstance().getSharedPreferences("MySetting", 0).getLong("updateTime", 0);
        assertTrue(checked > 0);

        Server.publishVersion(2, "apk".getBytes());
        start(MainActivity.class);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        App.getInstance().getSharedPreferences("MySetting", 0).edit().putLong("updateTime", checked - 8L * 24 * 3600 * 1000).apply();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        String pkg = main.getPackageName();
        PackageManager pm = main.getPackageManager();
        Signature ours = new Signature("0a0b0c");
        shadowOf(pm).getInternalMutablePackageInfo(pkg).signatures = new Signature[]{ours};
        PackageInfo archive = new PackageInfo();
        archive.packageName = pkg;
        archive.signatures = new Signature[]{ours};
        File apk = new File(Environment.getExternalStorageDirectory(), "pxwk.apk");
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (backend.State.class) { // the backend holds the download back while the test holds its lock
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("下载中", shadowOf(nm).getNotification(0).extras.getString("android.title"));
        }
        toast("更新成功，正在安装" + apk.getPath());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertNull(shadowOf(nm).getNotification(0));

        // a download signed otherwise is thrown away, not installed
        archive.signatures = new Signature[]{new Signature("0d0e0f")};
        App.getInstance().getSharedPreferences("MySetting", 0).edit().putLong("updateTime", 1).apply();
        main = start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("取消", again.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("文件下载失败");
        assertFalse(apk.exists());
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) assertFalse(Intent.ACTION_VIEW.equals(i.getAction()));
    }

    @Test
    public void myPageRowsOpenTheirScreens() throws Exception {
        MainActivity main = login(EMPLOYER, PASSWORD);
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.layout_my);
        View my = page(main, MyFragment.class);
        assertEquals("示例雇主", ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
        tap(my, R.id.ly_order);
        started(main, MyOrderActivity.class);
        tap(my, R.id.ly_wallet);
        started(main, WalletActivity.class);
        tap(my, R.id.ly_setting);
        started(main, SettingActivity.class);
        tap(my, R.id.ly_about);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Version version = (Version) started(main, AboutActivity.class).getSerializableExtra("version");
        assertTrue(version.isNew());

        tap(my, R.id.ly_user);
        Intent user = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        UserCenterActivity uc = start(UserCenterActivity.class, user);
        settle();
        click(uc, R.id.bt_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(9, shadowOf(uc).getResultCode());
        shadowOf(main).receiveResult(user, 9, null);
        shadowOf(Looper.getMainLooper()).idle();
        my = page(main, MyFragment.class);
        assertEquals("登录/注册", ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
    }
}
