/*
 * Wires the app into the EaseMob chat SDK and its EaseUI layer through one shared instance. init
 * must run first. When EaseUI accepts the context, init stores it and calls registerEventListener.
 * That method hooks a connection listener and a message listener into EMChatManager and installs
 * the settings and notification-info providers on EaseUI. Incoming messages and account conflicts
 * become app broadcasts with the actions com.pxwk.message and com.pxwk.conflict, and stored
 * preferences decide notification sound and vibration. notifyForRecevingEvents and
 * restAlreadyNotified share the alreadyNotified flag that gates setAppInited.
 */
package com.melsatro.yugai.pxwk.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.model.EaseNotifier;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.exceptions.EaseMobException;
import com.melsatro.yugai.pxwk.ChatActivity;
import com.melsatro.yugai.pxwk.R;

/**
 * 环信的帮助类
 */
public class EaseMobHelp {
    /**
     * Single shared helper, created on the first getInstance call and reused by the connection
     * listener's worker thread.
     */
    private static EaseMobHelp instance = null;
    private EaseUI mEaseUI;
    /**
     * Both listeners are built in registerEventListener and handed to EMChatManager; they stay
     * null when init never got past EaseUI's check.
     */
    private EMEventListener mEMEventListener = null;
    EMConnectionListener connectionListener = null;
    /**
     * Set only in init; every broadcast, preference read, message digest and launch intent below
     * goes through it.
     */
    private Context appContext;
    private static final String TAG = "EaseMobHelp";
    /**
     * True once notifyForRecevingEvents has called setAppInited; only restAlreadyNotified sets it
     * back to false.
     */
    private boolean alreadyNotified = false;
    private boolean isGroupAndContactListenerRegisted;


    /**
     * Synchronized so two threads calling it at the same moment cannot each create a helper.
     */
    public synchronized static EaseMobHelp getInstance() {
        if (instance == null) {
            instance = new EaseMobHelp();
        }
        return instance;
    }

    /**
     * The context is kept and listeners are registered only when EaseUI.getInstance().init(context) returns
     * true. Otherwise appContext and mEaseUI stay null and no listener is set up.
     */
    public void init(Context context) {
        if (EaseUI.getInstance().init(context)) {
            this.appContext = context;
            EMChat.getInstance().setDebugMode(true);
            mEaseUI = EaseUI.getInstance();
            // This must come after mEaseUI is assigned, because registration calls
            // setSettingsProvider and getNotifier() on it.
            registerEventListener();
        }
    }

    /**
     * EMChat.getInstance().setAppInited() runs at most once until restAlreadyNotified() clears the flag. It is
     * synchronized so the connection thread and other callers cannot both pass the check.
     */
    public synchronized void notifyForRecevingEvents() {
        if (alreadyNotified) {
            return;
        }
        EMChat.getInstance().setAppInited();
        alreadyNotified = true;
    }

    /**
     * The next notifyForRecevingEvents call runs EMChat.getInstance().setAppInited() again.
     */
    public void restAlreadyNotified() {
        alreadyNotified = false;
    }

    /**
     * 注册消息监听,网络监听等
     */
    private void registerEventListener() {
        //网络联接状态监听
        connectionListener = new EMConnectionListener() {

            @Override
            public void onDisconnected(final int error) {
                // Handled on a new thread so the listener callback returns at once. Code -1023 is
                // ignored and -1014 sends the conflict broadcast; any other code does nothing.
                new Thread() {
                    @Override
                    public void run() {
                        if (error == -1023) {
                            // 帐号被移除时不做处理
                        } else if (error == -1014) {
                            // 帐号在其他设备登录，发广播通知
                            Log.i(TAG, "run: ----------------------------CONNECTION_CONFLICT-----------------------------"
                            );
                            Intent intent = new Intent();
                            intent.setAction("com.pxwk.conflict");
                            appContext.sendBroadcast(intent);
                        }
                    }
                }.start();
            }

            @Override
            public void onConnected() {
                new Thread() {
                    @Override
                    public void run() {
                        // This goes through the singleton on a worker thread. The notifier reset below
                        // runs on the listener's own thread without waiting for it.
                        EaseMobHelp.getInstance().notifyForRecevingEvents();
                    }
                }.start();
                mEaseUI.getNotifier().reset();
            }
        };

        //注册消息事件监听
        mEMEventListener = new EMEventListener() {
            @Override
            public void onEvent(EMNotifierEvent event) {

                // Stays null when the event data is not a message, and in that case the
                // EventNewMessage branch passes null on to onNewMsg.
                EMMessage message = null;

                // Every event that carries a message sends the refresh broadcast, whatever its
                // type and whether or not an activity is in the foreground.
                if (event.getData() instanceof EMMessage) {
                    message = (EMMessage) event.getData();
                    // 发广播通知更新页面
                    Log.i(TAG, "onEvent: " + message);
                    Intent intent = new Intent();
                    intent.setAction("com.pxwk.message");
                    appContext.sendBroadcast(intent);
                }

                // Only EventNewMessage gets further handling; every other event type ends after
                // the broadcast above.
                switch (event.getEvent()) {
                    case EventNewMessage:
                        //应用在后台时,通知栏提示新消息
                        if (!mEaseUI.hasForegroundActivies()) {
                            mEaseUI.getNotifier().onNewMsg(message);
                            Log.i(TAG, "onEvent: 来了一条新的消息");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        //注册消息事件监听
        EMChatManager.getInstance().registerEventListener(mEMEventListener);
        //注册一个监听连接状态的listener
        EMChatManager.getInstance().addConnectionListener(connectionListener);

        // EaseUI asks these callbacks per message: notifications are always allowed and the
        // speaker is always reported as on.
        mEaseUI.setSettingsProvider(new EaseUI.EaseSettingsProvider() {

            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                return true;
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                // Sound is off only when the stored "sound" value is exactly "no"; a null or any
                // other value keeps it on. The "shake" check below uses the same rule for
                // vibration.
                String sound = Utils.takeData(appContext, "sound");
                if (sound != null && sound.equals("no")) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                String shake = Utils.takeData(appContext, "shake");
                if (shake != null && shake.equals("no")) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public boolean isSpeakerOpened() {
                return true;
            }

        });

        // Supplies the text, icon and tap intent for the notifications that the notifier raises
        // for new messages.
        mEaseUI.getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {
            @Override
            public String getDisplayedText(EMMessage message) {
                // With sendName "Sam" and digest "hi" the text is "Sam：hi". If reading sendName
                // throws, the exception is printed, the name stays empty and the text becomes
                // "：hi".
                String ticker = EaseCommonUtils.getMessageDigest(message, appContext);
                String sendName = "";
                try {
                    sendName = message.getStringAttribute("sendName");
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
                return sendName + "：" + ticker;
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public String getTitle(EMMessage message) {
                return null;
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                return R.drawable.ic_launcher;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // This opens ChatActivity with userId from message.getFrom() and chatType fixed at 1. If
                // the sendImage lookup throws, userName is skipped too, but the intent is still
                // returned.
                Intent intent = new Intent(appContext, ChatActivity.class);
                intent.putExtra("userId", message.getFrom());
                intent.putExtra("chatType", 1);
                try {
                    intent.putExtra("userImage", message.getStringAttribute("sendImage"));
                    intent.putExtra("userName", message.getStringAttribute("sendName"));
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
                return intent;
            }
        });

    }
}
