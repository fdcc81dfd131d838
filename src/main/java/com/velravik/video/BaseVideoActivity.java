/*
 * Base screen for live video playback. It implements the play-view callbacks that a video
 * presenter reports to, tracks whether the stream is running, and forwards button clicks to that
 * presenter. Rotation drives the layout: landscape turns on full-screen and hides extra views,
 * portrait restores them, and both resize the video through the presenter with a ratio chosen from
 * orientation and device type. Two nested receivers handle broadcasts: one shows the path of a
 * saved snapshot, the other clears the activity stack when the home key or a gesture closes system
 * dialogs. On Android 8.0 and later, translucent or floating windows skip orientation locking.
 */
package com.velravik.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.device.lowpower.presenter.IBatteryPresenter;
import com.velravik.video.device.presenter.IVideoPresenter;
import com.velravik.video.device.view.ILivePlayView;
import com.velravik.video.util.ActivityStack;

import app.camera.CommonUtil;
import app.device.listener.StreamState;

import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

public class BaseVideoActivity extends BaseActivity implements ILivePlayView {
    private static final String TAG = "----BaseVideoActivity";
    /** 视频接口代理类 */
    public IVideoPresenter videoPresenter;
    /**
     * Read in onConfigurationChanged to pick the portrait aspect ratio for fisheye devices.
     */
    public Device device;
    /**
     * Set to false when the stream reports STARTED and to true only on RUNNING; other states leave
     * it unchanged.
     */
    public boolean isPlaying;
    public String device_id;
    /**
     * Non-null exactly while registered through registerReceiver, so this field guards against
     * registering or unregistering twice.
     */
    public CaptureReceiver captureBroadcastReceiver;

    public IBatteryPresenter batteryPresenter;

    /**
     * Clears every activity in ActivityStack when system dialogs close because of the home key or
     * a full-screen gesture; other reasons and actions are ignored.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String HOME_KEY_VALUE = "homekey";
        private static final String FS_GESTURE_VALUE = "fs_gesture";
        private static final String REASON_KEY = "reason";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(REASON_KEY);
                if (TextUtils.equals(HOME_KEY_VALUE, reason)) {
                    ActivityStack.clearAll();
                } else if (TextUtils.equals(FS_GESTURE_VALUE, reason)) {
                    ActivityStack.clearAll();
                }
            }
        }
    }

    /**
     * Creates and registers the snapshot receiver only once; a call while it is registered does
     * nothing. LocalBroadcastManager limits it to in-process broadcasts with this action.
     */
    private void registerReceiver() {
        if (null == captureBroadcastReceiver) {
            captureBroadcastReceiver = new CaptureReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(captureBroadcastReceiver,
                    new IntentFilter("Action_Screent_Shot"));
        }
    }

    private void unRegisterReceiver() {
        if (null != captureBroadcastReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(captureBroadcastReceiver);
            captureBroadcastReceiver = null;
        }
    }


    /**
     * Shows the saved file path from the broadcast; if the extra is missing, the text reads
     * "snapshot success : null".
     */
    public class CaptureReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String filepath = intent.getStringExtra("Extra_File_Path");
            showToast("snapshot success : " + filepath, 4);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPresenter == null) {
            CommonUtil.logIfDebug(1, "videoPresenter==null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first rotates to portrait instead of leaving; a second back in
        // portrait finishes normally.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    @Deprecated
    public void showCaptureState(StreamState captureState, String fileName) {
    }

    @Override
    public void showVideoState(String deviceId, StreamState videoState) {
        // STARTED means the stream is set up but not yet playing; for devices with the suspend
        // feature it also stops that device's SuspendManager timer.
        switch (videoState) {
            case STARTED:
                if (DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(deviceId))) {
                    SuspendManager.getInstance(deviceId).stopTime();
                }
                isPlaying = false;
                break;
            case RUNNING:
                isPlaying = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void showAudioState(StreamState audioState) {
        switch (audioState) {
            case STARTED:

                break;
            default:
                break;
        }
    }

    @Override
    public void showTalkState(StreamState talkState) {
        switch (talkState) {
            case STARTED:

                break;
            default:
                break;
        }
    }

    @Override
    public void showRecordState(StreamState recordState, String deviceId, String recordPath) {
        switch (recordState) {
            case STARTED:

                break;
            default:
                break;
        }
    }

    /**
     * These handlers dereference videoPresenter directly, so it must be assigned before any of
     * these views can be clicked.
     */
    public void onClickSnapshot(View view) {
        videoPresenter.capture();
    }

    public void onClickResize(View view) {
        // 1.7777778 is 16/9, the same ratio onConfigurationChanged uses for portrait on
        // non-fisheye devices.
        videoPresenter.resize(220, 1.7777778f);
    }

    public void onClickRecord(View view) {
        videoPresenter.clickRecord();
    }

    public void onClickBack(View view) {
        onBackPressed();
    }

    public void onClickAudio(View view) {
        videoPresenter.clickAudio();
    }

    public void onClickTalk(View view) {
        videoPresenter.clickTalk();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper runs before super.onCreate because Android 8.0 throws there for a translucent
        // or floating activity with a fixed orientation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && CommonUtil.isTranslucentOrFloating(this)) {
            CommonUtil.unlockOrientation(this);
            CommonUtil.logIfDebug(Log.ERROR, "api 26 全屏横竖屏切换 crash");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Uses the same condition as onCreate: the request is logged and dropped instead of being
        // passed on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && CommonUtil.isTranslucentOrFloating(this)) {
            CommonUtil.logIfDebug(Log.ERROR, "api 26 全屏横竖屏切换 crash");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: rotating to portrait on a 1080 px wide screen calls resize(1080, 1.777…) for a
        // regular camera and resize(1080, 1) for a fisheye one; landscape passes -1 with the
        // landscape width.
        float w2hScale = -1.0f;
        int screenWidth = getDisplayMetrics().widthPixels;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            w2hScale = -1f;
            setFullScreen(this);
            setViewVisibility(View.GONE);
        } else {
            setViewVisibility(View.VISIBLE);
            if (DeviceHelper.isFishDevice(device)) {
                w2hScale = 1f;//鱼眼设备
            } else {
                w2hScale = 16f / 9;
            }
            cancelFullScreen(this);
        }
        // The presenter may not exist yet when a configuration change arrives, so resize is
        // skipped in that case.
        if (videoPresenter != null)
            videoPresenter.resize(screenWidth, w2hScale);
    }

    /**
     * Empty hook for subclasses: called with GONE when entering landscape and VISIBLE when
     * returning to portrait.
     */
    public void setViewVisibility(int visibility) {

    }

    /**
     * Fills fresh metrics from the default display on each call, so widthPixels reflects the
     * current orientation.
     */
    public @NonNull
    DisplayMetrics getDisplayMetrics() {
        WindowManager wManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
