/*
 * Holds the host app's package data and app key in public static fields, filled once per process
 * from the package manager and manifest meta-data. wakeUpDaemons does the work: it fetches
 * ApplicationInfo through getNetworkType, reads the version, icon and label, and takes the app key
 * from SELRERIX_APPKEY meta-data or SelreRixManager.AppKey. It marks itself initialized only after
 * Utils.enableComponents returns. getNetworkOperator2 returns the SELRERIX_PKG value, reusing the
 * one cached in selrerixPkg when present, and hasPermission checks one permission for the host
 * package.
 */
package io.selrerix.android.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import io.selrerix.android.core.CoreUtil;
import io.selrerix.android.device.Logger;
import io.selrerix.android.device.Utils;
import io.selrerix.android.manager.SelreRixManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceUtil {

    /**
     * Set from PackageInfo by wakeUpDaemons; keeps its default when that lookup fails.
     */
    public static int versionCode;
    public static String versionName;

    static public Context appContext = null;
    public static String packageName = null;
    public static int appIcon = 0;
    public static String appLabel = null;
    public static String appFlavor;
    public static String xiaomiAppKey = "";
    public static String xiaomiAppId = "";

    public static String appKey = "";
    public static String selrerixPkg = null;
    public static boolean enabled = false;
    /**
     * Becomes true only at the end of a successful wakeUpDaemons run and is never reset, so every
     * later call skips all work and returns true.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static boolean wakeUpDaemons(Context context) {

        if (initialized.get()) return true;
        try {
            // When CoreUtil.shouldSkipInit says so, the call returns false before any field is
            // set, and initialized stays false.
            if (CoreUtil.shouldSkipInit(context)) return false;

            Logger.info("SELRERIX", "The Selrerix sdk version is 1.8.5");

            // getNetworkType returns null when the package lookup fails, and init stops there
            // because the icon and label below are read from this object.
            ApplicationInfo ai = getNetworkType(context);

            if (ai == null) {
                Logger.error("SELRERIX", "Failed to init due to null ApplicationInfo.");
                return false;
            }

            try {
                PackageInfo pkg = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                versionCode = pkg.versionCode;
                versionName = pkg.versionName;
                // Caps versionName at 30 characters, e.g. a 35-character name keeps its first 30;
                // a null versionName throws here and is caught below, leaving versionCode set and
                // versionName null.
                if (versionName.length() > 30) {
                    versionName = versionName.substring(0, 30);
                }
            } catch (Exception e) {
                Logger.info("SELRERIX", "Failed to get versionCode or versionName in AndroidManifest.xml.");
            }

            // Stores the application context, not the passed one, so the static field does not
            // hold on to a caller's Activity.
            appContext = context.getApplicationContext();
            packageName = context.getPackageName();

            appIcon = ai.icon;
            if (appIcon == 0) {
                Logger.error("SELRERIX", "Failed to get Application icon in AndroidManifest.xml");
            }

            appLabel = context.getPackageManager().getApplicationLabel(ai).toString();

            // A second lookup with GET_META_DATA; if it throws or yields nothing, metaData stays
            // null and the key is resolved by the else branch without the manifest.
            Bundle metaData = null;
            try {
                ApplicationInfo hasMetaData = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (hasMetaData != null)
                    metaData = hasMetaData.metaData;
                else
                    Logger.error("SELRERIX", "Failed to get ApplicationInfo in AndroidManifest.xml");
            } catch (PackageManager.NameNotFoundException e) {
                Logger.warn("SELRERIX", "Failed to get application info in AndroidManifest.xml", e);
            }

            if (metaData != null) {
                // The manifest value takes priority over SelreRixManager.AppKey, which is used only
                // when the manifest key is blank.
                appKey = metaData.getString("SELRERIX_APPKEY");

                if (Utils.isBlank(appKey)) {
                    appKey = SelreRixManager.AppKey;
                }

                if (Utils.isBlank(appKey)) {
                    Logger.error("SELRERIX", "SELRERIX_APPKEY - not defined in AndroidManifest.xml");
                    return false;
                }
                // Keys must be exactly 24 characters, e.g. a 23-character key logs an error and
                // returns false with initialized still false.
                if (appKey.length() != 24) {
                    Logger.error("SELRERIX",
                            "Invalid AppKey : " + appKey + ", Please get your Appkey from portal!");
                    return false;
                }
                Logger.info("SELRERIX", "SelreRix AppKey - " + appKey);

                // The manifest vendor id and key are read only while both fields are still empty,
                // so values assigned before this call are kept; an absent entry stores null.
                if (xiaomiAppId.length() == 0 && xiaomiAppKey.length() == 0) {
                    xiaomiAppId = metaData.getString("XIAOMI_APPID");
                    xiaomiAppKey = metaData.getString("XIAOMI_APPKEY");
                }

                // Caches the value so getNetworkOperator2 can return it without reading the
                // manifest again.
                selrerixPkg = metaData.getString("SELRERIX_PKG");
                if (Utils.isBlank(selrerixPkg)) {
                    Logger.debug("SELRERIX", "meta-data: SELRERIX_PKG - not defined in manifest");
                } else {
                    Logger.info("SELRERIX", "meta-data: SELRERIX_PKG - " + selrerixPkg);
                }
            } else {
                // A key from an earlier call is kept; otherwise SelreRixManager.AppKey is the only
                // source when the manifest has no meta-data.
                if (Utils.isBlank(appKey)) {
                    appKey = SelreRixManager.AppKey;
                }

                if (Utils.isBlank(appKey)) {
                    Logger.error("SELRERIX", "NO meta-data defined in AndroidManifest.xml.");
                    return false;
                }

                if (appKey.length() != 24) {
                    Logger.error("SELRERIX",
                            "Invalid AppKey : " + appKey + ", Please get your Appkey from portal!");
                    return false;
                }
                Logger.info("SELRERIX", "SelreRix AppKey - " + appKey);
            }

            if (Build.VERSION.SDK_INT == 8) {
                System.setProperty("java.net.preferIPv4Stack", "true");
                System.setProperty("java.net.preferIPv6Addresses", "false");
            }

            // initialized is set only if Utils.enableComponents returns normally; an exception
            // there goes to the outer catch.
            Utils.enableComponents(context);
            initialized.set(true);
        } catch (Exception e) {
            // Any exception returns false and leaves initialized false, so a later call retries
            // from the start.
            return false;
        }
        return true;
    }


    public static String getNetworkOperator2(Context context) {

        // A non-blank value stored by wakeUpDaemons or an earlier call is returned as is;
        // otherwise the manifest is read on each call.
        if (!Utils.isBlank(selrerixPkg)) return selrerixPkg;

        Bundle metaData = null;
        try {
            ApplicationInfo hasMetaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (hasMetaData != null)
                metaData = hasMetaData.metaData;
            else
                Logger.error("SELRERIX", "Failed to get ApplicationInfo in AndroidManifest.xml");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn("SELRERIX", "Failed to get application info in AndroidManifest.xml", e);
        }

        if (metaData != null) {
            // A missing or blank entry still overwrites the cached field before null is returned.
            selrerixPkg = metaData.getString("SELRERIX_PKG");
            if (Utils.isBlank(selrerixPkg)) {
                Logger.debug("SELRERIX", "meta-data: SELRERIX_PKG - not defined in manifest");
                return null;
            }
            return selrerixPkg;
        }
        return null;
    }


    private static ApplicationInfo getNetworkType(Context context) {

        ApplicationInfo ai = null;

        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("SELRERIX", "Failed to get Application info", e);
        }
        return ai;
    }

    /**
     * Throws IllegalArgumentException for a null context or empty permission name; otherwise
     * returns true only when PackageManager reports PERMISSION_GRANTED for this app's own package.
     */
    public static boolean hasPermission(final Context context, final String permission) {
        if (context == null || TextUtils.isEmpty(permission)) {
            throw new IllegalArgumentException("empty params");
        }
        final PackageManager pm = context.getPackageManager();
        if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

}
