/*
 * Builds a loading dialog with a transparent window background that shows one message, and keeps a
 * static registry of them keyed by an integer id so callers can fetch and reuse the dialog for an
 * id. getOrCreate hands back the registered dialog when it was built on the same context and
 * otherwise builds a new one that replaces it; the show methods and getById/getDefault all go
 * through that registry.
 */
package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.velravik.cloud.R;

import java.util.Map;

public class LoadingDialog extends Dialog {

    /**
     * Id used by showDefault and getDefault.
     */
    private static final Integer DEFAULT_ID = Integer.MIN_VALUE;
    private static Map<Integer, LoadingDialog> instances = new ArrayMap<>();
    private final TextView messageView;

    public static LoadingDialog getDefault() {
        return instances.get(DEFAULT_ID);
    }

    public static LoadingDialog getById(int id) {
        return instances.get(id);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public LoadingDialog(Context context) {
        this(context, R.string.loading);
    }

    public LoadingDialog setMessageRes(int resId) {
        messageView.setText(resId);
        return this;
    }

    public LoadingDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public LoadingDialog(Context context, int messageId) {
        this(context, context.getResources().getString(messageId));
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.common_dialog_style_2);
        View mLayView = getLayoutInflater().inflate(R.layout.velravik_loading, null);
        setContentView(mLayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = mLayView.findViewById(R.id.velravik_loading_tv);
        messageView.setText(message);

        Window window = getWindow();
        // A transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }


    public static LoadingDialog showRes(Context context, int id, int messageId) {
        String message = context.getResources().getString(messageId);
        return getOrCreate(context, id, message);
    }

    /**
     * Returns the cached dialog for the id if it belongs to the same context, otherwise creates and caches a new one.
     */
    public static LoadingDialog getOrCreate(Context context, int id, String message) {
        if (context == null) {
            return null;
        }
        LoadingDialog old = instances.containsKey(id) ? instances.get(id) : null;
        if (old != null) {
            // Reuse also covers a dialog whose stored context is a ContextThemeWrapper around the
            // given context, as a themed Dialog may wrap the context it receives.
            if (old.getContext().equals(context)) {
                return old;
            } else if (old.getContext() instanceof ContextThemeWrapper
                    && context.equals(((ContextThemeWrapper) old.getContext()).getBaseContext())) {
                return old;
            }
        }
        final LoadingDialog d;
        // A null or empty message falls back to the constructor that uses R.string.loading.
        if (TextUtils.isEmpty(message)) {
            d = new LoadingDialog(context);
        } else {
            d = new LoadingDialog(context, message);
        }
        // Overwrites any dialog registered for this id, including one built on another context.
        instances.put(id, d);
        return d;
    }

    public static LoadingDialog showDefault(Context context) {
        return showWithId(context, DEFAULT_ID);
    }

    /**
     * Passes no message, so a newly created dialog shows the default loading text; a reused one
     * keeps its current text.
     */
    public static LoadingDialog showWithId(Context context, int id) {
        return getOrCreate(context, id, null);
    }


}
