/*
 * Tests the messages and conversations tabs, the chat screen and chat notifications, driving the
 * app as employer 1001 after login. Incoming chat messages are injected through the chat manager's
 * deliver, with the sender's name and picture carried as message attributes. The looper is then
 * idled so that listeners update the views. Conversations persist across tests, so loginEmployer
 * deletes them first. row, openChat and watchScreens let a test find a conversation, open its
 * chat, and send the whole app to the background.
 */
package com.melsatro.yugai.pxwk;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.model.EaseNotifier;
import com.melsatro.yugai.pxwk.fragment.HomeMain;
import com.melsatro.yugai.pxwk.fragment.MessageFragment;
import com.melsatro.yugai.pxwk.util.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13: the messages page, the conversations page, the chat and its notifications. */
public class ChatTest extends AppTestBase {

    /** A facilitator's message reaches the employer (1001) as the chat server hands it over. */
    static void receive(String from, String name, String text) {
        // Addressed to 1001, the employer account that login uses. The picture address is built
        // from the sender id on the Server's port.
        EMMessage m = new EMMessage(from, "1001", text);
        m.setAttribute("sendName", name);
        m.setAttribute("sendImage", "http://localhost:8765/head" + from + ".png");
        // deliver hands the message to the app's listeners, and idling runs their posted updates
        // so that the lists show it.
        EMChatManager.getInstance().deliver(m);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the employer in and opens that tab; chat state outlives a test, so it starts without conversations. */
    static MainActivity loginEmployer(int tab) throws Exception {
        MainActivity main = login(EMPLOYER, PASSWORD);
        // Cleared before any tab opens, so the conversations page starts empty.
        EMChatManager.getInstance().deleteAllConversation();
        click(main, tab);
        return main;
    }

    /** The conversations page's row for that name. */
    static View row(MainActivity main, String name) {
        // list() lays the RecyclerView out so its rows are bound; only rows within 2000 pixels are
        // searched.
        RecyclerView list = list(main.talkFragment.getView(), R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first bound row whose name matches, walking child views rather than
            // adapter positions.
            if (text(list.getChildAt(i), R.id.tv_name).equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    static ActivityController<ChatActivity> openChat(MainActivity main, String name) throws Exception {
        row(main, name).performClick();
        // Returns the controller rather than the activity, so a test can pause and stop the chat
        // later.
        return Robolectric.buildActivity(ChatActivity.class, started(main, ChatActivity.class)).setup();
    }

    @Test
    public void messagesPageShowsAndDeletesSystemMessages() throws Exception {
        // The test relies on these two demands producing the two system messages counted below.
        publish("画册设计", "limit", "1");
        publish("画册设计", "limit", "1");
        MainActivity main = login(EMPLOYER, PASSWORD);
        click(main, R.id.layout_talk);
        View page = page(main, MessageFragment.class);
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_list);
        // The messages arrive with a reply, so their count is polled.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", text(main, R.id.tv_message_number));
        // Edit mode must be on before select-all and delete take effect. Each tap idles the
        // looper, so the next tap is accepted.
        tap(page, R.id.tv_edit);
        tap(page, R.id.tv_select_all);
        tap(page, R.id.tv_delete);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Also checks the Server, which shows that the deletion reached the backend and was not
        // only local.
        assertTrue(((List<?>) call(1001, "/api/message/queryMessage", "start", "0", "cnt", "10").get("list")).isEmpty());
        // With no messages left, the badge is hidden rather than showing zero.
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_number).getVisibility());
    }

    @Test
    public void conversationsPageShowsChatsAndOpensOne() throws Exception {
        MainActivity main = loginEmployer(R.id.layout_walk);
        receive("2001", "李设计", "你好");
        receive("2001", "李设计", "在吗");
        receive("2002", "王翻译", "报价多少");
        // Rows are found by sender name; 2001's row shows its latest text and two unread messages.
        View row = row(main, "李设计");
        assertEquals("在吗", text(row, R.id.tv_message));
        assertEquals("2", text(row, R.id.tv_unread));
        // The tab badge totals unread messages across conversations: 2 + 1 = 3.
        assertEquals("3", text(main, R.id.tv_chat_number));
        row.performClick();
        Intent chat = started(main, ChatActivity.class);
        // The chat intent carries the sender's id, name and picture, taken from the message
        // attributes.
        assertEquals("2001", chat.getStringExtra("userId"));
        assertEquals("李设计", chat.getStringExtra("userName"));
        assertEquals("http://localhost:8765/head2001.png", chat.getStringExtra("userImage"));
    }

    @Test
    public void chatShowsMessagesAndSendsText() throws Exception {
        MainActivity main = loginEmployer(R.id.layout_walk);
        receive("2003", "张律师", "合同看完了");
        ChatActivity chat = openChat(main, "张律师").get();
        assertEquals("张律师", text(chat, R.id.title));
        RecyclerView list = list(chat, R.id.list);
        // A visible iv_left marks a received message.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_left).getVisibility());
        type(chat, R.id.et_content, "好的，谢谢");
        click(chat, R.id.bt_send);
        // Laid out again, because the sent message adds a row that must be bound.
        list = list(chat, R.id.list);
        assertEquals(2, list.getChildCount());
        assertEquals("好的，谢谢", text(list.getChildAt(1), R.id.tv_content));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_right).getVisibility());
        assertEquals("", text(chat, R.id.et_content));
        // The sent message carries the logged-in user's nickname and portrait as attributes, read
        // from the user bean.
        EMMessage sent = EMChatManager.getInstance().getConversation("2003").getLastMessage();
        assertEquals("好的，谢谢", sent.getText());
        assertEquals(App.getInstance().getUserBean().getNckname(), sent.getStringAttribute("sendName"));
        // The default "none" makes a missing attribute fail the comparison instead of throwing.
        assertEquals(App.getInstance().getUserBean().getPortrait_url(), sent.getStringAttribute("sendImage", "none"));
    }

    @Test
    public void chatStartedFromAFacilitatorsPageIsListedUnderHisNameAndPicture() throws Exception {
        MainActivity main = loginEmployer(R.id.layout_home);
        ListView facilitators = page(main, HomeMain.class).findViewById(R.id.list);
        // The home tab's facilitator list loads with a reply, so the test waits for its adapter.
        waitFor(() -> facilitators.getAdapter() != null);
        shadowOf(facilitators).performItemClick(1);
        // Opens the facilitator page from the intent the row started, then clicks its chat button.
        // toHim holds the id, name and picture that the chat uses.
        Intent toHim = starts(next(main, FacilitatorMainAcitvity.class), R.id.bt_chat, ChatActivity.class);
        ChatActivity chat = start(ChatActivity.class, toHim);
        type(chat, R.id.et_content, "您好，想请您做效果图");
        click(chat, R.id.bt_send);
        click(main, R.id.layout_walk);
        // Refreshed by hand so that the conversation created by sending is listed.
        main.talkFragment.refresh();
        row(main, toHim.getStringExtra("userName")).performClick();
        Intent again = started(main, ChatActivity.class);
        assertEquals(toHim.getStringExtra("userId"), again.getStringExtra("userId"));
        assertEquals(toHim.getStringExtra("userName"), again.getStringExtra("userName"));
        // Checked before the comparison, so a missing picture is told apart from a changed one.
        assertNotNull(again.getStringExtra("userImage"));
        assertEquals(toHim.getStringExtra("userImage"), again.getStringExtra("userImage"));
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        MainActivity main = loginEmployer(R.id.layout_walk);
        receive("2003", "张律师", "在吗");
        ChatActivity chat = openChat(main, "张律师").get();
        // Only whitespace.
        type(chat, R.id.et_content, "  ");
        click(chat, R.id.bt_send);
        // A count of 1 is just the received message, so nothing was added.
        assertEquals(1, EMChatManager.getInstance().getConversation("2003").getMsgCount());
    }

    @Test
    public void arrivingMessageShowsInOpenChatAndIsUnreadWhenNotShown() throws Exception {
        MainActivity main = loginEmployer(R.id.layout_walk);
        receive("2004", "赵会计", "第一条");
        ActivityController<ChatActivity> chat = openChat(main, "赵会计");
        // With the chat resumed, the new message goes straight into it.
        receive("2004", "赵会计", "第二条");
        assertEquals(2, list(chat.get(), R.id.list).getChildCount());
        // A message shown in an open chat counts as read, so the badge stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_chat_number).getVisibility());
        // Pausing and stopping takes the chat off screen.
        chat.pause().stop();
        receive("2004", "赵会计", "第三条");
        // The stopped chat's list keeps two rows; the third message counts as unread instead.
        assertEquals(2, list(chat.get(), R.id.list).getChildCount());
        assertEquals("1", text(row(main, "赵会计"), R.id.tv_unread));
        assertEquals("1", text(main, R.id.tv_chat_number));
    }

    /** Keeps the app's started screens, so that the test can leave the app as a user does. */
    static List<Activity> watchScreens() {
        // Started adds a screen and stopped removes it, so the list holds the screens now visible.
        final List<Activity> shown = new ArrayList<>();
        App.getInstance().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity a) { shown.add(a); }
            public void onActivityStopped(Activity a) { shown.remove(a); }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        return shown;
    }

    @Test
    public void backgroundMessageNotifiesAsSettingsSay() throws Exception {
        // Registered before login, so MainActivity and every later screen are tracked.
        List<Activity> shown = watchScreens();
        MainActivity main = loginEmployer(R.id.layout_my);
        SettingActivity setting = go(main, R.id.ly_setting, SettingActivity.class);
        // Toggling switch_sound is what leaves the channel checked below without sound but with
        // vibration.
        click(go(setting, R.id.ly_setting, NotificationSetting.class), R.id.switch_sound);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        receive("2005", "陈摄影", "样片已发");
        // While the app's screens are in the foreground, no notification is posted.
        assertNull(shadowOf(nm).getNotification(EaseNotifier.NOTIFY_ID));
        // Iterates over a copy, because stopping a screen removes it from shown.
        for (Activity a : new ArrayList<>(shown)) {
            ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
            ShadowInstrumentation.getInstrumentation().callActivityOnStop(a);
        }
        receive("2005", "陈摄影", "精修版也好了");
        Notification n = shadowOf(nm).getNotification(EaseNotifier.NOTIFY_ID);
        assertNotNull(n);
        assertEquals("pxwk", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The text joins the sender's name and the message text.
        assertEquals("陈摄影：精修版也好了", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("easeui_message_vibrate", n.getChannelId());
        NotificationChannel channel = nm.getNotificationChannel(n.getChannelId());
        assertNull(channel.getSound());
        assertTrue(channel.shouldVibrate());
        // The content intent opens the chat with that sender. chatType is read with default 0, so
        // a missing extra fails the check.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2005", open.getStringExtra("userId"));
        assertEquals("陈摄影", open.getStringExtra("userName"));
        assertEquals("http://localhost:8765/head2005.png", open.getStringExtra("userImage"));
        assertEquals(1, open.getIntExtra("chatType", 0));
    }
}
