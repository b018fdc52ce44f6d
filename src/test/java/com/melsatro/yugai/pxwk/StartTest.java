/*
 * Drives the app with Robolectric through the launcher, the first-run guide and the main screen.
 * It checks which screen each step opens, the four tab pages and their label colours, the
 * back-press exit prompt, the home list filled from the backend, the weekly version check with its
 * download and install, the page picked by an intent extra, and the rows of the my page through
 * logout. Each test relies on AppTestBase helpers such as launch, next, start, click, starts and
 * waitFor. Within one test, state passes between screens through shared preferences and the App
 * singleton, and the assertions compare against the backend's own replies.
 */
package com.melsatro.yugai.pxwk;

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
import android.support.v4.app.FragmentManager;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: launch, first-run guide, the main screen and its four pages, the version check, the "my" page. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsGuideThenMainPages() throws Exception {
        // The launcher goes to the guide and finishes itself, so pressing back on the guide cannot
        // return to the splash.
        LaunchActivity launch = launch();
        GuideActivity guide = next(launch, GuideActivity.class);
        assertTrue(launch.isFinishing());
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // The guide has 3 pages. The start button must stay hidden on the first two.
        assertEquals(3, pager.getAdapter().getCount());
        // Visibility is checked before each move, so the loop checks page 0 and then page 1. The
        // button becomes visible only after the move to page 2, the last page.
        for (int i = 1; i < 3; i++) {
            assertEquals(View.GONE, guide.findViewById(R.id.bt_start).getVisibility());
            pager.setCurrentItem(i);
        }
        assertEquals(View.VISIBLE, guide.findViewById(R.id.bt_start).getVisibility());
        click(guide, R.id.bt_start);
        // Pressing start saves "guide" = "yes" through Utils. laterRunSkipsGuide sets the same
        // flag directly to skip the guide.
        assertEquals("yes", Utils.takeData(guide, "guide"));
        MainActivity main = next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());

        ViewPager pages = main.findViewById(R.id.mViewPager);
        // The three arrays are indexed alike: tab i shows page i, whose fragment is of type
        // types[i] and whose label is texts[i].
        Class<?>[] types = {HomeMain.class, MessageFragment.class, TalkFragment.class, MyFragment.class};
        int[] tabs = {R.id.layout_home, R.id.layout_talk, R.id.layout_walk, R.id.layout_my};
        int[] texts = {R.id.text_home, R.id.text_takl, R.id.text_walk, R.id.text_my};
        // The tabs are clicked out of order (3, 1, 2, 0), so each click leaves a different page
        // and the loop ends on the first. After each click, only the chosen label is #fdc501 and
        // the other three are #999999.
        for (int i : new int[]{3, 1, 2, 0}) {
            click(main, tabs[i]);
            assertEquals(i, pages.getCurrentItem());
            // getItem is asked of the adapter itself. This checks the type the adapter creates for
            // that position, not the fragment attached on screen.
            assertTrue(types[i].isInstance(((FragmentPagerAdapter) pages.getAdapter()).getItem(i)));
            for (int t = 0; t < 4; t++) {
                assertEquals(t == i ? Color.parseColor("#fdc501") : Color.parseColor("#999999"),
                        ((TextView) main.findViewById(texts[t])).getCurrentTextColor());
            }
        }
        // A single back press only shows the "press again to exit" toast, and the activity keeps
        // running.
        main.onBackPressed();
        assertTrue(ShadowToast.showedToast("再按一次退出程序"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void laterRunSkipsGuide() throws Exception {
        // With the guide flag already saved, the launcher goes straight to the main screen. Since
        // nobody has logged in, App holds no user.
        prefs("guide", "yes");
        next(launch(), MainActivity.class);
        assertNull(App.getInstance().getUserBean());
        // closed (as back does before Android 12) before its second is up, the splash starts nothing
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // This second splash is only created and then finished, so the delayed start its creation
        // scheduled is still pending when it closes. The queue cleared just before it keeps the
        // MainActivity started above from being counted here.
        LaunchActivity left = Robolectric.buildActivity(LaunchActivity.class).create().get();
        left.finish();
        // One second on the main looper is long enough for the splash's delayed step to run if it
        // were still going to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void homeShowsFacilitatorsFromBackend() throws Exception {
        MainActivity main = start(MainActivity.class);
        final ListView list = page(main, HomeMain.class).findViewById(R.id.list);
        // The adapter is only set once the home request has answered, so the count waits for it.
        waitFor(() -> list.getAdapter() != null);
        // The expected rows are the backend's own reply to /api/banner/queryBanner for user 1001,
        // read as a list of maps.
        List<?> expected = (List<?>) call(1001, "/api/banner/queryBanner").get("facilitator");
        // Row 0 is the header that holds the banner, so facilitator i sits at position i + 1. For
        // example, 5 facilitators give 6 rows.
        assertEquals(expected.size() + 1, list.getAdapter().getCount());
        for (int i = 0; i < expected.size(); i++) {
            Facilitator f = (Facilitator) list.getAdapter().getItem(i + 1);
            assertEquals(((Map<?, ?>) expected.get(i)).get("nickName"), f.getNickName());
        }
        // Position 2 is the second facilitator (index 1), which is why the started intent is
        // compared with expected.get(1).
        list.performItemClick(null, 2, 2);
        Facilitator second = (Facilitator) started(main, FacilitatorMainAcitvity.class).getSerializableExtra("facilitator");
        assertEquals(((Map<?, ?>) expected.get(1)).get("nickName"), second.getNickName());

        // With no user logged in, the menu and search icons open their screens, while the send
        // icon leads to login.
        starts(main, R.id.iv_menu, DemandSortActivity.class);
        starts(main, R.id.iv_search, SearchActivity.class);
        starts(main, R.id.iv_send, LoginActivity.class);
        // The banner's first child is its ViewPager of 3 pages. Clicking page 1 opens the demand
        // sort screen.
        ViewGroup banner = (ViewGroup) ((ViewGroup) list.getChildAt(0).findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, ((ViewPager) banner).getAdapter().getCount());
        banner.getChildAt(1).performClick();
        started(main, DemandSortActivity.class);

        // the user leaves before the home page's reply lands
        answered();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment home = fragments.getFragments().get(0);
        // The home fragment is detached and reattached while its reply is held back. The reply
        // then lands and the fragment is removed. A reply arriving for a torn-down view or a
        // removed fragment must not crash.
        fragments.beginTransaction().detach(home).commitNow();
        fragments.beginTransaction().attach(home).commitNow();
        replied();
        fragments.beginTransaction().remove(home).commitNow();
        // There is no assertion here. The test passes as long as running the queued work throws
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void versionDialogOnlyForNewerVersion() throws Exception {
        start(MainActivity.class);
        settle();
        // The first check shows no dialog but still records when it ran in MySetting under
        // updateTime.
        assertNull(dialog());
        long checked = App.getInstance().getSharedPreferences("MySetting", 0).getLong("updateTime", 0);
        assertTrue(checked > 0);

        // Publishing version code 2 shows nothing yet, because the last check was less than a week
        // ago.
        Server.release(2, "1.1", "修复若干问题", "apk".getBytes());
        start(MainActivity.class);
        settle();
        assertNull(dialog());
        // Moving the stored time 8 days back (8 × 24 × 3600 × 1000 = 691,200,000 ms) puts it past
        // the week. The next start therefore checks again and finds the newer release.
        App.getInstance().getSharedPreferences("MySetting", 0).edit().putLong("updateTime", checked - 8L * 24 * 3600 * 1000).apply();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> dialog() != null);
        // the check is weekly: the time of this one is kept
        assertTrue(App.getInstance().getSharedPreferences("MySetting", 0).getLong("updateTime", 0) >= checked);
        final AlertDialog dialog = (AlertDialog) dialog();

        String pkg = main.getPackageName();
        PackageManager pm = main.getPackageManager();
        // The installed package and the archive at pxwk.apk are given the same signature, so the
        // downloaded file is accepted and installed.
        Signature ours = new Signature("0a0b0c");
        shadowOf(pm).getInternalMutablePackageInfo(pkg).signatures = new Signature[]{ours};
        PackageInfo archive = new PackageInfo();
        archive.packageName = pkg;
        archive.signatures = new Signature[]{ours};
        // The archive info is registered for this path in external storage, and the install intent
        // is later expected to point at the same path.
        File apk = new File(Environment.getExternalStorageDirectory(), "pxwk.apk");
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (backend.State.class) { // the backend holds the download back while the test holds its lock
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // While the lock is held the download has not finished, so notification 0 still reads
            // "下载中" (downloading).
            assertEquals("下载中", shadowOf(nm).getNotification(0).extras.getString("android.title"));
        }
        // Once the lock is released, the download ends with the success toast naming the path. It
        // then starts the install and removes notification 0.
        toast("更新成功，正在安装" + apk.getPath());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This is the standard MIME type for an APK, which the package installer handles.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertNull(shadowOf(nm).getNotification(0));

        // a download signed otherwise is thrown away, not installed
        archive.signatures = new Signature[]{new Signature("0d0e0f")};
        // An updateTime of 1 ms after the epoch is far more than a week ago, so this start checks
        // again.
        App.getInstance().getSharedPreferences("MySetting", 0).edit().putLong("updateTime", 1).apply();
        main = start(MainActivity.class);
        // The test waits for a dialog other than the first one, meaning the one shown by this new
        // start.
        waitFor(() -> dialog() != dialog);
        AlertDialog again = (AlertDialog) dialog();
        assertEquals("取消", again.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The failure toast, the deleted file and the absence of any ACTION_VIEW among the started
        // intents show that the mismatched download was dropped, not installed.
        toast("文件下载失败");
        assertFalse(apk.exists());
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) assertFalse(Intent.ACTION_VIEW.equals(i.getAction()));
    }

    @Test
    public void aPageAskedForShowsOnceThenTheUsersChoiceStays() throws Exception {
        // The "page" extra selects page 2 on the first setup.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 2)).setup();
        ViewPager pager = main.get().findViewById(R.id.mViewPager);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // After the user swipes to page 0, a pause and resume keeps page 0, so the extra is
        // applied once and not on every resume.
        main.pause().resume();
        assertEquals(0, pager.getCurrentItem());
        // A new intent carrying page 3 is applied, because it is a fresh request.
        main.pause().newIntent(new Intent().putExtra("page", 3)).resume();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void myPageRowsOpenTheirScreens() throws Exception {
        MainActivity main = login(EMPLOYER, PASSWORD);
        click(main, R.id.layout_my);
        assertEquals("示例雇主", text(page(main, MyFragment.class), R.id.tv_name));
        starts(main, R.id.ly_order, MyOrderActivity.class);
        starts(main, R.id.ly_wallet, WalletActivity.class);
        starts(main, R.id.ly_setting, SettingActivity.class);
        // The about row hands its screen the Version as an extra, and the test expects it to be
        // flagged as new.
        Version version = (Version) starts(main, R.id.ly_about, AboutActivity.class).getSerializableExtra("version");
        assertTrue(version.isNew());

        UserCenterActivity uc = go(main, R.id.ly_user, UserCenterActivity.class);
        settle();
        // Confirming the exit dialog ends the user center with result code 9.
        click(uc, R.id.bt_exit);
        dialog().findViewById(R.id.confirm).performClick();
        assertEquals(9, shadowOf(uc).getResultCode());
        // The result is delivered to main by hand with the same code. After the looper runs, the
        // my page falls back to the login/register label.
        shadowOf(main).receiveResult(uc.getIntent(), 9, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录/注册", text(page(main, MyFragment.class), R.id.tv_name));
    }
}
