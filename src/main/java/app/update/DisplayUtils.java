package app.update;

import android.content.Context;
import android.util.DisplayMetrics;

import app.display.ScreenUtil;

/**
 * dp to pixel conversion and screen size, under the names the screens call.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return ScreenUtil.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Width of the current display in pixels. */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** Height of the current display in pixels. */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
