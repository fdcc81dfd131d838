package app.base.util.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; the caller shows the returned Toast.
 */
public class ToastUtils {

    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }

    public static Toast makeTextRes(Context context, int resId) {
        return makeText(context, resId);
    }

    public static Toast dialog(Context context, CharSequence text) { return makeText(context, text); }
    public static Toast normal(Context context, CharSequence text) { return makeText(context, text); }
    public static Toast info(Context context, CharSequence text) { return makeText(context, text); }
    public static Toast success(Context context, CharSequence text) { return makeText(context, text); }
    public static Toast warning(Context context, CharSequence text) { return makeText(context, text); }
    public static Toast error(Context context, CharSequence text) { return makeText(context, text); }
    public static Toast failure(Context context, CharSequence text) { return makeText(context, text); }

    public static Toast normal(Context context, int resId) { return makeText(context, resId); }
    public static Toast info(Context context, int resId) { return makeText(context, resId); }
    public static Toast success(Context context, int resId) { return makeText(context, resId); }
    public static Toast warning(Context context, int resId) { return makeText(context, resId); }
    public static Toast error(Context context, int resId) { return makeText(context, resId); }
    public static Toast failure(Context context, int resId) { return makeText(context, resId); }

    public static Toast makeNormal(Context context, CharSequence text) { return makeText(context, text); }
    public static Toast makeInfo(Context context, CharSequence text) { return makeText(context, text); }
    public static Toast makeSuccess(Context context, CharSequence text) { return makeText(context, text); }
    public static Toast makeWarning(Context context, CharSequence text) { return makeText(context, text); }
    public static Toast makeError(Context context, CharSequence text) { return makeText(context, text); }

    public static Toast makeInfo(Context context, int resId) { return makeText(context, resId); }
    public static Toast makeWarning(Context context, int resId) { return makeText(context, resId); }
}
