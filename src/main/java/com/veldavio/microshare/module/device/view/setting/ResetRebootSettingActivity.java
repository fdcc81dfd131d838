/*
 * Lets the user restart or factory-reset the current camera from a settings screen. When
 * AppState.maxDevices is 1 it takes the SDK device at AppState.playPosition and registers an
 * extended-data callback that hides the loading indicator when a reply reports result 0. Otherwise
 * it uses the LAN device from the intent and hides the reset option. Each button opens a
 * confirmation dialog; confirming sends the commands, finishes this screen and opens MainActivity
 * with FLAG_ACTIVITY_CLEAR_TOP, and sendReboot picks its path by whether dnDevice is null.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import app.camera.AppState;
import app.device.DeviceManager2;
import app.mvp.presenter.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetRebootSettingActivity extends BaseActivity {

    /**
     * SDK device, set only in single-device mode; it stays null otherwise, and sendReboot relies
     * on that null to choose the LAN path.
     */
    private Device dnDevice;
    // The LAN camera DeviceSettingsActivity passes ("device") when maxDevices != 1.
    private LocalDevice localDevice;

    /**
     * Both dialogs are built once in bindButtons and reused; the click handlers show one only when
     * it exists and is not already showing.
     */
    private Dialog resetDialog;
    private Dialog restartDialog;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_reboot);
        // The same global check runs again in onDestroy, so registration and unregistration of the
        // callback stay paired only while maxDevices keeps its value.
        if (AppState.maxDevices == 1) {
            // Assumes playPosition is a valid index into deviceHolders.
            dnDevice = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
            registerExtendDataCallback(dnDevice.getDeviceId(), extendDataCallback);
        } else {
            localDevice = (LocalDevice) getIntent().getSerializableExtra("device");
            // The LAN library has no factory reset, only the restart DeviceSettingsActivity uses.
            findViewById(R.id.tv_reset).setVisibility(View.GONE);
        }
        setTitleText(getResources().getString(R.string.setting_reset_reboot));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorTextVisible(false);
        // Must run after setContentView, since it looks up tv_reset and tv_reboot in the inflated
        // layout and builds both dialogs before attaching listeners.
        bindButtons();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initViewsAfterInflate() {
        setOperatorOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppState.maxDevices == 1) {
            // Passes the same deviceId and the same final callback instance used in onCreate, so
            // the dispatcher can match the registration being removed.
            unregisterExtendDataCallback(dnDevice.getDeviceId(), extendDataCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void bindButtons() {
        initRestartDialog();
        initResetDialog();
        // In LAN mode this view is gone, so this listener is attached but cannot be reached.
        findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resetDialog != null && !resetDialog.isShowing()) {
                    resetDialog.show();
                }
            }
        });
        findViewById(R.id.tv_reboot).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (restartDialog != null && !restartDialog.isShowing()) {
                            restartDialog.show();
                        }
                    }
                });
    }

    private void initRestartDialog() {
        restartDialog = new Dialog(this, R.style.customDialog);
        restartDialog.setContentView(R.layout.dialog_restart_equ);
        restartDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartDialog.dismiss();
            }
        });
        restartDialog.findViewById(R.id.tvRestart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity; in SDK mode sendReboot only subscribes an asynchronous send,
                // so the screen closes without waiting for a reply.
                restartDialog.dismiss();
                sendReboot();
                finish();
                Intent intent = new Intent(ResetRebootSettingActivity.this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it
                // are removed and that instance is brought forward.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    private void initResetDialog() {
        resetDialog = new Dialog(this, R.style.customDialog);
        resetDialog.setContentView(R.layout.dialog_reset_equ);
        resetDialog.findViewById(R.id.tvResetCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog.dismiss();
            }
        });
        resetDialog.findViewById(R.id.tvReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog.dismiss();
                // Runs on a worker thread so the one-second pause between the restore and reboot
                // commands does not block the UI thread.
                new Thread() {
                    @Override
                    public void run() {
                        sendRestoreFactory();
                        try {
                            // Waits 1000 ms after queuing the restore command before sending the
                            // reboot command.
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        sendReboot();
                        // finish and startActivity are posted back to the main thread because this
                        // code runs on the worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                Intent intent = new Intent(ResetRebootSettingActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        });
                        super.run();
                    }
                }.start();
            }
        });
    }

    /**
     * Called only through runOnUiThread from the extended-data callback, since hideLoading touches
     * views.
     */
    private void dismissLoadingOnUi() {
        hideLoading();
    }

    //region 关于扩展数据扩展
    public final OnExtendDataCallback extendDataCallback = (deviceId, msgType, bytes) -> {
        String receiveLog = "SHIX recive id:" + deviceId + "\n type:" + msgType + "\nLen:" + bytes.length + "\n" + new String(bytes);
        String reply = new String(bytes);
        JSONObject jo = JSON.parseObject(reply);
        int result = jo.getIntValue("result");
        if (result == 0) {
            runOnUiThread(() -> dismissLoadingOnUi());
            if (reply.length() < 18)
                return;
            jo.getIntValue("cmd");
        }
    };

    /**
     * Registers the callback with the SDK's extended-data dispatcher, keyed by device id.
     */
    private void registerExtendDataCallback(String deviceId, OnExtendDataCallback extendDataCallback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, extendDataCallback);
    }

    private void unregisterExtendDataCallback(String deviceId, OnExtendDataCallback extendDataCallback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, extendDataCallback);
    }

    /**
     * With no SDK device, the LAN device is first destroyed and then restarted through
     * DeviceManager2. Otherwise it sends a text command as bytes on channel 1; the send is
     * subscribed on the io scheduler and observed on the main thread, and the subscriber ignores
     * every outcome, so the method returns at once without knowing whether the device accepted it.
     */
    public void sendReboot() {
        if (dnDevice == null) {
            DeviceManager2.getInstance().destroyDevice(localDevice);
            DeviceManager2.getInstance().restartDevice(localDevice);
            return;
        }
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(1);
        request.setData("reboot_first.cgi?user=admin&pwd=YOUR_DEVICE_PASSWORD&".getBytes());
        Velravik.get().getDeviceSdk().command().sendExtendData(dnDevice.getCmdDeviceInfo(), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseCmdResponse>() {
            @Override
            public void onNext(BaseCmdResponse baseCmdResponse) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Uses the same request shape as the SDK path of sendReboot, with a restore command; it is
     * called from the worker thread in the reset flow, and the subscribe call returns immediately,
     * so the one-second wait there starts right after the send is queued.
     */
    private void sendRestoreFactory() {
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(1);
        request.setData("restore_factory.cgi?user=admin&pwd=YOUR_DEVICE_PASSWORD&".getBytes());
        Velravik.get().getDeviceSdk().command().sendExtendData(dnDevice.getCmdDeviceInfo(), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseCmdResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(BaseCmdResponse baseCmdResponse) {
            }
        });
        if (resetDialog != null) {
            resetDialog.dismiss();
        }
    }

    //endregion
}
