package com.veldavio.microshare.module.device.view.setting;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elneren.tools.ContentCommon;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.common.widget.SwitchView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.sdk.DeviceSDK;

import app.camera.AppState;
import app.mvp.presenter.BasePresenter;

/**
 * Mirror and flip of one camera, sent together as one video mode (0 none, 1 mirror, 2 flip,
 * 3 both) with camera control parameter 5 and read back as "videomode", as the live view does.
 * With one device (AppState.maxDevices == 1) the camera at AppState.playPosition is asked over
 * extend data (get_status.cgi, camera_control.cgi); otherwise the device of the "userId" extra
 * through DeviceSDK (read 9985, write 8230).
 */
public class DevSettingActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback {

    private Device device;

    private long userId;

    private SwitchView mirrorSwitch, flipSwitch;

    private int mirrorState = 0;
    private int flipState = 0;
    // The account camera's replies after a change answer that save.
    private boolean saving = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_dev);
        showTip(getString(R.string.loading_tips));
        if (AppState.maxDevices == 1) {
            device = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
            Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(device.getDeviceId(), extendDataCallback);
            PushManagerSettingActivity.send(this, device, ContentCommon.CGI_GET_STATUS);
        } else {
            userId = getIntent().getLongExtra("userId", -1);
            DeviceSDK.getInstance().setDeviceParamsCallback(this);
            DeviceSDK.getInstance().getDeviceParam(userId, 9985);
        }
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.Basic_setting));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorTextVisible(false);
        mirrorSwitch = findViewById(R.id.svMirror);
        flipSwitch = findViewById(R.id.svFlip);
        SwitchView.OnStateChangedListener listener = new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                toggle(view, 1);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                toggle(view, 0);
            }
        };
        mirrorSwitch.setOnStateChangedListener(listener);
        flipSwitch.setOnStateChangedListener(listener);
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

    private void toggle(SwitchView view, int state) {
        view.setOpened(state == 1);
        if (view == mirrorSwitch) {
            mirrorState = state;
        } else {
            flipState = state;
        }
        String control = "{\"param\":5,\"value\":" + (mirrorState + 2 * flipState) + "}";
        if (AppState.maxDevices == 1) {
            saving = true;
            PushManagerSettingActivity.send(this, device, ContentCommon.CGI_SET_CAMERA_CONTROL + control);
        } else {
            DeviceSDK.getInstance().setDeviceParam(userId, 8230, control);
        }
    }

    private void showVideoMode(int videoMode) {
        hideLoading();
        mirrorState = videoMode & 1;
        flipState = (videoMode >> 1) & 1;
        mirrorSwitch.setOpened(mirrorState == 1);
        flipSwitch.setOpened(flipState == 1);
    }

    // A reply that carries videomode splits it back into the two switches; after a change, another
    // reply is the save's result, shown as the LAN path's 8230 result (result 0 is success).
    public final OnExtendDataCallback extendDataCallback = (deviceId, msgType, bytes) -> {
        JSONObject jo = JSON.parseObject(new String(bytes));
        if (jo.getIntValue("result") == 0 && jo.containsKey("videomode")) {
            runOnUiThread(() -> showVideoMode(jo.getIntValue("videomode")));
        } else if (saving) {
            runOnUiThread(() -> onSetParamsResult(userId, 8230L, jo.getIntValue("result") == 0 ? 1 : 0));
        }
    };

    @Override
    public void onGetParamsResult(long userID, long paramType, String params) {
        if (paramType == 9985 && userID == userId) {
            int videoMode = JSON.parseObject(params).getIntValue("videomode");
            runOnUiThread(() -> showVideoMode(videoMode));
        }
    }

    @Override
    public void onSetParamsResult(long userID, long paramType, int result) {
        // As the other LAN screens read it, 0 is a failed set.
        if (paramType == 8230 && userID == userId) {
            showToast(result == 0 ? R.string.errorcode_request_failed : R.string.success, result == 0 ? 3 : 4);
        }
    }
}
