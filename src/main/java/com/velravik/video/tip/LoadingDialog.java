/*
 * Shows a loading dialog with a message and keeps one instance per integer key in a static map, so
 * repeated create calls for the same key and context reuse the existing dialog. Constructors
 * inflate the layout and set the text; the static factories look up or replace the map entry, and
 * getDialog reads it back.
 */
package com.velravik.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mycam.cam.R;

import java.util.Map;

public class LoadingDialog extends Dialog {
    private final TextView messageTv;
    /**
     * Key used by the key-less createDefault and getDialog overloads; a caller passing
     * Integer.MIN_VALUE shares that slot.
     */
    private static final Integer DEFAULT_KEY = Integer.MIN_VALUE;
    /**
     * Entries are replaced by create but never removed here, and dismiss leaves them in place, so
     * getDialog can return a dismissed dialog.
     */
    private static Map<Integer, LoadingDialog> map = new ArrayMap<Integer, LoadingDialog>();

    public LoadingDialog(Context context) {
        this(context, R.string.loading);
    }

    public static LoadingDialog create(Context context, int key, int strResId) {
        return create(context, key, context.getResources().getString(strResId));
    }

    public static LoadingDialog createDefault(Context context) {

        return createDefault(context, DEFAULT_KEY);
    }

    public static LoadingDialog getDialog(int key) {
        return map.get(key);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public LoadingDialog setMessage(String msg) {
        messageTv.setText(msg);
        return this;
    }

    public LoadingDialog(Context context, int strResId) {
        this(context, context.getResources().getString(strResId));
    }

    public static LoadingDialog create(Context context, int key, String msg) {
        if (context == null)
            return null;
        // Reuse needs the stored dialog's context, or its ContextThemeWrapper base, to equal the
        // given context; otherwise a new dialog overwrites the entry. On reuse msg is not applied,
        // so create(activity, 1, "b") after create(activity, 1, "a") still shows "a".
        if (map.containsKey(key)) {
            LoadingDialog dialog = map.get(key);
            if (dialog != null) {
                if (dialog.getContext().equals(context)) {
                    return dialog;
                }
                if ((dialog.getContext() instanceof ContextThemeWrapper)) {
                    if (context.equals(((ContextThemeWrapper) dialog.getContext()).getBaseContext())) {
                        return dialog;
                    }
                }
            }
        }
        // A null or empty msg falls back to the R.string.loading text, which is how createDefault
        // gets its message.
        LoadingDialog dialog = TextUtils.isEmpty(msg) ? new LoadingDialog(context) : new LoadingDialog(context, msg);
        map.put(key, dialog);
        return dialog;
    }

    public static LoadingDialog createDefault(Context context, int key) {
        return create(context, key, null);
    }

    public static LoadingDialog getDialog() {
        return map.get(DEFAULT_KEY);
    }

    public LoadingDialog setMessage(int strResId) {
        messageTv.setText(strResId);
        return this;
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.common_dialog_style_2);
        View view = getLayoutInflater().inflate(R.layout.velravik_loading, null);
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        messageTv = view.findViewById(R.id.velravik_loading_tv);
        messageTv.setText(message);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
