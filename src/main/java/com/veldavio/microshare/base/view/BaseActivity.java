/*
 * Gives every screen of the app a common base. onCreate builds the presenter, fixes portrait
 * orientation and styles the status bar, and the layout-resource setContentView then finds an
 * optional header and runs the subclass's initViews hooks. The same instance acts as the
 * presenter's MessageView, showing alert dialogs, two separate loading dialogs and styled or plain
 * toasts, and fragments forward these calls to it. A receiver for the app's network-change
 * broadcast is registered in onResume and unregistered in onStop. An optional Handler, made by
 * initHandler, drives a repeating device-control loop: sendDeviceMessage starts it, and message 2,
 * cancelDelayedMessages or onDestroy stop it.
 */
package com.veldavio.microshare.base.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.util.ActivityStack;
import com.veldavio.microshare.MicroShareApplication;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.sdk.DeviceSDK;


import app.camera.AppState;
import app.camera.CommonUtil;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.MessageView;
import app.loading2.LoadingDialog2;
import app.loading.LoadingDialog;
import app.base.util.toast.ToastUtils;
import app.util.StatusBarUtil;
import app.core.common.util.StringUtils;
import rx.Subscriber;

/**
 * T is the presenter type that createPresenter returns; subclasses must supply that method and
 * initViews.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements MessageView, View.OnClickListener {

    private static final String TAG = "BaseActivity";

    public View contentView;
    /**
     * Assigned in onCreate from createPresenter before onPreCreate runs, and told to clear its
     * view in onDestroy before the activity's own teardown.
     */
    public T presenter;
    private View headerView;
    private View backButton;
    private ImageView backImageView;
    private TextView titleView;
    private TextView tipsView;
    private TextView operatorTextView;
    private ImageView operatorImageView;
    private TextView operatorWordView;
    /**
     * A single Toast shared by showErrorMessage and showWarning, so a new message replaces the
     * shown text instead of queuing another toast.
     */
    private Toast toast;
    /**
     * Backs showLoadingDialog, showTip and showLoading; created on first use and hidden by
     * hideLoading or dismissLoadingDialog.
     */
    private LoadingDialog2 loadingDialog;
    /**
     * Backs showMessage and showProgressText; created on first use and hidden only by
     * dismissDialog, independent of loadingDialog.
     */
    private LoadingDialog progressDialog;
    /**
     * Used only to build the Intent back to MainActivity, and only when finishToMain is set.
     */
    private Context context;

    /**
     * True once initHeader found lyHeader; every header setter does nothing before that, so
     * calling them before setContentView or on a layout without a header has no effect.
     */
    private boolean headerReady = false;
    // 状态栏
    private boolean statusBarEnabled = true;
    /**
     * Set through setFinishBehavior; when true and context is non-null, the back button also
     * starts MainActivity after finishing.
     */
    private boolean finishToMain = false;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    // Velravik 设备
    private Device device = null;

    /**
     * Handles the app-defined "networkChanged" action by passing the application's current network
     * type to showMessageRes, which stores it on the application again.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("networkChanged")) {
                showMessageRes(MicroShareApplication.getApplication().getNetworkType());
            }
        }
    };

    /**
     * Null until initHandler runs; sendDeviceMessage and cancelDelayedMessages return early while
     * it is null.
     */
    private Handler handler = null;

    /**
     * Runs from setContentView after the header lookup, so views of the new layout and the header
     * setters are usable here.
     */
    public abstract void initViews();

    /**
     * Runs right after initViews, for work that needs all views already bound.
     */
    public void initViewsAfterInflate() {}

    public abstract T createPresenter();

    /**
     * Runs in onCreate after the presenter exists but before the toast, orientation and status bar
     * set-up, so setStatusBarEnabled called here still changes the styling.
     */
    public void onPreCreate(Bundle savedInstanceState) {}

    // Hooks that subclasses extend; the base keeps no state for them.
    public void initBundle(Bundle bundle) {}

    public void onRestoreState(Bundle savedInstanceState, boolean restored) {}

    public void recreateWith(Bundle savedInstanceState, boolean quiet) {}

    /**
     * Both values are needed for the back-to-main path; a null context makes the back button only
     * finish.
     */
    public void setFinishBehavior(boolean finishToMain, Context context){
        this.finishToMain = finishToMain;
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 26 the platform throws when a translucent or floating activity requests a fixed
        // orientation, so such activities have the orientation unlocked before super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (CommonUtil.isTranslucentOrFloating(this)) {
                CommonUtil.unlockOrientation(this);
                CommonUtil.logIfDebug(Log.ERROR, "api 26 全屏横竖屏切换 crash");
            }
        }
        super.onCreate(savedInstanceState);
        // The presenter comes before onPreCreate so subclasses can already use it there.
        presenter = createPresenter();
        onPreCreate(savedInstanceState);

        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
        }

        // Goes through the setRequestedOrientation override, which drops this request on API 26
        // for translucent or floating activities.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // statusBarEnabled is still its default true here unless a subclass turned it off in
        // onPreCreate.
        if (this.statusBarEnabled) {
            // 亮色状态栏的Android 6.0以上系统，或者miui，flyme 单独处理。其它版本统一使用该背景色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    || StatusBarUtil.isMiui()
                    || StatusBarUtil.isFlyme()) {
                StatusBarUtil.applyDefaultStyle(this);
                StatusBarUtil.setColorWithAlpha(this, getResources().getColor(R.color.title_bar_bg), 0);
            } else {
                StatusBarUtil.setColor(this, 0xffffffff);
            }
        }

        // Paired with ActivityStack.remove in onDestroy.
        ActivityStack.add(this); // save stack
    }

    /**
     * Only this layout-resource overload runs initHeader and the initViews hooks; the View
     * overloads are not overridden.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initHeader();
        initViews();
        initViewsAfterInflate();
    }

    /**
     * Returns early when the layout has no lyHeader, leaving headerReady false; otherwise it
     * caches the header's child views and wires the back button to onBackClick, which
     * setBackListener can replace.
     */
    public void initHeader() {

        headerView = findViewById(R.id.lyHeader);
        if (headerView == null) {
            return;
        }

        backButton = headerView.findViewById(R.id.lyBack);
        backButton.setOnClickListener(v -> onBackClick(v));
        titleView = headerView.findViewById(R.id.tvHeaderTitle);
        tipsView = headerView.findViewById(R.id.tvTips);
        operatorTextView = headerView.findViewById(R.id.tvOperator);
        operatorImageView = headerView.findViewById(R.id.ivOperator);
        operatorWordView = headerView.findViewById(R.id.tvOperatorWord);
        backImageView = headerView.findViewById(R.id.ivBack);
        headerReady = true;
    }

    @Override
    public void onDestroy() {
        // The presenter is detached first, before the activity's own teardown.
        if (presenter != null) {
            presenter.clearView();
        }
        super.onDestroy();

        // In dev builds the application's RefWatcher watches this activity for being kept alive
        // after destroy.
        if (MicroShareApplication.getApplication().isDev()) {
            MicroShareApplication.getApplication().getRefWatcher().watch(this);
        }

        // With the field null, any later unregisterNetworkReceiver call does nothing.
        networkReceiver = null;
        ActivityStack.remove(this);
        // Both loading dialogs are dismissed if showing, alongside the Handler clean-up below.
        hideLoading();
        dismissDialog();


        // Pending device-control messages are removed so the loop cannot fire after destroy.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and matched by the unregister in onStop;
        // AppState.refreshCount is reset at both points.
        registerNetworkReceiver();
        AppState.refreshCount = 0;
   }


    @Override
    public void onStop() {
        super.onStop();
        unregisterNetworkReceiver();
        AppState.refreshCount = 0;
    }

    //======================================= 常用dialog ============================================================
    @Override
    public void showDialog(String title, String message,
                           String positiveButton, String negtiveButton,
                           DialogInterface.OnClickListener positiveListener,
                           DialogInterface.OnClickListener negtiveListener) {
        // The same dialog as showDismissibleDialog, with no dismiss listener.
        showDismissibleDialog(title, message, positiveButton, negtiveButton, positiveListener, negtiveListener, null);
    }

    @Override
    public void showDismissibleDialog(String title, String message,
                                      String positiveButton, String negtiveButton,
                                      DialogInterface.OnClickListener positiveListener,
                                      DialogInterface.OnClickListener negtiveListener,
                                      DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A null or empty title leaves the dialog with no title bar text.
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.setMessage(message);
        // A null or empty label falls back to the btn_confirm string.
        builder.setPositiveButton(
                StringUtils.isEmpty(positiveButton) ? getString(R.string.btn_confirm) : positiveButton,
                positiveListener);
        builder.setNegativeButton(
                StringUtils.isEmpty(positiveButton) ? getString(R.string.cancel) : negtiveButton,
                negtiveListener);
        builder.setOnDismissListener(dismissListener);

        builder.show();
    }

    //消息确认框
    @Override
    public void showInfoDialog(String title, String message) {
        // Passes null label and listener, so the single button reads btn_confirm, and pressing it
        // only closes the dialog.
        showAlertDialog(title, message, null, null);
    }

    //======================================= 常用dialog ============================================================
    @Override
    public void showAlertDialog(String title, String message,
                                String positiveButton, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Only null is skipped here, so an empty title is still set, unlike in
        // showDismissibleDialog.
        if (title != null) {
            builder.setTitle(title);
        }

        builder.setMessage(message);
        // As in showDismissibleDialog, a null or empty label falls back to btn_confirm.
        builder.setPositiveButton(
                StringUtils.isEmpty(positiveButton) ? getString(R.string.btn_confirm) : positiveButton,
                positiveListener);

        builder.show();
    }

    @Override
    public void showSnackbar(View view, String msg) {

    }

    @Override
    public void showMessage(String msg) {
        // A showing LoadingDialog is dismissed first, then the same instance is set up and shown
        // again.
        dismissDialog();
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        // A null or whitespace-only message keeps the previous text; for example "  " trims to ""
        // and setMessage is skipped.
        if (msg != null && !msg.trim().equals("")) {
            progressDialog.setMessage(msg);
        }
        // The back key closes it; a touch outside does not.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void showMessageRes(int state) {
        MicroShareApplication.getApplication().isDev();
        // Stores the state on the application; the network receiver calls this with the
        // application's own current value.
        MicroShareApplication.getApplication().setNetworkType(state);
    }

    @Override
    public void showTip(String msg) {
        // The LoadingDialog2 path, cancelable by back but not by an outside touch, as with
        // showLoading.
        showLoadingDialog(msg, true, false);
    }

    public void showProgressText(String msg) {
        // Unlike showMessage, an open LoadingDialog stays open; only a hidden or missing one is
        // dismissed, created and shown.
        if (progressDialog == null || !progressDialog.isShowing()) {
            dismissDialog();
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
            }
            if (msg != null && !msg.trim().equals("")) {
                progressDialog.setMessage(msg);
            }
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        // Runs after a fresh show and for an already open dialog, so repeated calls update the
        // text without reshowing; a blank message leaves the text as it is.
        if (progressDialog != null && progressDialog.isShowing() && msg != null && !msg.trim().equals("")){
            progressDialog.setMessage(msg);
        }
    }

    @Override
    public void showLoadingDialog(String msg, boolean cancelable, boolean canceledOnTouchOutside) {
        // Hides a showing LoadingDialog2 before the same instance is set up and shown again; the
        // LoadingDialog from showMessage is not touched.
        hideLoading();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        if (msg != null && !msg.trim().equals("")) {
            loadingDialog.setMessage(msg);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loadingDialog.show();
    }

    @Override
    public void dismissDialog() {
        // Affects only the LoadingDialog from showMessage and showProgressText, not alert dialogs
        // or LoadingDialog2.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        // Affects only LoadingDialog2; dismissLoadingDialog does exactly the same.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // Cancelable with back, not by an outside touch.
    public void showLoading(String msg) {
        showLoadingDialog(msg, true, false);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(final String msg, final int type) {
        // Can be called off the UI thread: runOnUiThread runs at once on the UI thread and posts
        // otherwise. The int is a style code, not a toast length.
        runOnUiThread(() -> showStyledToast(type, msg));
    }

    @Override
    public void showToast(final int msgRes, final int type) {

        runOnUiThread(() -> showStyledToastRes(type, msgRes));
    }

    // type 0..4 selects the toast style
    private void showStyledToast(int type, String msg) {
        // Nothing shows once the activity is finishing, and a type outside 0..4, such as 5,
        // matches no case and shows no toast.
        if (!isFinishing()) {
            switch (type) {
                case 0:
                    ToastUtils.makeNormal(this, msg).show();
                    break;
                case 1:
                    ToastUtils.makeInfo(this, msg).show();
                    break;
                case 2:
                    ToastUtils.makeSuccess(this, msg).show();
                    break;
                case 3:
                    ToastUtils.makeWarning(this, msg).show();
                    break;
                case 4:
                    ToastUtils.makeError(this, msg).show();
                    break;
            }
        }
    }

    /**
     * Same style mapping as showStyledToast; the string resource is resolved only inside the
     * chosen case.
     */
    private void showStyledToastRes(int type, int msgRes) {
        if (!isFinishing()) {
            switch (type) {
                case 0:
                    ToastUtils.makeNormal(this, getString(msgRes)).show();
                    break;
                case 1:
                    ToastUtils.makeInfo(this, getString(msgRes)).show();
                    break;
                case 2:
                    ToastUtils.makeSuccess(this, getString(msgRes)).show();
                    break;
                case 3:
                    ToastUtils.makeWarning(this, getString(msgRes)).show();
                    break;
                case 4:
                    ToastUtils.makeError(this, getString(msgRes)).show();
                    break;
            }
        }
    }


    @Override
    public void showErrorMessage(String msg) {
       // The finishing check runs on the calling thread; showToastMessage checks again on the UI
       // thread before showing.
       if(!isFinishing()) {
           runOnUiThread(() -> {
               showToastMessage(msg);
           });
       }
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onDeviceChanged(Device device){

    }

    @Override
    public void showWarning(String msg) {
        // The same path as showErrorMessage, ending in showToastSafely, which has the same body as
        // showToastMessage.
        if(!isFinishing()) {
            runOnUiThread(() -> {
                showToastSafely(msg);
            });
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The activity always finishes; with finishToMain set, MainActivity is started with
     * FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is brought forward and the
     * activities above it are closed.
     */
    private void onBackClick(View view){
        if (finishToMain && context != null) {
            finish();
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * This and every header setter below do nothing until initHeader has set headerReady.
     */
    public void setHeaderBackgroundColor(int color) {
        if (headerReady) {
            headerView.setBackgroundColor(color);
        }
    }

    public void setBackListener(View.OnClickListener listener) {
        if (headerReady) {
            backButton.setOnClickListener(listener);
        }
    }

    public void setTitleText(String text) {
        if (headerReady) {
            // Null or empty text is ignored, so these text setters cannot clear a label.
            if (!TextUtils.isEmpty(text)) {
                titleView.setText(text);
            }
        }
    }


    public void setTitleColor(int color) {
        if (headerReady) {
            titleView.setTextColor(color);
        }
    }

    public void setTipsText(String text) {
        if (headerReady) {
            if (!TextUtils.isEmpty(text)) {
                tipsView.setText(text);
            }
        }
    }

    /**
     * The value goes to setTextColor, so it must be a color value, not a resource id.
     */
    public void setTipsColor(int resId) {
        if (headerReady) {
            tipsView.setTextColor(resId);
        }
    }

    public void setTipsVisible(boolean visible) {
        if (headerReady) {
            tipsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    public void setOperatorText(String text) {
        if (headerReady) {
            if (!TextUtils.isEmpty(text)) {
                operatorTextView.setText(text);
            }
        }
    }

    public void setOperatorTextColor(int color) {
        if (headerReady) {
            operatorTextView.setTextColor(color);
        }
    }

    public void setOperatorUnderline(boolean underline) {
        if (!headerReady) {
            return;
        }

        // The underline flag is set on the TextView's paint, so it applies to the whole operator
        // label.
        if (underline) {
            operatorTextView.getPaint().setUnderlineText(true);
        } else {
            operatorTextView.getPaint().setUnderlineText(false);
        }
    }

    public void setOperatorVisible(boolean visible) {
        // Alias for setOperatorTextVisible, just as setHeadTitle is an alias for setTitleText.
        setOperatorTextVisible(visible);
    }

    public void setHeadTitle(String text) {
        setTitleText(text);
    }

    public void setOperatorTextVisible(boolean visible) {
        if (headerReady) {
            operatorTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setOperatorOnClickListener(View.OnClickListener listener) {
        if (headerReady) {
            operatorTextView.setOnClickListener(listener);
        }
    }

    public void setBackVisible(boolean visible) {
        if (headerReady) {
            backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBackImage(int resId) {
        if (headerReady) {
            backImageView.setImageResource(resId);
        }
    }

    public void setOperatorImage(int resId) {
        if (headerReady) {
            operatorImageView.setImageResource(resId);
        }
    }

    public void setOperatorImageVisible(boolean visible) {
        if (headerReady) {
            // The operator image and its word label are shown or hidden together.
            operatorImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
            operatorWordView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setOperatorWord(int resId) {
        if (headerReady) {
            // Takes a string resource id, not text.
            operatorWordView.setText(resId);
        }
    }

    public void setOperatorImageOnClickListener(View.OnClickListener listener) {
        if (headerReady) {
            operatorImageView.setOnClickListener(listener);
        }
    }

    public int setStatusBarColor(int color) {

        // color is a color resource id resolved through getResources; this uses applyCustomStyle
        // where onCreate uses applyDefaultStyle. The returned 0 carries no status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                || StatusBarUtil.isMiui()
                || StatusBarUtil.isFlyme()) {
            StatusBarUtil.applyCustomStyle(this);
            StatusBarUtil.setColorWithAlpha(this, getResources().getColor(color), 0);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(color));
        }
        return 0;
    }


    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26, a translucent or floating activity ignores every orientation request and only
        // logs, which also covers the portrait request in onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && CommonUtil.isTranslucentOrFloating(BaseActivity.this)) {
            CommonUtil.logIfDebug(Log.ERROR, "api 26 全屏横竖屏切换 crash");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    public boolean isLandscapeOrientation(int orientation) {
        // True only for 21 or 22; any other value gives false.
        return orientation == 22
                || orientation == 21;
    }

    public void setStatusBarEnabled(boolean statusBarEnabled) {
        // Affects onCreate's styling only if called before it, for example from onPreCreate.
        this.statusBarEnabled = statusBarEnabled;
    }

    // Sets the status bar flag, then applies the status bar style when it is enabled
    public void createWithStatusBar(Bundle savedInstanceState, boolean statusBarEnabled) {
        this.statusBarEnabled = statusBarEnabled;
        // The same styling branch as in onCreate, so a subclass can restyle the status bar after
        // creation.
        if (this.statusBarEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    || StatusBarUtil.isMiui()
                    || StatusBarUtil.isFlyme()) {
                StatusBarUtil.applyDefaultStyle(this);
                StatusBarUtil.setColorWithAlpha(this, getResources().getColor(R.color.title_bar_bg), 0);
            } else {
                StatusBarUtil.setColor(this, 0xffffffff);
            }
        }
    }

    private void showToastSafely(String msg) {
        // Reuses the single toast; nothing shows if onCreate has not built it or the activity is
        // finishing.
        if (toast != null && !isFinishing()) {
            toast.setText(msg);
            toast.show();
        }
    }

    private void showToastMessage(String msg) {
        if (toast != null && !isFinishing()) {
            toast.setText(msg);
            toast.show();
        }
    }

    /**
     * The Handler reads the device and the handler through these accessors on each message, so it
     * sees their current values.
     */
    public static Device getDevice(BaseActivity activity) {
        return activity.device;
    }

    public static Handler getHandler(BaseActivity activity) {
        return activity.handler;
    }

    /**
     * Creates the handler only once; later calls return at once. The no-argument Handler binds to
     * the calling thread's Looper, so this must run on a thread with a Looper such as the UI
     * thread, and before sendDeviceMessage.
     */
    public void initHandler(int mode){
        if (handler != null) {
            return;
        }
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // What 1 does depends on whether a Velravik device is set. With a device, it
                    // sends the control command over the Velravik SDK and repeats every 15 s.
                    // Without one, it expects msg.obj to be a Long device id, sets param 10055,
                    // and repeats every 20 s. The loop runs until message 2 or
                    // cancelDelayedMessages clears the queue.
                    case 1:
                        CommonUtil.logIfDebug(1, "START_DELAY_SLEEP");
                        if (getDevice(BaseActivity.this) != null) {
                            // The command is sent on channel 1 as the raw bytes of the cgi-style
                            // string.
                            SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
                            sendExtendDataRequest.setCh_no(1);
                            String cmd = "bat_door_control.cgi?user=admin&pwd=DEVICE_PASSWORD&" + "{\"conntrol_type\":2}";
                            sendExtendDataRequest.setData(cmd.getBytes());
                            // The Rx result and errors are only logged; the re-post below is made
                            // at once rather than in a callback, so a failed send does not stop
                            // the loop.
                            Velravik.get()
                                    .getDeviceSdk()
                                    .command()
                                    .sendExtendData(getDevice(BaseActivity.this).getCmdDeviceInfo(),
                                            sendExtendDataRequest)
                                    .subscribe(new Subscriber<BaseCmdResponse>() {
                                        @Override
                                        public void onCompleted() {}

                                        @Override
                                        public void onError(Throwable e) {
                                            String message = "SHIX " + e;
                                            CommonUtil.logIfDebug(1, message);
                                        }

                                        @Override
                                        public void onNext(BaseCmdResponse baseCmdResponse) {
                                            String log = "SHIX send " + baseCmdResponse.getCode()
                                                    + " Len:41" + "  Send:bat_door_control.cgi";
                                            CommonUtil.logIfDebug(1, log);
                                        }
                                    });

                            // 延时发送
                            Message start_delay_sleep = getHandler(BaseActivity.this).obtainMessage(1, 10);
                            // The re-posted message carries 10 as obj, which this branch does not
                            // read.
                            getHandler(BaseActivity.this).sendMessageDelayed(start_delay_sleep, 15000L);
                        } else {
                            // SDK
                            long deviceID = (long) msg.obj;
                            // The parameter is built as JSON: mode 2 gives {"conntrol_type":2},
                            // the same body the device branch sends.
                            int mode = 2;
                            String paramter = String.format("{\"conntrol_type\":%d}", mode);
                            DeviceSDK.getInstance().setDeviceParam(deviceID, 10055, paramter);
                            // 延迟发送
                            Message start_delay_sleep = getHandler(BaseActivity.this).obtainMessage(1, deviceID);
                            // The re-post keeps the same device id in obj, so each cycle targets
                            // the same device.
                            getHandler(BaseActivity.this).sendMessageDelayed(start_delay_sleep, 20000L);
                        }

                        break;
                    case 2:
                        // Clearing the queue also drops any pending message 1, which ends the
                        // loop.
                        getHandler(BaseActivity.this).removeCallbacksAndMessages(null);
                        break;
                }
            }
        };
    }


    /**
     * Posts message 1 at once with the id boxed as a Long, which the no-device branch unboxes;
     * before initHandler it does nothing.
     */
    public void sendDeviceMessage(long deviceId) {

        if (handler == null) {
            return;
        }
        Message start_delay_sleep = handler.obtainMessage(1, deviceId);
        handler.sendMessage(start_delay_sleep);
    }

    // 取消之前的 Message
    public void cancelDelayedMessages() {
        if (handler == null) {
            return;
        }
        // Has the same effect as message 2, but without going through the queue.
        handler.removeCallbacksAndMessages(null);
    }

    private void registerNetworkReceiver() {
        IntentFilter networkFilter = new IntentFilter();
        // A custom action string, so only broadcasts sent with "networkChanged" reach the
        // receiver.
        networkFilter.addAction("networkChanged");
        registerReceiver(networkReceiver, networkFilter);
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            // Exceptions from unregisterReceiver, such as the one thrown for a receiver that is
            // not registered, are swallowed.
            try {
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
            }
        }
    }



}
