package com.veldavio.microshare.module.device.view.setting;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.common.widget.SwitchView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.camera.AppState;
import app.mvp.presenter.BasePresenter;
import rx.Subscriber;

/**
 * Basic picture settings of the current camera (AppState.playPosition): mirror and flip, sent
 * together as one "rotmir" value (0 none, 1 mirror, 2 flip, 3 both) like mj100's BasicSettingAct.
 * The value is read from get_params.cgi and written with set_params.cgi.
 */
public class DevSettingActivity extends BaseActivity {

    private Device device;

    private SwitchView mirrorSwitch, flipSwitch;

    private int mirrorState = 0;
    private int flipState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_dev);
        device = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(device.getDeviceId(), extendDataCallback);
        showTip(getString(R.string.loading_tips));
        send("get_params.cgi?user=admin&pwd=a123");
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.Basic_setting));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorTextVisible(false);
        mirrorSwitch = (SwitchView) findViewById(R.id.svMirror);
        flipSwitch = (SwitchView) findViewById(R.id.svFlip);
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
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(device.getDeviceId(), extendDataCallback);
    }

    private void toggle(SwitchView view, int state) {
        view.setOpened(state == 1);
        if (view == mirrorSwitch) {
            mirrorState = state;
        } else {
            flipState = state;
        }
        send("set_params.cgi?user=admin&pwd=a123&rotmir=" + (mirrorState + 2 * flipState));
    }

    private void send(String command) {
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
                        runOnUiThread(() -> hideLoading());
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                    }
                });
    }

    // A reply that carries rotmir splits it back into the two switches.
    public final OnExtendDataCallback extendDataCallback = (deviceId, msgType, bytes) -> {
        JSONObject jo = JSON.parseObject(new String(bytes));
        if (jo.getIntValue("result") != 0) {
            return;
        }
        runOnUiThread(() -> {
            hideLoading();
            if (jo.containsKey("rotmir")) {
                int rotmir = jo.getIntValue("rotmir");
                mirrorState = rotmir & 1;
                flipState = (rotmir >> 1) & 1;
                mirrorSwitch.setOpened(mirrorState == 1);
                flipSwitch.setOpened(flipState == 1);
            }
        });
    };
}
