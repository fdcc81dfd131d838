// Stand-in for the JieCao player helpers (fm.jiecao.jcvideoplayer_lib.JCUtils): saved play positions.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;

public class JCUtils {
    private static final String PREFS = "JCVD_PROGRESS";

    /** Forgets the saved play position of url, so playback starts from the beginning. */
    public static void clearSavedProgress(Context context, String url) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(url).apply();
    }
}
