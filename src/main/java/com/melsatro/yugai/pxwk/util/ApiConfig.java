/*
 * Builds request URLs by appending an action name or path to one of three base strings read from
 * the app's resources. Every call goes through base(), which reads through App.getInstance(), so
 * the Application must already exist.
 */
package com.melsatro.yugai.pxwk.util;

import com.melsatro.yugai.pxwk.R;

/**
 * Backend URLs. The three bases are settings in res/values/config.xml.
 */
public class ApiConfig {

    /**
     * An action of the user service, e.g. getUrl("Login").
     */
    public static String getUrl(String key) {
        return base(R.string.api_url_user) + key;
    }

    /**
     * A path on the main service: "a/b", "Name" and "/a/b" all give base + path.
     */
    public static String Url(String path) {
        // Nothing is inserted between base and path, so the separator has to come from the
        // resource string; only one leading slash is stripped, so "//a" gives base + "/a".
        return base(R.string.api_url) + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * An action of the wallet service.
     */
    public static String getUrl_W(String key) {
        return base(R.string.api_url_wallet) + key;
    }

    private static String base(int id) {
        return App.getInstance().getString(id);
    }
}
