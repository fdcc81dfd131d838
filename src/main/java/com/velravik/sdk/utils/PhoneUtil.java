package com.velravik.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * Identity of this phone and app installation, sent with platform requests.
 */
public class PhoneUtil {

    private static final String PREFS = "velravik_sdk_phone";
    private static final String KEY_APP_DID = "app_did";

    /** Terminal type reported to the platform for Android phones. */
    private static final String TERMINAL_DEVICE_TYPE = "android";

    private static String appDid;

    /**
     * Id of this app installation: made once from a random UUID and kept in the app's preferences,
     * so it stays the same across launches.
     */
    public static synchronized String getAppDid() {
        if (appDid != null) {
            return appDid;
        }
        Context context = ContextUtil.get().getContext();
        if (context == null) {
            return getUniqueID(null);
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String did = sp.getString(KEY_APP_DID, null);
        if (TextUtils.isEmpty(did)) {
            did = MD5Util.MD5Hash(UUID.randomUUID().toString());
            sp.edit().putString(KEY_APP_DID, did).apply();
        }
        appDid = did;
        return appDid;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getTerminalDeviceType() {
        return TERMINAL_DEVICE_TYPE;
    }

    /**
     * Id of the phone: an MD5 of ANDROID_ID and the build fingerprint (the fingerprint alone when
     * there is no context).
     */
    public static String getUniqueID(Context context) {
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return MD5Util.MD5Hash((androidId == null ? "" : androidId) + Build.FINGERPRINT);
    }

    /** Language of the phone, e.g. "zh" or "en". */
    public static String getCurrentLangue() {
        return LanguageUtil.getCurrentSystemLanguage(ContextUtil.get().getContext());
    }
}
