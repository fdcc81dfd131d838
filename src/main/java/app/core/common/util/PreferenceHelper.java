package app.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldavio.microshare.MicroShareApplication;

/**
 * The app's own key/value settings (saved Wi-Fi passwords, token, flags) in one preference file.
 */
public class PreferenceHelper {
    public static final String PREFS_NAME = "app_preferences";
    public static final String KEY_PACKAGE_NAME = "package_name";

    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper(MicroShareApplication.getApplication());
        }
        return instance;
    }

    /** The package name this install runs under; UpdateUtil.getUpdatePackage reads it back. */
    public static void savePackageName(Context context, String packageName) {
        context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(KEY_PACKAGE_NAME, packageName).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
