// Stand-in for EaseUI 2.x's EaseNotifier: posts the new-message notification, its texts, icon and
// launch intent from the info provider, sound and vibration as the settings provider allows.
package com.easemob.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.utils.EaseCommonUtils;

import java.util.HashSet;
import java.util.Set;

public class EaseNotifier {
    public static final int NOTIFY_ID = 341;
    private final Context appContext;
    private final NotificationManager manager;
    private EaseNotificationInfoProvider infoProvider;
    private int notifyNum;
    private final Set<String> fromUsers = new HashSet<>();

    public interface EaseNotificationInfoProvider {
        /** The ticker text. */
        String getDisplayedText(EMMessage message);

        /** The content text, or null for the displayed text. */
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        /** The title, or null for the app's name. */
        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    public EaseNotifier(Context context) {
        appContext = context.getApplicationContext();
        manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        infoProvider = provider;
    }

    public synchronized void onNewMsg(EMMessage message) {
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        if (settings != null && !settings.isMsgNotifyAllowed(message)) return;
        notifyNum++;
        fromUsers.add(message.getFrom());
        String ticker = infoProvider.getDisplayedText(message);
        if (ticker == null) ticker = EaseCommonUtils.getMessageDigest(message, appContext);
        String text = infoProvider.getLatestText(message, fromUsers.size(), notifyNum);
        String title = infoProvider.getTitle(message);
        if (title == null) title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        boolean sound = settings == null || settings.isMsgSoundAllowed(message);
        boolean vibrate = settings == null || settings.isMsgVibrateAllowed(message);
        // From Android 8 the channel decides sound and vibration (and NotificationCompat drops the
        // defaults), so there is one channel for each of the four choices.
        String channel = "easeui_message" + (sound ? "_sound" : "") + (vibrate ? "_vibrate" : "");
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(channel) == null) {
            NotificationChannel c = new NotificationChannel(channel, "消息", NotificationManager.IMPORTANCE_HIGH);
            if (!sound) c.setSound(null, null);
            c.enableVibration(vibrate);
            manager.createNotificationChannel(c);
        }
        PendingIntent intent = PendingIntent.getActivity(appContext, NOTIFY_ID, infoProvider.getLaunchIntent(message),
                PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(NOTIFY_ID, new NotificationCompat.Builder(appContext, channel)
                .setSmallIcon(infoProvider.getSmallIcon(message))
                .setContentTitle(title)
                .setContentText(text == null ? ticker : text)
                .setTicker(ticker)
                .setWhen(message.getMsgTime())
                .setDefaults((sound ? NotificationCompat.DEFAULT_SOUND : 0) | (vibrate ? NotificationCompat.DEFAULT_VIBRATE : 0))
                .setAutoCancel(true)
                .setContentIntent(intent)
                .build());
    }

    /** Cancels the notification and starts counting messages afresh. */
    public synchronized void reset() {
        notifyNum = 0;
        fromUsers.clear();
        manager.cancel(NOTIFY_ID);
    }
}
