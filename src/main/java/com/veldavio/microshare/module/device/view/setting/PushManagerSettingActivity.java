package com.veldavio.microshare.module.device.view.setting;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elneren.tools.ContentCommon;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.common.widget.SwitchView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.sdk.DeviceSDK;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.camera.AppState;
import app.mvp.presenter.BasePresenter;
import rx.Subscriber;

/**
 * Turns the alarm push of the current camera (AppState.playPosition) on or off. The state is read
 * with get_push_param.cgi and written with set_push_param.cgi, the command DeviceSettingsActivity
 * sends with push_switch 0 before deleting a device. A LAN camera (AppState.maxDevices != 1, the
 * "device" extra) is asked through DeviceSDK with the codes of those commands: read
 * CGI_IESET_PUSH_PARMS (the push parameters' reply code), write CGI_IESET_PUSH (the set's cmd).
 */
public class PushManagerSettingActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback {

    private Device device;

    private long userId;

    private SwitchView pushSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_push);
        showTip(getString(R.string.loading_tips));
        if (AppState.maxDevices == 1) {
            device = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
            Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(device.getDeviceId(), extendDataCallback);
            send(this, device, ContentCommon.CGI_GET_PUST);
        } else {
            userId = ((LocalDevice) getIntent().getSerializableExtra("device")).getUserId();
            DeviceSDK.getInstance().setDeviceParamsCallback(this);
            DeviceSDK.getInstance().getDeviceParam(userId, ContentCommon.CGI_IESET_PUSH_PARMS);
        }
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.setting_push_manager));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorTextVisible(false);
        pushSwitch = findViewById(R.id.svPush);
        pushSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);
                sendPushSwitch(1);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                sendPushSwitch(0);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppState.maxDevices == 1) {
            Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(device.getDeviceId(), extendDataCallback);
        } else {
            DeviceSDK.getInstance().setDeviceParamsCallback(null);
        }
    }

    private void sendPushSwitch(int pushSwitchValue) {
        SharedPreferences logSharedPreferences = getSharedPreferences("loguserpwd", Activity.MODE_PRIVATE);
        String useraccount = logSharedPreferences.getString("loginuser", "");
        Map<String, Object> pushsparams = new HashMap<String, Object>();
        pushsparams.put("cmd", 33033);
        pushsparams.put("account", useraccount);
        pushsparams.put("app_pack_name", "com.mycam.cam");
        pushsparams.put("update_time", (int) (Calendar.getInstance().getTimeInMillis() / 1000));
        pushsparams.put("push_switch", pushSwitchValue);
        pushsparams.put("valid_time", 120);
        pushsparams.put("master", device != null && useraccount.equals(device.getOwnerAccount()) ? 1 : 0);
        if (AppState.maxDevices == 1) {
            send(this, device, ContentCommon.CGI_SET_PUST + JSON.toJSONString(pushsparams));
        } else {
            DeviceSDK.getInstance().setDeviceParam(userId, ContentCommon.CGI_IESET_PUSH, JSON.toJSONString(pushsparams));
        }
    }

    /** Sends one CGI command to the camera over extend data; its reply comes to the screen's extend callback. */
    static void send(BaseActivity screen, Device device, String command) {
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(1);
        request.setData(command.getBytes());
        Velravik.get().getDeviceSdk().command().sendExtendData(device.getCmdDeviceInfo(), request)
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        screen.runOnUiThread(() -> screen.hideLoading());
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                    }
                });
    }

    // A reply that carries push_switch is the device's push state.
    public final OnExtendDataCallback extendDataCallback = (deviceId, msgType, bytes) -> {
        JSONObject jo = JSON.parseObject(new String(bytes));
        if (jo.getIntValue("result") != 0) {
            runOnUiThread(() -> hideLoading());
            return;
        }
        runOnUiThread(() -> showPushState(jo));
    };

    private void showPushState(JSONObject jo) {
        hideLoading();
        if (jo.containsKey("push_switch")) {
            pushSwitch.setOpened(jo.getIntValue("push_switch") == 1);
        }
    }

    @Override
    public void onGetParamsResult(long userID, long paramType, String params) {
        if (paramType == ContentCommon.CGI_IESET_PUSH_PARMS && userID == userId) {
            runOnUiThread(() -> showPushState(JSON.parseObject(params)));
        }
    }

    @Override
    public void onSetParamsResult(long userID, long paramType, int result) {
        // As the other LAN screens read it, 0 is a failed set.
        if (paramType == ContentCommon.CGI_IESET_PUSH && userID == userId && result == 0) {
            showToast(R.string.errorcode_request_failed, 3);
        }
    }
}
