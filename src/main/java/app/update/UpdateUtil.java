package app.update;

import android.content.Context;

import com.veldavio.microshare.MicroShareApplication;

import app.core.common.util.PreferenceHelper;

/**
 * Reads back what the update flow saved.
 */
public class UpdateUtil {

    /** The package name saved by PreferenceHelper.savePackageName, or "" before the first save. */
    public static String getUpdatePackage() {
        return MicroShareApplication.getApplication()
                .getSharedPreferences(PreferenceHelper.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(PreferenceHelper.KEY_PACKAGE_NAME, "");
    }
}
