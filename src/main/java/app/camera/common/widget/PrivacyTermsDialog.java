package app.camera.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veldavio.microshare.R;

/**
 * Consent dialog shown before first use: a title, the consent text, links to the terms of service
 * and the privacy policy, and the disagree / agree buttons. It cannot be dismissed by back or an
 * outside touch; each button closes it and then runs its listener.
 */
public class PrivacyTermsDialog {

    private final Activity activity;
    private Dialog dialog;
    private View contentView;
    private TextView titleView;
    private TextView contentText;
    private TextView serviceTag;
    private TextView privacyTag;
    private TextView disagreeButton;
    private TextView agreeButton;
    private boolean full;

    public PrivacyTermsDialog(Activity activity) {
        this.activity = activity;
    }

    public PrivacyTermsDialog builder() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_terms, null);
        titleView = contentView.findViewById(R.id.tvPrivacyTitle);
        contentText = contentView.findViewById(R.id.tvPrivacyContent);
        serviceTag = contentView.findViewById(R.id.tvServiceProtocol);
        privacyTag = contentView.findViewById(R.id.tvPrivacyPolicy);
        disagreeButton = contentView.findViewById(R.id.btnDisagree);
        agreeButton = contentView.findViewById(R.id.btnAgree);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    public PrivacyTermsDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /** true: the dialog takes the full screen width; false: it keeps a margin. */
    public PrivacyTermsDialog full(boolean full) {
        this.full = full;
        return this;
    }

    public PrivacyTermsDialog setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public PrivacyTermsDialog setServiceProtocolTag(String text, View.OnClickListener listener) {
        serviceTag.setText(text);
        serviceTag.setOnClickListener(listener);
        return this;
    }

    public PrivacyTermsDialog setPrivacyTag(String text, View.OnClickListener listener) {
        privacyTag.setText(text);
        privacyTag.setOnClickListener(listener);
        return this;
    }

    public PrivacyTermsDialog setDisAgreeButton(String text, int colorRes, View.OnClickListener listener) {
        return setButton(disagreeButton, text, colorRes, listener);
    }

    public PrivacyTermsDialog setAgreeButton(String text, int colorRes, View.OnClickListener listener) {
        return setButton(agreeButton, text, colorRes, listener);
    }

    private PrivacyTermsDialog setButton(TextView button, String text, int colorRes,
            final View.OnClickListener listener) {
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(activity, colorRes));
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            params.width = full ? ViewGroup.LayoutParams.MATCH_PARENT : width * 85 / 100;
            window.setAttributes(params);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
