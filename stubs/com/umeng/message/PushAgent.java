// Stand-in for Umeng push's PushAgent. The served AAR (com.umeng.umsdk:push:6.0.1) does not load
// under Robolectric: its classes have no stack map frames (VerifyError), and with verification off
// it still needs the absent com.umeng.commonsdk / utdid and registers only through Umeng's servers.
// Here: the device token, made once for this installation and kept in the app's prefs.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public String getRegistrationId() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
            prefs.edit().putString("device_token", token).commit();
        }
        return token;
    }
}
