// Stand-in for EaseUI 2.x's EaseUI (a source module, not served): init, the settings provider,
// whether one of the app's screens is in the foreground, and the notifier.
package com.easemob.easeui.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.model.EaseNotifier;

public class EaseUI {
    private static EaseUI instance;
    private Context appContext;
    private EaseSettingsProvider settingsProvider;
    private EaseNotifier notifier;
    private int startedActivities;

    public interface EaseSettingsProvider {
        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);

        boolean isSpeakerOpened();
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) instance = new EaseUI();
        return instance;
    }

    /** True on the first call for an Application only. */
    public synchronized boolean init(Context context) {
        if (appContext == context.getApplicationContext()) return false;
        appContext = context.getApplicationContext();
        startedActivities = 0;
        notifier = new EaseNotifier(appContext);
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity a) {
                startedActivities++;
            }

            public void onActivityStopped(Activity a) {
                startedActivities--;
            }

            public void onActivityCreated(Activity a, Bundle b) {
            }

            public void onActivityResumed(Activity a) {
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
            }
        });
        return true;
    }

    public void setSettingsProvider(EaseSettingsProvider provider) {
        settingsProvider = provider;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    /** Whether one of the app's screens is started (visible). */
    public boolean hasForegroundActivies() {
        return startedActivities > 0;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
