/*
 * Lets the user change a camera's mirror, flip, indicator lamp and infrared lamp mode, and keeps
 * the controls in line with what the device reports. initData registers a listener on the
 * application and then sends a get-params request; a successful reply with cmd 101 is parsed into
 * CameraParams and applied by setParams. Mirror and flip go out together as one rotmir code built
 * from mirrorState and flipState, while the indicator lamp and the infrared mode each go out as
 * their own set-param message. initView must run before initData, which writes the title and whose
 * listener later updates the switches and lamp text.
 */
package com.veldavio.microshare.module.mj100;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.veldavio.common.widget.SwitchView;
import com.veldavio.microshare.MicroShareApplication;
import com.veldavio.microshare.R;
import com.veldavio.microshare.db.TDevice;
import com.veldavio.microshare.module.mj100.base.BaseActivity;
import com.veldavio.microshare.module.mj100.entity.CameraParams;
import com.veldavio.microshare.module.mj100.pop.SelectPopView;

import java.util.ArrayList;
import java.util.List;

import shix.camera.protocol.CommandBuilder;
import app.recorder.callback.DefaultDeviceListener;

import object.p2pipcam.nativecaller.NativeCaller;

/**
 * 基础设置
 */
public class BasicSettingAct extends BaseActivity {
    private TDevice device;
    private static final String TAG = "----BasicSettingAct";
    private LinearLayout backLayout;
    private SwitchView mirrorSwitch;
    private SwitchView flipSwitch;
    private SwitchView indicatorSwitch;
    private TextView lampText;
    private TextView titleView;

    /**
     * These two fields hold this screen's copy of the device's rotmir value, so a change to one
     * switch can be combined with the other's current state: rotmir = mirror + 2 × flip, which
     * gives 0 for neither, 1 for mirror, 2 for flip and 3 for both.
     */
    private int mirrorState = 0;  //0:关镜像 1:开镜像
    private int flipState = 0;  //0:关翻转 1:开翻转

    /**
     * Each mirror or flip branch sets its switch, updates its own state field first and then sends
     * the combined rotmir code. For example, with mirror on and flip off, turning flip on sets
     * flipState to 1 and sends 3, and turning mirror off afterwards sends 2.
     */
    private SwitchView.OnStateChangedListener switchListener = new SwitchView.OnStateChangedListener() {
        @Override
        public void toggleToOff(SwitchView switchView) {
            switch (switchView.getId()) {
                case R.id.svFlip:
                    flipSwitch.setOpened(false);
                    flipState = 0;
                    // flipState was just set to 0, so only mirrorState decides: 1 sends rotmir 1
                    // and 0 sends 0.
                    if(mirrorState == 1 && flipState==0 ){
                        sendRotMirror(1);
                    }else if(mirrorState == 0 && flipState==0){
                        sendRotMirror(0);
                    }
                    break;
                case R.id.svIndicatorLight:
                    indicatorSwitch.setOpened(false);
                    // The off branch sends "lamp" as 0, the on branch sends 1.
                    NativeCaller.TransferMessage(device.getDeviceID(), CommandBuilder.buildSetParam(device.getUserName(), device.getPassWord(), "lamp", 0), 0);
                    break;
                case R.id.svMirror:
                    mirrorSwitch.setOpened(false);
                    mirrorState = 0;
                    if(mirrorState == 0 && flipState==1 ){
                        sendRotMirror(2);
                    }else if(mirrorState == 0 && flipState==0){
                        sendRotMirror(0);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void toggleToOn(SwitchView switchView) {
            switch (switchView.getId()) {
                case R.id.svFlip:
                    flipSwitch.setOpened(true);
                    flipState = 1;
                    if(mirrorState == 1 && flipState==1 ){
                        sendRotMirror(3);
                    }else if(mirrorState == 0 && flipState==1){
                        sendRotMirror(2);
                    }
                    break;
                case R.id.svIndicatorLight:
                    indicatorSwitch.setOpened(true);
                    NativeCaller.TransferMessage(device.getDeviceID(), CommandBuilder.buildSetParam(device.getUserName(), device.getPassWord(), "lamp", 1), 0);
                    break;
                case R.id.svMirror:
                    mirrorSwitch.setOpened(true);
                    mirrorState = 1;
                    if(mirrorState == 1 && flipState==1 ){
                        sendRotMirror(3);
                    }else if(mirrorState == 1 && flipState==0){
                        sendRotMirror(1);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    private List<String> lampModes;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setText(R.string.Basic_setting);
        // The device comes from the "device" Serializable extra; its ID, user name and password
        // address every message this screen sends.
        device = (TDevice) getIntent().getSerializableExtra("device");
        // setParams shows lampModes.get(icut), so the camera's icut value is expected to be 0, 1
        // or 2, matching these three entries in order.
        lampModes = new ArrayList<>();
        lampModes.add(context.getString(R.string.Infrared_lamp_mode0));
        lampModes.add(context.getString(R.string.Infrared_lamp_mode1));
        lampModes.add(context.getString(R.string.Infrared_lamp_mode2));
        // Registered before the get-params request below so that its reply is caught. Replies with
        // a non-zero result are dropped. cmd 101 is the parameter reply, which is parsed into
        // CameraParams and applied through runOnUiThread because it touches views.
        MicroShareApplication.getApplication().setSHIXCOMMONInterface(new DefaultDeviceListener() {
            @Override
            public void onDeviceStatus(String devicetag, String response) {
                JSONObject json = JSON.parseObject(response);
                String message = "CallBackSHIXJasonCommon: " + response;
                int result = json.getIntValue("result");
                if (result != 0) {
                    return;
                }
                int cmd = json.getIntValue("cmd");
                runOnUiThread(() -> dispatchCommand(cmd, response));
            }

            private void dispatchCommand(int cmd, String response) {
                if (cmd == 101) {
                    CameraParams params = JSON.parseObject(response, CameraParams.class);
                    runOnUiThread(() -> dispatchParams(params));
                }
            }

            private void dispatchParams(CameraParams params) {
                setParams(params);
            }
        });
        // Asks the camera for its current settings; the answer comes back through the listener
        // above as cmd 101.
        NativeCaller.TransferMessage(device.getDeviceID(), CommandBuilder.buildGetParams(device.getUserName(), device.getPassWord()), 0);
    }

    @Override
    public void initView() {
        backLayout = findViewById(R.id.lyBack);
        titleView = findViewById(R.id.tvHeaderTitle);
        mirrorSwitch = findViewById(R.id.svMirror);
        flipSwitch = findViewById(R.id.svFlip);
        indicatorSwitch = findViewById(R.id.svIndicatorLight);
        lampText = findViewById(R.id.tvInfraredLamp);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        findViewById(R.id.tvWifi).setOnClickListener(this);
        lampText.setOnClickListener(this);
        mirrorSwitch.setOnStateChangedListener(switchListener);
        flipSwitch.setOnStateChangedListener(switchListener);
        indicatorSwitch.setOnStateChangedListener(switchListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_basic_setting;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyBack:
                this.finish();
                break;
            // Opens Wi-Fi settings for the same device and closes this screen.
            case R.id.tvWifi:
                startActivity(new Intent(context, WifiSettingAct.class).putExtra("device",device));
                this.finish();
                break;
            // The popup is anchored at the lamp text; a choice updates the label and is sent as
            // icut through setInfraredLamp.
            case R.id.tvInfraredLamp:
                new XPopup.Builder(context)
                        .atView(lampText)
                        .asCustom(new SelectPopView(context, lampModes, (value, text) -> setInfraredLamp(value, text)))
                        .show();
                break;
            default:
                break;
        }
    }

    private void setInfraredLamp(int value, String text) {
        lampText.setText(text);
        NativeCaller.TransferMessage(device.getDeviceID(), CommandBuilder.buildSetParam(device.getUserName(), device.getPassWord(), "icut", value), 0);
    }

    /**
     * A null params leaves the screen unchanged. rotmir is decoded into the two state fields (0
     * neither, 1 mirror only, 2 flip only, 3 both), and any other value keeps the previous states
     * before the switches are set from them.
     */
    private void setParams(CameraParams params) {
        if (params == null) return;
        if (params.getRotmir() == 0) {
            mirrorState = 0;
            flipState = 0;
        } else if (params.getRotmir() == 1) {
            mirrorState = 1;
            flipState = 0;
        } else if (params.getRotmir() == 2) {
            mirrorState = 0;
            flipState = 1;
        } else if (params.getRotmir() == 3) {
            mirrorState = 1;
            flipState = 1;
        }
        mirrorSwitch.setOpened(mirrorState == 1);
        flipSwitch.setOpened(flipState == 1);
        indicatorSwitch.setOpened(params.getLamp() == 1);
        lampText.setText(lampModes.get(params.getIcut()));
    }

    /**
     * Builds the rotmir set-param message with the device credentials and sends it to the device
     * ID through NativeCaller.
     */
    private void sendRotMirror(int rotmir) {
        String cmd = CommandBuilder.buildSetParam(device.getUserName(), device.getPassWord(), "rotmir", rotmir);
        NativeCaller.TransferMessage(device.getDeviceID(), cmd, 0);
    }

}
