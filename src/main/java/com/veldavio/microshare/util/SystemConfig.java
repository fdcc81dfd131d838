/*
 * Keeps one SystemConfig object backed by a private SharedPreferences file. It stores a push
 * switch, the user's area, a flag for whether an area was chosen, and a server domain. When it is
 * first built, the constructor picks the static SERVER_DOMAIN from the stored area. Each setter
 * commits its value at once.
 */
package com.veldavio.microshare.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.veldavio.microshare.MicroShareApplication;

public class SystemConfig {
    private static final String CACHE_NAME = "SystemConfig";
    /**
     * Static but only assigned in the constructor, so the instance methods rely on getInstance
     * having been called first.
     */
    private static SharedPreferences mSharedPreferences;
    private static SystemConfig systemConfig;

    private SystemConfig() {
        mSharedPreferences = MicroShareApplication.getApplication().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
        // The match is exact and case-sensitive. An unset area reads as "", which falls to the
        // default. For example, "Europe" selects the first domain and "Asia" selects the second.
        switch (getArea()) {
            case "Northern America":
            case "America":
            case "Europe":
            case "Africa":
            case "Oceania": {
                SERVER_DOMAIN = "http://us.server.example";
                break;
            }
            default: {
                SERVER_DOMAIN = "http://cn.server.example";
                break;
            }
        }
        Log.e("TAG", "SystemConfig server domain:" + SERVER_DOMAIN);
    }

    public static SystemConfig getInstance() {
        if (systemConfig == null) {
            systemConfig = new SystemConfig();
        }
        return systemConfig;
    }

    public boolean isPushOpened() {
        // Defaults to true when the switch has never been saved.
        return mSharedPreferences.getBoolean(PUSH_SWITCH, true);
    }

    public void setPushSwitch(boolean state) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(PUSH_SWITCH, state);
        editor.commit();
    }

    private static final String SERVER_DOMAIN_PARAM = "ServerDomain";
    /**
     * Shared static value, overwritten by the constructor and by setServerDomain.
     */
    public static String SERVER_DOMAIN = "http://cn.server.example";

    /**
     * 用户区域
     */
    private static final String USER_AREA = "userArea";

    public void setServerDomain(String domain) {
        Log.e("TAG", "set server domain:" + domain);
        // The in-memory value changes at once, before it is persisted.
        SERVER_DOMAIN = domain;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SERVER_DOMAIN_PARAM, domain);
        editor.commit();
    }

    /**
     * 推送开关
     */
    private static final String PUSH_SWITCH = "PushSwitch";

    /**
     * Only stores the area; SERVER_DOMAIN is not recomputed here, since that happens only in the
     * constructor.
     */
    public void setArea(String area) {
        Log.e("TAG", "setArea:" + area);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USER_AREA, area);
        editor.commit();
    }

    public String getArea() {
        // Returns "" when no area has been saved.
        return mSharedPreferences.getString(USER_AREA, "");
    }

    private static final String HAS_CHOOSED_AREA = "hasChooseArea";

    public boolean hasChooseArea() {
        // Stays false until setChoosedArea(true) is called.
        return mSharedPreferences.getBoolean(HAS_CHOOSED_AREA, false);
    }

    public void setChoosedArea(boolean state) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(HAS_CHOOSED_AREA, state);
        editor.commit();
    }
}
