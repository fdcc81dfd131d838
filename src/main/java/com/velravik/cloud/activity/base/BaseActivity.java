/*
 * Base for the app's screens that adds two kinds of loading indicator and a hook reporting
 * lifecycle events. One static listener, set through setLifecycleListener, is shared by every
 * instance and is told about each create, resume, pause, stop and destroy, always after the
 * framework's own callback has run. loading and cancelLoading drive LoadingDialog2, while the
 * ProgressDialog methods reuse one dialog per activity, created on first use.
 */
package com.velravik.cloud.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import android.support.annotation.Nullable;

import app.loading2.LoadingDialog2;

public class BaseActivity extends FragmentActivity {
    private ProgressDialog progressDialog;
    /**
     * Static, so the last listener set applies to all activities; null turns reporting off.
     */
    private static ActivityLifecycleListener lifecycleListener;

    public static void setLifecycleListener(ActivityLifecycleListener lifecycleListener) {
        BaseActivity.lifecycleListener = lifecycleListener;
    }

    public interface ActivityLifecycleListener {
        void onActivityCreated(Activity activity);

        void onActivityDestroyed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityStopped(Activity activity);
    }

    public void cancelLoading() {
        LoadingDialog2 loadingDialog = LoadingDialog2.getCurrent();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void loading() {
        // Each call creates a new dialog bound to this activity.
        LoadingDialog2.create(this).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (lifecycleListener != null) {
            lifecycleListener.onActivityCreated(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleListener != null) {
            lifecycleListener.onActivityDestroyed(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleListener != null) {
            lifecycleListener.onActivityPaused(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleListener != null) {
            lifecycleListener.onActivityResumed(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lifecycleListener != null) {
            lifecycleListener.onActivityStopped(this);
        }
    }

    public void dismissProgressDialog() {
        // Only a dialog that exists and is showing is dismissed; an exception thrown by dismiss is
        // dropped.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public void showProgressDialog(CharSequence message) {
        // Same as showProgressDialogWithCancel with cancel false, so the back key cannot close the
        // dialog.
        showProgressDialogWithCancel(message, false);
    }

    public void showProgressDialogWithCancel(CharSequence message, boolean cancel) {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
        }
        // Message and cancelable flag are updated even when the dialog is already showing, so a
        // second call changes the text without showing it twice.
        progressDialog.setCancelable(cancel);
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

}
