package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

import app.camera.CommonUtil;

/**
 * Status bar colour, translucency and light (dark-icon) mode, and the ROM checks the screens use
 * to pick between them.
 */
public class StatusBarUtil {

    /** Solid status bar colour (API 21+; older systems keep their bar). */
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** The colour darkened by alpha (0 keeps it, 1 gives black). */
    public static void setColorWithAlpha(Activity activity, int color, float alpha) {
        float keep = 1f - Math.max(0f, Math.min(1f, alpha));
        int darkened = Color.argb(0xFF, (int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f));
        setColor(activity, darkened);
    }

    /** Lays the content out under a transparent status bar. */
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setColor(activity, Color.TRANSPARENT);
    }

    /** Dark status bar icons for a light bar (API 23+). */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static boolean isMiui() {
        return CommonUtil.isMiui();
    }

    public static boolean isFlyme() {
        String display = Build.DISPLAY;
        return display != null && display.toLowerCase(Locale.ROOT).contains("flyme");
    }

    // Names used by other screens for the same calls.
    public static void setStatusBarColorCompat(Activity activity, int color) { setColor(activity, color); }
    public static void setStatusBarColorAlpha(Activity activity, int color, float alpha) { setColorWithAlpha(activity, color, alpha); }
    public static void setStatusBarTranslucent(Activity activity) { setTranslucent(activity); }
    public static void applyDefaultStyle(Activity activity) { setLightMode(activity); }
    public static void applyCustomStyle(Activity activity) { setLightMode(activity); }
    public static boolean isMiuiRom() { return isMiui(); }
    public static boolean isFlymeRom() { return isFlyme(); }
    public static boolean isTranslucentRom() { return isMiui(); }
    public static boolean isImmersiveRom() { return isFlyme(); }
}
