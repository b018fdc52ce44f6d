// Stand-in for the EaseMob chat SDK 2.x's EMChat: debug logging and the "app is ready" switch
// after which events reach the listeners (events that arrive before it wait).
package com.easemob.chat;

public class EMChat {
    private static final EMChat instance = new EMChat();
    static boolean debug;

    public static EMChat getInstance() {
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public void setAppInited() {
        EMChatManager.getInstance().appInited();
    }
}
