/*
 * Gives the app's Robolectric tests shared setup and steps: a local backend Server started once
 * per class and reset before each test, helpers that click, type and read views, helpers that
 * follow started-screen intents into new activities, and direct Server calls that set up demands,
 * bids and payments. Network replies arrive on OkHttp's dispatcher threads and are then posted to
 * the main looper. So every step that depends on a reply idles the looper inside waitFor until a
 * condition holds. answered and replied differ only in whether the queued replies are also run.
 */
package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in (stubs/backend), on the port that
 * res/values/config.xml points ApiConfig at. Replies come on OkHttp's threads and are posted to the
 * main looper, so tests wait with {@link #waitFor}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Server.start binds this port once per class, and the app sends its requests to the same
     * port, so the two must change together.
     */
    static final int PORT = 8765;
    /**
     * EMPLOYER logs in with PASSWORD in the tests. pay reads the SMS code sent to EMPLOYER, which
     * ties that number to user 1001.
     */
    static final String EMPLOYER = "13800000001", NEW_EMPLOYER = "13800000002", PASSWORD = "demo1234";

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once per test class, so the port stays bound across tests; per-test state is
        // cleared by resetBackend instead.
        Server.start(PORT);
    }

    @Before
    public void resetBackend() {
        Server.reset();
        // Drops intents left from an earlier test, so started() only sees screens opened in this
        // one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // as a device starts an app that targets 24 or later: a file:// URI handed to another app throws
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        }
    }

    /** Waits until every request has been answered and its reply handled, so none lands in the next test. */
    @After
    public void settle() throws Exception {
        answered();
    }

    /** Waits until every request has been answered and its reply handled. */
    static void answered() throws Exception {
        // Polls until the dispatcher has no calls running, then idles once more, because a reply
        // whose call just ended may still be waiting in the looper queue.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every request has been answered, leaving the replies queued on the main looper. */
    static void replied() throws Exception {
        // Polls without idling the looper, so callbacks stay queued for a test that checks state
        // before they run. Unlike waitFor, running out of time here does not fail the test.
        long end = System.currentTimeMillis() + 10000;
        while (OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(10);
    }

    /** Runs the main looper until the condition holds (10 s at the most). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idles before each check so that posted replies run before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        // Reached only when ten seconds pass without the condition holding, so a test fails
        // instead of hanging.
        fail("timed out");
    }

    /**
     * Waits for the activity to start another screen of the app (passing over the system's
     * permission requests) and checks its class; returns the intent.
     */
    static Intent started(final Activity from, Class<?> type) throws Exception {
        // A one-element array, because the lambda may only capture effectively final locals but
        // must hand back the intent it found.
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            // Drains intents without a component, such as the permission requests, until an
            // explicit screen intent or none is left. On none, the poll repeats after the looper
            // idles again.
            do {
                started[0] = shadowOf(from).getNextStartedActivity();
            } while (started[0] != null && started[0].getComponent() == null);
            return started[0] != null;
        });
        // Compared by class name, because the intent's component carries only the name.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** {@link #started}, and brings the screen up with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return start(type, started(from, type));
    }

    /** Clicks the view and checks that it starts that screen; returns the intent. */
    static Intent starts(Activity from, int id, Class<?> type) throws Exception {
        click(from, id);
        return started(from, type);
    }

    /** Clicks the view and brings up the screen it starts. */
    static <T extends Activity> T go(Activity from, int id, Class<T> type) throws Exception {
        return start(type, starts(from, id, type));
    }

    /** The screen finished; its result goes back to the screen that started it. */
    static void back(Activity parent, Activity child) throws Exception {
        // Waits until the child has called finish(). It then hands the child's result code and
        // data to the parent as a return would, using the child's own intent as the request.
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // returned screen is showing.
        return Robolectric.buildActivity(type).setup().get();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The app's start: the splash screen, past its one-second wait. */
    static LaunchActivity launch() {
        LaunchActivity launch = start(LaunchActivity.class);
        // Advances the looper's clock by one second, so the splash screen's delayed step runs
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return launch;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with a clear assertion when the id is not in this activity's layout, rather than
        // with a NullPointerException.
        assertNotNull(view);
        view.performClick();
        // Idling runs whatever the click handler posted, so the test sees its effects at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then waits for a toast with this text. */
    static void click(Activity activity, int id, String toast) throws Exception {
        click(activity, id);
        toast(toast);
    }

    /** A tap, then the main looper runs (ButterKnife's clicks ignore a second tap until then). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** The view showing this text, or null. */
    static View byText(View root, String text) {
        // Depth-first search that returns the first TextView, in child order, whose text matches
        // exactly. Buttons match too, since they extend TextView.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = byText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the view with this text in the latest dialog. */
    static void tapText(String text) {
        // If byText finds nothing it returns null, tap then throws, and so a missing label fails
        // the test.
        tap(byText(dialog().getWindow().getDecorView(), text));
    }

    static Dialog dialog() {
        // Only the most recently shown dialog, so a test must act on a dialog before another one
        // opens.
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a row of the IosSheet shown. */
    static void sheet(int row) {
        ((ListView) dialog().findViewById(R.id.sheetList)).performItemClick(null, row, row);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list (RecyclerView or ListView), laid out as a 480×2000 frame would, so that its rows are bound. */
    static <T extends ViewGroup> T list(View root, int id) {
        T list = root.findViewById(id);
        // Exact 480 by 2000 specs fix the list's size, so it creates and binds only as many rows
        // as fit into 2000 pixels. Rows beyond that are not counted by getChildCount.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    static <T extends ViewGroup> T list(Activity activity, int id) {
        return list(activity.getWindow().getDecorView(), id);
    }

    /** The fragment's own view (MyFragment's tv_name and iv_head ids occur elsewhere in MainActivity too). */
    static View page(MainActivity main, Class<? extends Fragment> type) {
        // When several fragments share the type, the first in the manager's list wins. When none
        // is added, the test fails with the type's name.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** From the "my" tab to the screen of that row. */
    static <T extends Activity> T fromMy(MainActivity main, int row, Class<T> type) throws Exception {
        // Switches to the "my" tab first, so the row id is on screen and can be clicked.
        click(main, R.id.layout_my);
        return go(main, row, type);
    }

    /** Waits for a toast with this text. */
    static void toast(final String text) throws Exception {
        // showedToast matches any toast shown so far in the test, not only the latest one.
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Asks for the SMS code with that button and types the one the backend sent to the phone. */
    static void smsCode(Activity activity, int button, String phone) throws Exception {
        click(activity, button);
        // Lets the code request reach the Server and be answered before lastSms is read; read
        // earlier, it might not hold this request's code yet.
        answered();
        type(activity, R.id.et_verification, Server.lastSms(phone));
    }

    /**
     * Logs in through LoginActivity as a user does, and returns the MainActivity it opens, with what
     * that started on its own (the permission request) dropped, so that a test sees only new screens.
     */
    static MainActivity login(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Clears what LoginActivity started during setup, so go() matches only the screen that the
        // login button starts.
        shadowOf(login).clearNextStartedActivities();
        type(login, R.id.et_name, phone);
        type(login, R.id.et_password, password);
        MainActivity main = go(login, R.id.bt_login, MainActivity.class);
        shadowOf(main).clearNextStartedActivities();
        // A non-null user bean shows that the login reply was handled, not merely that the next
        // screen opened.
        assertNotNull(App.getInstance().getUserBean());
        return main;
    }

    static Map<String, String> params(String... kv) {
        Map<String, String> p = new HashMap<>();
        // Pairs keys and values in order; for example, params("a", "1", "b", "2") gives {a=1,
        // b=2}. A repeated key keeps its last value, and an odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    /** Saves these keys and values in the app's settings. */
    static void prefs(String... kv) {
        Utils.saveData(App.getInstance(), params(kv));
    }

    /** Calls the backend stand-in as that user and checks that it agreed. */
    static Map<String, Object> call(int user, String path, String... kv) throws Exception {
        return call(user, path, params(kv));
    }

    static Map<String, Object> call(int user, String path, Map<String, String> params) throws Exception {
        Map<String, Object> r = Server.callAs(user, path, params);
        // The Server's message is the assertion text, so a refusal shows its reason. The
        // state_code must equal the string "200".
        assertEquals(r.get("message") + "", "200", r.get("state_code"));
        return r;
    }

    /** A demand of employer 1001 as the app publishes it (效果图制作, 500 PB unless overridden); returns its id. */
    static String publish(String title, String... more) throws Exception {
        // The defaults go in first so that pairs in more can replace them; for example, publish(t,
        // "limit", "1") keeps budget 500 and adds limit 1.
        Map<String, String> p = params("title", title, "desc", "需求说明", "demand_type", "901", "budget", "500");
        p.putAll(params(more));
        // The Server answers with the new demand's id under demandId.
        return (String) call(1001, "/api/employer/publishDemand", p).get("demandId");
    }

    static void bid(int facilitator, String id, String price) throws Exception {
        // Places the bid as the given facilitator's user id.
        call(facilitator, "/api/IndexFacilitatorBid", "demand_id", id, "quotation", price, "description", "报价");
    }

    /** Acts as employer 1001 with the SMS code and pay password. */
    static void pay(String id, String path, String... more) throws Exception {
        // Requests a fresh code first, so lastSms(EMPLOYER) returns the code this payment uses.
        // The Server must accept 123456 as 1001's pay password for the call to pass.
        call(1001, "/api/facilitator/getValidateCode");
        Map<String, String> p = params("demand_id", id, "pay_password", "123456", "verification_code", Server.lastSms(EMPLOYER));
        p.putAll(params(more));
        // path is joined under /api/; for example, employer/selectBidder becomes
        // /api/employer/selectBidder.
        call(1001, "/api/" + path, p);
    }

    /** Facilitator 2001 bids and employer 1001 chooses him, paying into escrow (state 12). */
    static void award(String id, String price) throws Exception {
        // The bid comes first, so 2001 is among the bidders when selectBidder names him.
        bid(2001, id, price);
        pay(id, "employer/selectBidder", "facilitator_uid", "2001");
    }

    static void applyAcceptance(String id, String remark) throws Exception {
        // Sent as facilitator 2001, with a single image path.
        call(2001, "/api/IndexFacilitatorValidateApply", "demand_id", id, "remark", remark, "img1", "/img/2EAD6B.png");
    }

    /** The demand's details as the backend has them. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> demand(int user, String id) throws Exception {
        // The cast is unchecked because the Server's reply holds the detail as a plain object.
        return (Map<String, Object>) call(user, "/api/employer/queryDemand", "demand_id", id).get("detail");
    }
}
