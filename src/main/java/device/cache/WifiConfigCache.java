/*
 * Persists Wi-Fi configurations as JSON strings in a private SharedPreferences file, one entry per
 * SSID, through a lazily created singleton. Loads and saves are synchronized on that instance, and
 * both read the context from the SDK builder.
 */
package device.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velravik.sdk.Velravik;

import device.info.WifiConfig;

/**
 * a simple thread-safe cache for wifi configuration
 */

public class WifiConfigCache {

    private static String PREF_NAME = "wifi_cache";

    private static volatile WifiConfigCache instance;

    private WifiConfigCache() {

    }

    public static WifiConfigCache getInstance() {
        if (instance == null) {
            synchronized (WifiConfigCache.class) {
                if (instance == null) {
                    instance = new WifiConfigCache();
                }
            }
        }
        return instance;
    }

    public synchronized WifiConfig loadWifi(String ssid) {
        if (TextUtils.isEmpty(ssid))
            return null;
        SharedPreferences preferences = Velravik.get().getBuilder().getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String json = preferences.getString(ssid, "");
        try {
            // Any parse exception gives null instead of propagating.
            return JSON.parseObject(json, WifiConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void saveWifi(WifiConfig wifi) {
        // An empty password is accepted; only a null password, a null config or an empty SSID is
        // rejected.
        if (wifi == null || TextUtils.isEmpty(wifi.getSsid()) || wifi.getPassword() == null)
            return;
        SharedPreferences preferences = Velravik.get().getBuilder().getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String json = JSON.toJSONString(wifi);
        editor.putString(wifi.getSsid(), json);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

}
