// Stand-in for EaseUI 2.x's EaseCommonUtils: a message's digest and the network check.
package com.easemob.easeui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.easemob.chat.EMMessage;

public class EaseCommonUtils {
    /** The text shown for a message in lists and notifications. */
    public static String getMessageDigest(EMMessage message, Context context) {
        return message.getText();
    }

    /** Whether the device has a connected network. */
    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
