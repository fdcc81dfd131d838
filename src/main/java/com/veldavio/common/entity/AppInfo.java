package com.veldavio.common.entity;

import android.graphics.drawable.Drawable;

/**
 * An installed app (an app market offered for the update), read from the PackageManager.
 */
public class AppInfo {
    public String appName;
    public String packageName;
    public String versionName;
    public int versionCode;
    public Drawable appIcon;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
