/*
 * Reads and writes key-value settings in SharedPreferences files: one file per account name for
 * user settings and one file named after the package for global ones. String and int values are
 * also cached in maps keyed by the key alone, so reads after the first come from memory, while
 * long values always go straight to the file. One shared instance holds the context from the first
 * getPreferences call.
 */
package com.velravik.video.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.sdk.platform.cache.UserCache;

import java.util.concurrent.ConcurrentHashMap;

public class GlobalPrefs {

    public static final String KEY_CLOSE_ALARM_DEVICEID = "close_alarm_deviceid";
    public Context mContext;
    /**
     * The maps ignore which file a value came from, so a value loaded for one account or for the
     * global file is what later lookups of that key return; ConcurrentHashMap rejects null, so
     * storing or loading a null string throws NullPointerException.
     */
    public final ConcurrentHashMap<String, String> STRING_PREFS = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Integer> INTEGER_PREFS = new ConcurrentHashMap<>();
    private static GlobalPrefs mInstance = null;

    public GlobalPrefs(Context context) {
        mContext = context;
    }

    public static GlobalPrefs getPreferences(Context context) {
        if (mInstance == null) {
            mInstance = new GlobalPrefs(context);
        }

        return mInstance;
    }

    public static SharedPreferences.Editor getEditor(Context context, String tag) {
        return getSharedPreference(context, tag).edit();
    }


    /**
     * The mode is MODE_PRIVATE plus MODE_MULTI_PROCESS, which is 0 + 4, so the file stays
     * app-private and is reloaded when another process may have changed it.
     */
    public static SharedPreferences getSharedPreference(Context context, String tag) {
        return context.getSharedPreferences(tag, Context.MODE_PRIVATE
                + Context.MODE_MULTI_PROCESS);
    }


    public String getCloseAlarmDeviceId() {
        return getString(mContext.getPackageName(), KEY_CLOSE_ALARM_DEVICEID, "");
    }

    public void putCloseAlarmDeviceId(String deviceId) {
        putGlobalString(KEY_CLOSE_ALARM_DEVICEID, deviceId);
    }

    public void putGlobalString(String key, String value) {
        putString(mContext.getPackageName(), key, value);
    }

    /**
     * Reads the current account's file only when nothing is cached for the key, and the default is
     * cached as well: getString(k, "a") on a missing key followed by getString(k, "b") returns
     * "a".
     */
    public String getString(String key, String defaultValue) {
        if (STRING_PREFS.get(key) == null) {
            STRING_PREFS.put(key, getString(mContext, UserCache.getCache().getUser().getAccountName(), key, defaultValue));
        }
        return STRING_PREFS.get(key);
    }

    public void putString(String key, String value) {
        STRING_PREFS.put(key, value);
        putString(mContext, UserCache.getCache().getUser().getAccountName(), key, value);
    }

    public static void putInt(Context pContext, String tag,
                              String pKey, int pValue) {
        getEditor(pContext, tag).putInt(pKey, pValue).commit();
    }

    public static void putString(Context pContext, String tag,
                                 String pKey, String pValue) {
        // commit writes synchronously on the calling thread, and its success result is dropped.
        getEditor(pContext, tag).putString(pKey, pValue).commit();
    }

    public static int getInt(Context pContext, String tag,
                             String pKey, int pValue) {
        return getSharedPreference(pContext, tag).getInt(pKey, pValue);
    }

    public static String getString(Context pContext, String tag,
                                   String pKey, String pValue) {
        return getSharedPreference(pContext, tag).getString(pKey,
                pValue);
    }

    private void putString(String tag, String pKey, String pValue) {
        STRING_PREFS.put(pKey, pValue);
        putString(mContext, tag, pKey, pValue);
    }

    private String getString(String tag, String pKey, String pValue) {
        // An empty cached string counts as missing here, so the close-alarm ID, whose default is
        // empty, is reread from the file on each call until it holds a value.
        if (TextUtils.isEmpty(STRING_PREFS.get(pKey))) {
            STRING_PREFS.put(pKey, getString(mContext, tag, pKey, pValue));
        }
        return STRING_PREFS.get(pKey);
    }


    public void putLong(String key, long value) {
        putLong(UserCache.getCache().getUser().getAccountName(), key, value, false);
    }

    public Long getLong(String key, long def) {
        return getLong(UserCache.getCache().getUser().getAccountName(), key, def, false);
    }

    public Long getLong(String key) {
        return getLong(UserCache.getCache().getUser().getAccountName(), key, 0L, false);
    }

    /**
     * Long values bypass the in-memory maps, so every call reads or writes the file.
     */
    private void putLong(String tag, String pKey, long pValue, boolean replacePre) {
        getEditor(mContext, tag).putLong(pKey, pValue).commit();
    }

    private Long getLong(String tag, String pKey, long pValue, boolean replacePre) {
        return getSharedPreference(mContext, tag).getLong(pKey, pValue);
    }


    public void putInt(String key, int value) {
        INTEGER_PREFS.put(key, value);
        putInt(mContext, UserCache.getCache().getUser().getAccountName(), key, value);
    }

    /**
     * Caches the same way as getString: the first default cached for a missing key is what later
     * calls return.
     */
    public Integer getInt(String key, int value) {
        if (INTEGER_PREFS.get(key) == null) {
            INTEGER_PREFS.put(key, getInt(mContext, UserCache.getCache().getUser().getAccountName(), key, value));
        }
        return INTEGER_PREFS.get(key);
    }


}
