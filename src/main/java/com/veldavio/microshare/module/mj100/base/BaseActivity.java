/*
 * Provides an abstract base for this module's activities. onCreate keeps the screen on, stores the
 * activity as context, inflates getLayoutId(), then calls initView() and initData() in that order,
 * and onStart resets the status bar to white. Subclasses inherit helpers for toasts, one reusable
 * loading dialog, the soft keyboard, a top compound drawable and a runtime check over the public
 * permissions list. The toast helpers read the context field, so they rely on onCreate having run.
 * onActivityResult is passed on to each fragment in the support fragment manager.
 */
package com.veldavio.microshare.module.mj100.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.loading2.LoadingDialog2;
import app.util.StatusBarUtil;
import app.base.util.toast.ToastUtils;

import com.veldavio.microshare.R;

import android.support.annotation.Nullable;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String LOG_TAG = "----" + BaseActivity.class.getSimpleName();
    /**
     * Set to this activity in onCreate before setContentView, and null until then.
     */
    public Context context;
    private LoadingDialog2 loadingDialog;
    /**
     * checkPermissions requires every entry here that exists on the running API level, so adding
     * one makes it stricter. The array is
     * public, so a subclass may replace it with its own list.
     */
    public String[] permissions = new String[] {
            "android.permission.CAMERA",
            "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_NOTIFICATION_POLICY",
            "android.permission.CHANGE_WIFI_STATE",
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_AUDIO",
            "android.permission.NEARBY_WIFI_DEVICES"
    };

    public abstract int getLayoutId();

    public abstract void initData(Bundle bundle);

    public abstract void initView();

    @Override
    public void onClick(View v) {
    }

    /**
     * Type 0 maps to normal, 1 to success, 2 to error, 3 to warning and 4 to info. Any other value
     * shows nothing, and nothing is shown once the activity is finishing.
     */
    private void showToastByType(int type, String msg) {
        if (!this.isFinishing()) {
            switch (type) {
                case 0:
                    ToastUtils.normal(this.context, msg).show();
                    break;
                case 1:
                    ToastUtils.success(this.context, msg).show();
                    break;
                case 2:
                    ToastUtils.error(this.context, msg).show();
                    break;
                case 3:
                    ToastUtils.warning(this.context, msg).show();
                    break;
                case 4:
                    ToastUtils.info(this.context, msg).show();
            }
        }
    }

    /**
     * Uses the same type mapping as showToastByType, but resolves msgId with getString first,
     * which throws if the id is not a string resource.
     */
    private void showToastByResId(int type, int msgId) {
        if (!this.isFinishing()) {
            switch (type) {
                case 0:
                    ToastUtils.normal(this.context, this.getString(msgId)).show();
                    break;
                case 1:
                    ToastUtils.success(this.context, this.getString(msgId)).show();
                    break;
                case 2:
                    ToastUtils.error(this.context, this.getString(msgId)).show();
                    break;
                case 3:
                    ToastUtils.warning(this.context, this.getString(msgId)).show();
                    break;
                case 4:
                    ToastUtils.info(this.context, this.getString(msgId)).show();
            }
        }
    }

    /**
     * Returns true without checking below API 23 or when the list is empty. Otherwise it skips
     * entries that do not apply to the running API level and stops at the first other entry whose
     * check equals PERMISSION_DENIED.
     */
    public boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.permissions.length != 0) {
            for(String permission : this.permissions) {
                if (!appliesToThisApi(permission)) {
                    continue;
                }
                if (android.support.v4.content.ContextCompat.checkSelfPermission(this.getApplicationContext(), permission) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Below API 33 the five API 33 entries are excluded; from API 33 the two external storage
     * entries are excluded instead, and every other entry applies at any level. Example:
     * READ_EXTERNAL_STORAGE on API 34 gives false, POST_NOTIFICATIONS on API 30 gives false, and
     * CAMERA gives true on both.
     */
    private static boolean appliesToThisApi(String permission) {
        boolean api33Only = permission.equals("android.permission.POST_NOTIFICATIONS")
                || permission.equals("android.permission.READ_MEDIA_IMAGES")
                || permission.equals("android.permission.READ_MEDIA_VIDEO")
                || permission.equals("android.permission.READ_MEDIA_AUDIO")
                || permission.equals("android.permission.NEARBY_WIFI_DEVICES");
        boolean legacyStorage = permission.equals("android.permission.READ_EXTERNAL_STORAGE")
                || permission.equals("android.permission.WRITE_EXTERNAL_STORAGE");
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? !legacyStorage : !api33Only;
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        // Acts only while the input method reports active; v supplies the window token.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    public void setDrawableTop(TextView textView, int id) {
        Drawable drawable = this.getResources().getDrawable(id);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
        // minimum size; without them the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    public void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        // Acts only when the input method is not active, and requests focus first because
        // showSoftInput targets the focused view.
        if (imm != null && !imm.isActive()) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }

    }

    public void showLoading(String message) {
        // Dismisses any dialog already showing, so the single instance can be shown again.
        this.hideLoading();
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog2(this);
        }

        // A null or blank message leaves the dialog's message unchanged.
        if (message != null && !message.trim().equals("")) {
            this.loadingDialog.setMessage(message);
        }

        // Back cancels the dialog, but a touch outside it does not.
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.show();
    }

    public void hideLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment directly attached to this activity's support manager receives the result,
        // whichever fragment issued the request.
        if (this.getSupportFragmentManager().getFragments() != null && this.getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.context = this;
        this.setContentView(this.getLayoutId());
        this.initView();
        this.initData(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a color set before this point is replaced with white whenever
        // the activity becomes visible again.
        this.setStatusBarColor(R.color.white);
    }

    /**
     * color is a color resource id, not an ARGB value. Below API 23, when neither StatusBarUtil
     * vendor check matches, the bar gets the plain color; otherwise light mode is set and the
     * color is applied with alpha 0.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !StatusBarUtil.isMiui() && !StatusBarUtil.isFlyme()) {
            StatusBarUtil.setColor(this, this.getResources().getColor(color));
        } else {
            StatusBarUtil.setLightMode(this);
            StatusBarUtil.setColorWithAlpha(this, this.getResources().getColor(color), 0);
        }

    }

    public void showToast(final String msg, final int type) {
        // Posted with runOnUiThread, so it can be called from any thread; type follows
        // showToastByType.
        this.runOnUiThread(() -> showToastByType(type, msg));
    }

    public void showToast(final int msgId, final int type) {
        this.runOnUiThread(() -> showToastByResId(type, msgId));
    }
}
