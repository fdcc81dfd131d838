/*
 * Base activity that records its lifecycle state, keeps the latest intent, enters itself in
 * ActivityStack from onCreate until onDestroy, and offers a loading dialog and typed messages. The
 * loading dialog is never shown while paused and is dismissed in onPause; messages are posted to
 * the UI thread and dropped once the activity is finishing.
 */
package com.velravik.video.base.context;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velravik.video.tip.LoadingDialog;
import com.velravik.video.util.ActivityStack;

import app.base.util.toast.ToastUtils;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Starts as getIntent() in onCreate and is replaced by each onNewIntent, so it holds the
     * newest intent delivered.
     */
    private Intent currentIntent;
    /**
     * False until the first onPause, then true until onResume.
     */
    private volatile boolean isActivityPaused;
    private volatile boolean isActivityDestroyed;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * 获取当前需要处理的intent
     */
    public Intent getCurrentIntent() {
        return currentIntent;
    }

    /**
     * 判断Activity是否已被销毁
     */
    public boolean isActivityDestroyed() {
        return isActivityDestroyed;
    }

    /**
     * 取消加载等待框
     */
    public void cancelLoading() {
        // Dismisses whichever dialog LoadingDialog.getDialog returns; null means none is open, and
        // then nothing happens.
        LoadingDialog loadingDialog = LoadingDialog.getDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示加载等待框
     */
    public void loading() {
        if (!isActivityPaused) {
            LoadingDialog loadingDialog = LoadingDialog.createDefault(this);
            loadingDialog.show();
        }
    }

    public void showToast(String content, int errorType) {
        // runOnUiThread lets background threads call this; the message is built on the UI thread.
        runOnUiThread(() -> showDialogByType(errorType, content));
    }

    public void showToast(int resourceID, int errorType) {
        runOnUiThread(() -> showDialogByResId(errorType, resourceID));
    }
    /**
     * 通过type分发调用
     */
    private void showDialogByType(int errorType, String content) {
        if (this.isFinishing()) {
            return;
        }
        // Types 0 to 4 pick dialog, failure, error, warning and info; any other type shows
        // nothing, e.g. showToast("Saved", 4) shows an info message.
        switch (errorType) {
            case 0:
                ToastUtils.dialog(this, content).show();
                break;
            case 1:
                ToastUtils.failure(this,content).show();
                break;
            case 2:
                ToastUtils.error(this,content).show();
                break;
            case 3:
                ToastUtils.warning(this,content).show();
                break;
            case 4:
                ToastUtils.info(this,content).show();
                break;
            default:
                break;
        }
    }

    private void showDialogByResId(int errorType, int resourceId) {
        if (this.isFinishing()) {
            return;
        }
        // Same type mapping as showDialogByType, with the text read from the string resource.
        switch (errorType) {
            case 0:
                ToastUtils.dialog(this,getString(resourceId)).show();
                break;
            case 1:
                ToastUtils.failure(this, getString(resourceId)).show();
                break;
            case 2:
                ToastUtils.error(this, getString(resourceId)).show();
                break;
            case 3:
                ToastUtils.warning(this, getString(resourceId)).show();
                break;
            case 4:
                ToastUtils.info(this, getString(resourceId)).show();
                break;
            default:
                break;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActivityDestroyed = false;
        currentIntent = getIntent();
        ActivityStack.add(this);
    }

    @Override
    public void onDestroy() {
        // The flag is set before super.onDestroy, so it already reads true during the rest of
        // teardown.
        isActivityDestroyed = true;
        super.onDestroy();
        ActivityStack.remove(this);
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.currentIntent = intent;
    }
    @Override
    public void onPause() {
        super.onPause();
        isActivityPaused = true;
        cancelLoading();
    }
    @Override
    public void onResume() {
        super.onResume();
        isActivityPaused = false;
    }
}
