// Stand-in for the EaseMob chat SDK 2.x's EMChatManager (the SDK is not served): a small in-process
// chat client. There is no chat server: each user's conversations live in memory for the life of
// the process; deliver() is the one way in for a message that the chat server would hand over, and
// conflict() for its word that the account has logged in on another device.
package com.easemob.chat;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final String TAG = "EMChatManager";
    /** The code of a connection dropped for a log-in on another device. */
    static final int CONNECTION_CONFLICT = -1014;
    private static final EMChatManager instance = new EMChatManager();
    /** user -> peer -> conversation */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    /** Events for the logged-in user held until EMChat.setAppInited(). */
    private final List<EMNotifierEvent> pending = new ArrayList<>();
    private boolean inited;
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    /** Signs the user in; with no chat server holding accounts the password is not checked. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(-1, "no user name");
            return;
        }
        synchronized (this) {
            currentUser = username;
        }
        log("login " + username);
        // The callback runs on the calling thread before login returns, unlike the SDK, whose
        // login works in the background and calls back later from a thread of its own, so a caller
        // here must not rely on the callback being off the UI thread.
        callback.onSuccess();
        for (EMConnectionListener l : connectionListeners) l.onConnected();
    }

    public void logout(EMCallBack callback) {
        synchronized (this) {
            log("logout " + currentUser);
            currentUser = null;
            inited = false;
            pending.clear();
        }
        callback.onSuccess();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    private Map<String, EMConversation> conversations(String user) {
        Map<String, EMConversation> map = store.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            if (user != null) store.put(user, map);
        }
        return map;
    }

    private EMConversation conversation(String user, String peer) {
        Map<String, EMConversation> map = conversations(user);
        EMConversation c = map.get(peer);
        if (c == null) map.put(peer, c = new EMConversation(peer));
        return c;
    }

    /** The logged-in user's conversation with peer (created empty when there is none). */
    public synchronized EMConversation getConversation(String peer) {
        return conversation(currentUser, peer);
    }

    /** The logged-in user's conversations by peer, in the order they began. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations(currentUser));
    }

    /** Unread messages over all of the logged-in user's conversations. */
    public synchronized int getUnreadMsgsCount() {
        int n = 0;
        for (EMConversation c : conversations(currentUser).values()) n += c.getUnreadMsgCount();
        return n;
    }

    public synchronized void deleteAllConversation() {
        conversations(currentUser).clear();
    }

    /** Sends a message from the logged-in user to message.getTo(), which the peer then holds. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        synchronized (this) {
            if (currentUser == null) {
                callback.onError(-1, "not logged in");
                return;
            }
            message.from = currentUser;
            conversation(currentUser, message.to).addMessage(message);
        }
        log("send " + message);
        if (!message.to.equals(message.from)) deliver(message.copy());
        // As with login, the callback runs on the calling thread before sendMessage returns, and
        // no onProgress is ever reported, unlike the SDK, which sends in the background and
        // reports back from its own thread.
        callback.onSuccess();
    }

    /**
     * A message arrives for message.getTo() as the chat server would deliver it: it is kept, unread,
     * in that user's conversation with the sender, and when that user is logged in the event
     * listeners hear EventNewMessage on the calling thread (after EMChat.setAppInited()).
     */
    public void deliver(EMMessage message) {
        EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message);
        synchronized (this) {
            message.unread = true;
            conversation(message.to, message.from).addMessage(message);
            if (!message.to.equals(currentUser)) return;
            if (!inited) {
                pending.add(event);
                return;
            }
        }
        log("deliver " + message);
        for (EMEventListener l : eventListeners) l.onEvent(event);
    }

    /**
     * The chat server drops this connection because the account has logged in on another device:
     * the connection listeners hear onDisconnected with the conflict code, on the calling thread.
     */
    public void conflict() {
        log("conflict " + getCurrentUser());
        for (EMConnectionListener l : connectionListeners) l.onDisconnected(CONNECTION_CONFLICT);
    }

    void appInited() {
        List<EMNotifierEvent> events;
        synchronized (this) {
            inited = true;
            events = new ArrayList<>(pending);
            pending.clear();
        }
        for (EMNotifierEvent e : events) for (EMEventListener l : eventListeners) l.onEvent(e);
    }

    public void registerEventListener(EMEventListener listener) {
        eventListeners.add(listener);
    }

    public void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    private static void log(String s) {
        if (EMChat.debug) Log.d(TAG, s);
    }
}
