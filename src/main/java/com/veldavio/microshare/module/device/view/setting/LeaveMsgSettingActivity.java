/*
 * Lets the user turn the device's background leave-message recording on or off and pick its
 * length, while carrying its other battery and doorbell parameters through unchanged.
 * AppState.maxDevices picks the transport. When it is 1, get and set CGI commands go through
 * Velravik sendExtendData to dnDevice, and replies arrive in extendDataCallback. Otherwise
 * DeviceSDK reads parameter 10057 and writes 10056, answering through the DeviceParamsCallback
 * methods. Both read paths fill the same nine int fields and post message 1 to messageHandler to
 * redraw. Saving sends all nine back as JSON.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.common.widget.SwitchView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.sdk.DeviceSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.camera.AppState;

import app.mvp.presenter.BasePresenter;
import com.bigkoo.pickerview.OptionsPickerView;

import reactive.CmdResponseObserver;
import com.elneren.tools.ContentCommon;

public class LeaveMsgSettingActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback {

    private long userId;             //设备id
    private int deviceType;          //设备类型
    private DeviceSDK deviceSdk;     //设备SDK
    private Device dnDevice;
    /**
     * These fields are read from the device and sent back untouched on save. Only messageRecord
     * and messageRecordTimes are changed by this screen.
     */
    private int pirEnable;
    private int pirAlarmCount;
    private int broEnable;
    private int batLowAlert;
    private int pirAlarmRecord;
    private int messageRecord;          // 背景留言总开关；1为开启，0为关闭
    private int messageRecordTimes;     // 留言时长配置。0-> 20s ;1->40;2->60s
    private int doorbellRecord;
    private int doorbellRecordTimes;


    private LinearLayout leaveMsgLayout;
    private TextView timesText;
    private SwitchView leaveMsgSwitch;              //背景留言开关
    //选择时间
    private OptionsPickerView optionsPicker;
    private ArrayList<String> timeOptions;          //时间段选项
    /**
     * Any parameter reply sets this flag. The 5 second timeout and the extend-data error toast use
     * it to tell a failed read from a failed save.
     */
    private boolean paramsLoaded = false;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

        // Missing extras leave -1 in both fields.
        userId = getIntent().getLongExtra("userId", -1L);
        deviceType = getIntent().getIntExtra("deviceType", -1);
        initHandler(deviceType);

        // Rows are appended in 20, 40, 60 second order so that a row index equals the
        // messagerecord_times code; for example, picking the second row stores 1.
        if (timeOptions == null) {
            timeOptions = new ArrayList<>();
        }
        timeOptions.add(getString(R.string.leave_msg_time_20));
        timeOptions.add(getString(R.string.leave_msg_time_40));
        timeOptions.add(getString(R.string.leave_msg_time_60));
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used. Requests go straight from this activity to the SDKs.
        return null;
    }

    @Override
    public void initViewsAfterInflate() {
        // Both the duration row and the save button are handled by onClick.
        findViewById(R.id.llLeaveMsg).setOnClickListener(this);
        findViewById(R.id.tvOperator).setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.setting_leave_msg));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorTextVisible(true);
        setOperatorText(getString(R.string.save));

        // 时间选择对话框
        initOptionsPicker();

        leaveMsgLayout = findViewById(R.id.llLeaveMsg);
        timesText = findViewById(R.id.tvLeaveMsgTimes);
        leaveMsgSwitch = findViewById(R.id.svLeaveMsg);
        //滑动开关监听
        leaveMsgSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            // Toggling only updates the local messageRecord and the duration row's visibility.
            // Nothing reaches the device until save is tapped.
            @Override
            public void toggleToOff(SwitchView view) {
                leaveMsgSwitch.setOpened(false);
                messageRecord = 0;
                leaveMsgLayout.setVisibility(View.GONE);
            }

            @Override
            public void toggleToOn(SwitchView view) {
                leaveMsgSwitch.setOpened(true);
                messageRecord = 1;
                leaveMsgLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    private void initOptionsPicker() {
        optionsPicker = new OptionsPickerView(LeaveMsgSettingActivity.this);
        optionsPicker.setCancelable(true);
        // The picker shows timeOptions, so the first index passed to onOptionsSelect is a position
        // in that list.
        optionsPicker.setPicker(timeOptions);
        optionsPicker.setLabels("");
        optionsPicker.setTitle(getString(R.string.setting_leave_msg));
        optionsPicker.setTitleSize(18.0F);
        optionsPicker.setContentTextSize(16.0F);
        optionsPicker.setTitleColor(R.color.z6);
        optionsPicker.setSubmitColor(R.color.green);
        optionsPicker.setCyclic(false);
        optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                timesText.setText(timeOptions.get(options1));
                // The row position is stored directly as the duration code sent on save.
                messageRecordTimes = options1;
                //返回的分别是三个级别的选中位置
                if (optionsPicker.isShowing()) {
                    optionsPicker.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llLeaveMsg:
                optionsPicker.show();
                break;
            case R.id.tvOperator:
                showTip("");

                // Every field goes into the map, not just the edited ones. If no read reply has
                // arrived, the others still hold Java's default 0 and are sent as 0.
                Map<String, Object> map = new HashMap<>();
                map.put("pir_enable", pirEnable);
                map.put("pir_alarm_count", pirAlarmCount);
                map.put("broenable", broEnable);
                map.put("bat_low_alert", batLowAlert);
                map.put("pir_alarm_record", pirAlarmRecord);
                map.put("messagerecord", messageRecord);
                map.put("messagerecord_times", messageRecordTimes);
                map.put("doorbellrecord", doorbellRecord);
                map.put("doorbellrecord_times", doorbellRecordTimes);

                if (AppState.maxDevices == 1) {
                    SendExtendDataRequest request = new SendExtendDataRequest();
                    request.setCh_no(1);
                    // The map's JSON text is appended straight after the query string. The whole
                    // string is then turned into bytes with the platform default charset.
                    String command = "set_bat_doorbell_param.cgi?user=admin&pwd=a123&" + JSON.toJSONString(map);
                    request.setData(command.getBytes());
                    Velravik.get().getDeviceSdk().command().sendExtendData(dnDevice.getCmdDeviceInfo(), request)
                            .subscribe(new CmdResponseObserver<BaseCmdResponse>() {
                                @Override
                                public void onError(Throwable e) {
                                }

                                // The first response closes the screen whatever its content.
                                // onError does nothing, so on failure the screen stays open.
                                @Override
                                public void onNext(BaseCmdResponse baseCmdResponse) {
                                    finish();
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
                } else {
                    // The outcome arrives in onSetParamsResult, which posts message 3.
                    deviceSdk.setDeviceParam(userId, 10056, JSON.toJSONString(map));
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_leave_msg);

        showTip(getString(R.string.loading_tips));

        if (AppState.maxDevices == 1) {
            // dnDevice is the holder at AppState.playPosition. Save, onResume and onDestroy rely
            // on it being set in this branch.
            dnDevice = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
            // The callback is registered before the request is sent, so it is already in place
            // when the reply is dispatched.
            registerExtendCallback(dnDevice.getDeviceId(), extendDataCallback);
            SendExtendDataRequest request = new SendExtendDataRequest();
            request.setCh_no(1);
            String command = "get_bat_doorbell_param.cgi?user=admin&pwd=a123";
            request.setData(command.getBytes());
            // This observer ignores everything; the parameters come back through
            // extendDataCallback.
            Velravik.get().getDeviceSdk().command().sendExtendData(dnDevice.getCmdDeviceInfo(), request)
                    .subscribe(new CmdResponseObserver<BaseCmdResponse>() {
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });

            initHandler(22);
        } else {
            deviceSdk = DeviceSDK.getInstance();
            deviceSdk.setDeviceParamsCallback(this);
            deviceSdk.getDeviceParam(userId, 10057);

            // Only this branch sets a 5 second timeout. Message 2 hides loading and shows a
            // failure toast if no reply has set paramsLoaded by then.
            messageHandler.sendEmptyMessageDelayed(2, 5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelDelayedMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown follows the same branch as onCreate. In the DeviceSDK branch, pending handler
        // messages, including the timeout, are removed and the params callback is detached.
        if (AppState.maxDevices == 1) {
            unregisterExtendCallback(dnDevice.getDeviceId(), extendDataCallback);
        } else {
            if (messageHandler != null) {
                messageHandler.removeCallbacksAndMessages(null);
            }
            deviceSdk.setDeviceParamsCallback(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppState.maxDevices == 1) {
            onDeviceChanged(dnDevice);
        } else {
            sendDeviceMessage(userId);
        }
    }



    @Override
    public void onGetParamsResult(long cid, long paramId, String result) {
        // Loading is ended and paramsLoaded is set for any reply, even one for another device or
        // parameter id.
        paramsLoaded = true;
        hideLoading();
        if (paramId == 10057L && cid == userId) {
            // fastjson getIntValue yields 0 for a missing key, so absent fields become 0.
            JSONObject jsonObject = JSON.parseObject(result);
            pirEnable = jsonObject.getIntValue("pir_enable");
            pirAlarmCount = jsonObject.getIntValue("pir_alarm_count");
            broEnable = jsonObject.getIntValue("broenable");
            batLowAlert = jsonObject.getIntValue("bat_low_alert");
            pirAlarmRecord = jsonObject.getIntValue("pir_alarm_record");
            messageRecord = jsonObject.getIntValue("messagerecord");              // 背景留言总开关；1为开启，0为关闭
            messageRecordTimes = jsonObject.getIntValue("messagerecord_times");   // 留言时长配置。0-> 20s ;1->40;2->60s
            doorbellRecord = jsonObject.getIntValue("doorbellrecord");
            doorbellRecordTimes = jsonObject.getIntValue("doorbellrecord_times");

            // Only codes 0 to 2 are passed to the three-row picker. Any other code stays in the
            // field and is sent back as it is.
            if (messageRecordTimes >= 0 && messageRecordTimes < 3) {
                optionsPicker.setSelectOptions(messageRecordTimes);
            }
            // The redraw goes through messageHandler, a no-argument Handler bound to the thread
            // that built the activity. View updates therefore run there, whichever thread delivers
            // this callback.
            messageHandler.sendEmptyMessage(1);

        }
    }

    @Override
    public void onSetParamsResult(long cid, long paramId, int resultCode) {
        hideLoading();
        if (paramId == 10056L && cid == userId) {
            // arg1 carries resultCode; the handler treats 0 as failure and anything else as
            // success. arg2 is not read.
            Message msg = messageHandler.obtainMessage(3, resultCode, 1);
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * 更新背景留言UI
     */
    public static void refreshLeaveMsgViews(LeaveMsgSettingActivity activity) {
        activity.updateLeaveMsgViews();
    }

    /**
     * With the switch on, a duration code outside 0 to 2 leaves the duration text as it was.
     */
    private void updateLeaveMsgViews() {
        if (messageRecord == 0) {
            leaveMsgSwitch.setOpened(false);
            leaveMsgLayout.setVisibility(View.GONE);
        } else {
            leaveMsgSwitch.setOpened(true);
            if (messageRecordTimes == 0) {
                timesText.setText(getString(R.string.leave_msg_time_20));
            } else if (messageRecordTimes == 1) {
                timesText.setText(getString(R.string.leave_msg_time_40));
            } else if (messageRecordTimes == 2) {
                timesText.setText(getString(R.string.leave_msg_time_60));
            }
            leaveMsgLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Message codes: 1 redraws from the fields, 2 is the read timeout, and 3 carries a save result
     * in arg1 and closes the screen on success.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //参数已获取，刷新界面
                    refreshLeaveMsgViews(LeaveMsgSettingActivity.this);
                    break;
                case 2:
                    hideLoading();
                    if (!paramsLoaded) {
                        showToast(R.string.leave_msg_getparams_failed, 3);
                    }
                    break;

                case 3:
                    if (msg.arg1 == 0) {
                        showToast(R.string.tag_setting_failes, 3);
                    } else {
                        showToast(R.string.tag_setting_success, 4);
                        finish();
                    }
                    break;
            }
        }
    };

    private void registerExtendCallback(String deviceId, OnExtendDataCallback onExtendDataCallback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, onExtendDataCallback);
    }
    private void unregisterExtendCallback(String deviceId, OnExtendDataCallback onExtendDataCallback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, onExtendDataCallback);
    }

    public final OnExtendDataCallback extendDataCallback = new OnExtendDataCallback() {
        @Override
        public void onRecieve(String deviceId, MsgType msgType, byte[] bytes) {
            // The bytes are decoded with the platform default charset and parsed as JSON. View
            // work below is routed through runOnUiThread.
            String data = new String(bytes);
            JSONObject jsonObject = JSON.parseObject(data);
            int result = jsonObject.getIntValue("result");
            // A non-zero result is reported as a save failure once parameters have loaded, and as
            // a read failure before that.
            if(result != 0) {
                runOnUiThread(() -> {
                    hideLoading();
                    showToast(paramsLoaded ? R.string.tag_setting_failes : R.string.leave_msg_getparams_failed, 3);
                });
                return;
            }
            runOnUiThread(() -> hideLoading());
            // Replies whose text is shorter than 18 characters are dropped, after the loading tip
            // is hidden.
            if (data.length() < 18) return;

            int cmd = jsonObject.getIntValue("cmd");
            // Only a reply whose cmd is CGI_IEGET_BAT_PARAM fills the fields; any other command
            // stops here.
            if (cmd != ContentCommon.CGI_IEGET_BAT_PARAM) return;

            // The fields are written on the callback's thread. Message 1 then redraws the views
            // through messageHandler.
            paramsLoaded = true;
            pirEnable = jsonObject.getIntValue("pir_enable");
            pirAlarmCount = jsonObject.getIntValue("pir_alarm_count");
            broEnable = jsonObject.getIntValue("broenable");
            batLowAlert = jsonObject.getIntValue("bat_low_alert");
            pirAlarmRecord = jsonObject.getIntValue("pir_alarm_record");
            messageRecord = jsonObject.getIntValue("messagerecord");              // 背景留言总开关；1为开启，0为关闭
            messageRecordTimes = jsonObject.getIntValue("messagerecord_times");   // 留言时长配置。0-> 20s ;1->40;2->60s
            doorbellRecord = jsonObject.getIntValue("doorbellrecord");
            doorbellRecordTimes = jsonObject.getIntValue("doorbellrecord_times");

            if (messageRecordTimes >= 0 && messageRecordTimes < 3) {
                optionsPicker.setSelectOptions(messageRecordTimes);
            }
            messageHandler.sendEmptyMessage(1);
        }
    };
}
