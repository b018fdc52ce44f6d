/*
 * Process-wide Application singleton that the utilities reach through getInstance(). Session state
 * lives only in these fields, so a new process starts logged out with an empty cache. Startup
 * initialises the chat helper first and then registers the conflict receiver. loginMessage
 * connects the chat account once the app has a user id.
 */
package com.melsatro.yugai.pxwk.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.melsatro.yugai.pxwk.LoginActivity;
import com.melsatro.yugai.pxwk.entity.UserBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: holds the logged-in user (null = logged out), the token and a small in-memory
 * cache, and starts the chat helper.
 */
public class App extends Application {

    /**
     * Assigned in the constructor and never cleared; it is null only until the framework
     * constructs the Application.
     */
    private static App instance;
    private UserBean userBean;
    private String token;
    /**
     * Nothing here removes entries; a repeated key overwrites its value, and everything is gone
     * when the process ends.
     */
    private Map<String, String> cacheMap = new HashMap<>();

    public App() {
        // Set here, before onCreate, because PixelUtils reads it in a static field.
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EaseMobHelp.getInstance().init(this);
        // EaseMobHelp broadcasts this when the account logs in on another device: back to login.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // FLAG_ACTIVITY_NEW_TASK is needed because this starts an activity from the
                // Application context, which has no task of its own; the isConflict extra tells
                // LoginActivity why it was opened.
                startActivity(new Intent(App.this, LoginActivity.class).putExtra("isConflict", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, new IntentFilter("com.pxwk.conflict"));
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Logs the user into the chat client (account = user id, the id also being its password) and
     * then starts receiving messages.
     */
    public void loginMessage(String userId) {
        // onError and onProgress are empty, so a failed chat login never calls
        // notifyForRecevingEvents and is not retried here.
        EMChatManager.getInstance().login(userId, userId, new EMCallBack() {
            @Override
            public void onSuccess() {
                EaseMobHelp.getInstance().notifyForRecevingEvents();
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Returns null for a key that was never added.
     */
    public String getCacheMap(String key) {
        return cacheMap.get(key);
    }

    public void addCacheMap(String key, String value) {
        cacheMap.put(key, value);
    }
}
