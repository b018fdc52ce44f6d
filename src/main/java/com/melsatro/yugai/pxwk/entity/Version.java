/*
 * Holds the newest version the server reports and compares it with the installed build. It is
 * Serializable, so MyFragment can hand it to the about page as an Intent extra.
 */
package com.melsatro.yugai.pxwk.entity;

import android.content.pm.PackageManager;

import com.melsatro.yugai.pxwk.util.App;

import java.io.Serializable;

/**
 * The latest app version (version/queryVersion's "version"). Field names are the JSON keys.
 */
public class Version implements Serializable {

    private String versionId;
    private String versionName;
    private String descript;
    private String downloadUrl;

    /**
     * True when the installed app is already this version or newer, compared like
     * Utils.contrastVersion: versionId against the installed versionCode.
     */
    public boolean isNew() {
        try {
            App app = App.getInstance();
            // Example: versionId "12" with an installed versionCode of 12 or 13 gives true, and
            // "14" gives false.
            return Integer.parseInt(versionId) <= app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be found, the installed app counts as up to date.
            return true;
        }
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescript() {
        return descript;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
