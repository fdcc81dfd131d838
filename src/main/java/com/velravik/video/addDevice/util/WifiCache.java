/*
 * Stores the details entered for each WiFi network in private shared preferences, one JSON string
 * per SSID, so a later setup can read them back. Both methods are synchronized on the single
 * instance, which is created lazily with double-checked locking.
 */
package com.velravik.video.addDevice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velravik.sdk.Velravik;
import com.velravik.video.addDevice.entity.WifiInfoEntity;

public class WifiCache {
    private static String CACHE_NAME = "wifi_cache";
    private static volatile WifiCache mInstance;

    private WifiCache() {

    }

    public static WifiCache getInstance() {
        if (mInstance == null) {
            synchronized (WifiCache.class) {
                if (mInstance == null)
                    mInstance = new WifiCache();
            }
        }
        return mInstance;
    }

    /**
     * 存储WiFi信息
     *
     * @param info
     */
    public synchronized void saveWifiInfo(WifiInfoEntity info) {
        // An empty SSID or a null password is not stored, but an empty password is.
        if (info == null || TextUtils.isEmpty(info.getSsid()) || info.getPassword() == null) {
            return;
        }
        SharedPreferences sp = Velravik.get().getBuilder().getContext().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String ssid = info.getSsid();
        String value = JSON.toJSONString(info);
        // The SSID is the key, so saving the same network again replaces its earlier entry.
        editor.putString(ssid, value);
        editor.apply();
    }

    /**
     * 获取WiFi信息
     *
     * @param ssid
     * @return
     */
    public synchronized WifiInfoEntity getWifiInfo(String ssid) {
        if (TextUtils.isEmpty(ssid))
            return null;
        SharedPreferences sp = Velravik.get().getBuilder().getContext().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
        String value = sp.getString(ssid, "");
        try {
            // Any parse failure returns null instead of throwing.
            return JSON.parseObject(value, WifiInfoEntity.class);
        } catch (Exception e) {
            return null;
        }
    }
}
