/*
 * Shows and edits a doorbell's alarm parameters: the PIR switch and sensitivity, the alarm video
 * switch and length, and the dismantle switch. When the screen is created it asks the device for
 * its current parameters. Replies are parsed into the int fields, and a Handler message then has
 * refreshUi mirror those fields into switches, labels and row visibility. The switch listeners and
 * the shared options picker edit the same fields. Save packs all nine values back into JSON and
 * sends them over the same channel that read them.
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

import app.camera.AppState;
import app.camera.CommonUtil;
import app.mvp.presenter.BasePresenter;
import com.bigkoo.pickerview.OptionsPickerView;
import rx.Subscriber;
import com.elneren.tools.ContentCommon;

/**
 * Acts as its own DeviceSDK params callback for the multi-device path. The single-device path uses
 * the extendDataCallback field instead.
 */
public class DoorBellAlarmSettingActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback {

    private static final String TAG = "----DoorBellAlarmSettingActivity";

    /**
     * A single picker shared by the sensitivity row and the video-length row. videoTimeSelection
     * records which list it is showing at the moment.
     */
    private OptionsPickerView optionsPicker;

    private LinearLayout videoSwitchLayout;
    private LinearLayout pirLayout;
    private LinearLayout videoLayout;
    private LinearLayout dismantleLayout;

    private View videoSwitchLine;
    private View pirLine;
    private View videoLine;
    private View dismantleLine;

    private SwitchView pirSwitch;
    private SwitchView videoSwitch;
    private SwitchView dismantleSwitch;

    private TextView pirText;
    private TextView videoTimesText;

    /**
     * Set once parameters arrive. The load timeout reads it to decide whether to show an error,
     * and the extended-data error toast reads it to choose between the read and save failure
     * texts.
     */
    private boolean paramsLoaded = false;
    /**
     * True while the picker shows video lengths, false while it shows sensitivities. The selection
     * listener reads it to interpret the chosen index.
     */
    private boolean videoTimeSelection = false;

    private ArrayList<String> videoTimeOptions;
    private ArrayList<String> pirSensitivityOptions;

    private long userId;
    private int deviceType;
    private DeviceSDK deviceSdk;

    /**
     * These fields mirror the device JSON keys one to one. pirEnable and broEnable are 0 or 1.
     * pirAlarmCount runs 0..2 from low to high. pirAlarmRecord is 0 for off, or 1..3 for the
     * 20/40/60 labels.
     */
    private int pirEnable;
    private int pirAlarmCount;
    private int broEnable;
    /**
     * batLowAlert and the message and doorbell record fields are only read from the reply and
     * written back unchanged on save.
     */
    private int batLowAlert;
    private int pirAlarmRecord;
    private int messageRecord;
    private int messageRecordTimes;
    private int doorbellRecord;
    private int doorbellRecordTimes;
    private Device device;

    /**
     * Message codes: 1 refreshes the UI after parameters are parsed, 2 is the load timeout, and 3
     * carries a save result in arg1. The Handler is created with the activity, so handleMessage
     * runs on that thread's looper, even when the parameter callbacks arrive elsewhere.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refreshUi();
                    break;
                case 2:
                    hideLoading();
                    // The timeout is posted unconditionally, so it only warns when no reply has
                    // arrived within the delay.
                    if (!paramsLoaded) {
                        showToast(R.string.alarm_getparams_failed, 1);
                    }
                    break;
                case 3:
                    // arg1 holds the device's set result. Zero means failure and keeps the screen
                    // open; any other value reports success and closes it.
                    if (msg.arg1 == 0) {
                        showToast(R.string.alarm_set_failed, 3);
                    } else {
                        showToast(R.string.alarm_set_success, 4);
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        userId = getIntent().getLongExtra("userId", -1L);
        deviceType = getIntent().getIntExtra("deviceType", 0);

        // The insertion order defines the picker indices. Video lengths go 20, 40, 60, so index 0
        // is 20. Sensitivities go high, middle, low, which is the reverse of pirAlarmCount.
        if (videoTimeOptions == null) {
            videoTimeOptions = new ArrayList<>();
        }

        videoTimeOptions.add(getString(R.string.leave_msg_time_20));
        videoTimeOptions.add(getString(R.string.leave_msg_time_40));
        videoTimeOptions.add(getString(R.string.leave_msg_time_60));

        if (pirSensitivityOptions == null) {
            pirSensitivityOptions = new ArrayList<>();
        }

        pirSensitivityOptions.add(getString(R.string.select_voice_high));
        pirSensitivityOptions.add(getString(R.string.select_voice_middle));
        pirSensitivityOptions.add(getString(R.string.select_voice_low));
    }

    @Override
    public void initViewsAfterInflate() {
        // Uses pirLayout and videoLayout, which are only assigned in initViews. That method must
        // have run first, otherwise these calls hit null.
        pirLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.setting_alarm));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);

        setOperatorTextVisible(true);
        setOperatorText(getString(R.string.save));
        setOperatorOnClickListener(this);
        // 选择框
        initOptionsPicker();
        pirLayout = findViewById(R.id.llPir);
        videoLayout = findViewById(R.id.llVideo);
        dismantleLayout = findViewById(R.id.llDismantle);
        videoSwitchLayout = findViewById(R.id.llVideoSwitch);
        videoSwitchLine = findViewById(R.id.lineVideoSwitch);
        pirLine = findViewById(R.id.linePir);
        videoLine = findViewById(R.id.lineVideo);
        dismantleLine = findViewById(R.id.lineDismantle);
        pirText = findViewById(R.id.tvPir);
        videoTimesText = findViewById(R.id.tvVideoTimes);
        //防拆警报 隐藏
        if (deviceType == 21) {
            // Hides the dismantle row and its divider for deviceType 21.
            dismantleLayout.setVisibility(View.GONE);
            dismantleLine.setVisibility(View.GONE);
        }

        pirSwitch = findViewById(R.id.svPir);
        pirSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView view) {
                // Turning PIR off hides every dependent row and divider, including the video
                // length row whatever the video switch state.
                pirSwitch.setOpened(false);
                videoSwitchLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                pirLayout.setVisibility(View.GONE);
                pirLine.setVisibility(View.GONE);
                videoLine.setVisibility(View.GONE);
                videoSwitchLine.setVisibility(View.GONE);

                pirEnable = 0;
            }

            @Override
            public void toggleToOn(SwitchView view) {
                pirSwitch.setOpened(true);
                videoSwitchLayout.setVisibility(View.VISIBLE);
                pirLayout.setVisibility(View.VISIBLE);
                videoSwitchLine.setVisibility(View.VISIBLE);
                pirLine.setVisibility(View.VISIBLE);

                // The video length row comes back only when the video switch is still on.
                // Otherwise turning PIR on would show a length for disabled recording.
                if (videoSwitch.isOpened()) {
                    videoLayout.setVisibility(View.VISIBLE);
                    videoLine.setVisibility(View.VISIBLE);
                }

                pirEnable = 1;
            }
        });

        videoSwitch = findViewById(R.id.svVideo);
        videoSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView view) {
                videoSwitch.setOpened(false);
                // Turning video off leaves pirAlarmRecord unchanged. sendSettings writes 0 for it
                // only at save time, so turning video back on restores the earlier length.
                videoLayout.setVisibility(View.GONE);
                videoLine.setVisibility(View.GONE);
            }

            @Override
            public void toggleToOn(SwitchView view) {
                videoSwitch.setOpened(true);
                // When video was off (0), turning it on selects the first length: value 1 with the
                // 20 label.
                if (pirAlarmRecord == 0) {
                    pirAlarmRecord = 1;
                    videoTimesText.setText(getString(R.string.leave_msg_time_20));
                }
                videoLayout.setVisibility(View.VISIBLE);
                videoLine.setVisibility(View.VISIBLE);
            }
        });

        dismantleSwitch = findViewById(R.id.svDismantle);
        dismantleSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView view) {
                dismantleSwitch.setOpened(false);
                broEnable = 0;
            }

            @Override
            public void toggleToOn(SwitchView view) {
                dismantleSwitch.setOpened(true);
                broEnable = 1;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPir:
                // Each row swaps in its own title and list before showing the shared picker. The
                // flag tells the listener which list the index refers to.
                videoTimeSelection = false;
                optionsPicker.setTitle(getString(R.string.alarm_pir_sensitivity));
                optionsPicker.setPicker(pirSensitivityOptions);
                optionsPicker.show();
                break;
            case R.id.llVideo:
                videoTimeSelection = true;
                optionsPicker.setTitle(getString(R.string.alarm_video_time));
                optionsPicker.setPicker(videoTimeOptions);
                optionsPicker.show();
                break;
            case R.id.tvOperator:
                // Shows a loading tip and then sends the current field values.
                showTip("");
                sendSettings();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_alarm_doorbell);
        showTip(getString(R.string.loading_tips));

        // With a single device the Velravik extended-data channel is used and the reply comes
        // through extendDataCallback; otherwise the DeviceSDK param calls (read 10057, write
        // 10056) are used.
        if (AppState.maxDevices == 1) {

            // The device is taken from the holder at the current play position. onDestroy and
            // sendSettings reuse this field.
            device = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();

            // The callback is registered before the read request is sent, because the parameters
            // come back only through it and the send subscriber ignores onNext.
            registerExtendCallback(device.getDeviceId(), extendDataCallback);

            SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
            sendExtendDataRequest.setCh_no(1);

            final String sendText = "get_bat_doorbell_param.cgi?user=admin&pwd=a123";
            sendExtendDataRequest.setData(sendText.getBytes());
            // 用sendExtendData方法去触发回调
            Velravik.get().getDeviceSdk().
                    command().
                    sendExtendData(device.getCmdDeviceInfo(), sendExtendDataRequest).
                    subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

            initHandler(22);
            int product = CommonUtil.getProductType(this, device.getDeviceId());
            CommonUtil.getProductType(DoorBellAlarmSettingActivity.this, device.getDeviceId());
            // The dismantle row starts hidden and is shown again only for product types 0 and 5.
            // The other cases leave it hidden.
            findViewById(R.id.llDismantle).setVisibility(View.GONE);
            switch (product) {
                case 0:
                    findViewById(R.id.llDismantle).setVisibility(View.VISIBLE);
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    break;
                case 5:
                    findViewById(R.id.llDismantle).setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            if (AppState.currentPage == 300) {
                // On page 300 the dismantle row is hidden, whatever deviceType decided in
                // initViews.
                findViewById(R.id.llDismantle).setVisibility(View.GONE);
            }
            deviceSdk = DeviceSDK.getInstance();
            deviceSdk.setDeviceParamsCallback(this);
            // Requests parameter 10057 and starts the timeout. If no reply arrives within 5000 ms,
            // message 2 hides the loading state and warns.
            deviceSdk.getDeviceParam(userId, 10057);
            handler.sendEmptyMessageDelayed(2, 5000);
            if (isLandscapeOrientation(deviceType)) {
                initHandler(deviceType);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup mirrors the setup branch. The extended-data callback is unregistered for the
        // single-device path. Otherwise pending Handler messages, including the timeout, are
        // dropped and this activity is detached as the params callback.
        if (AppState.maxDevices == 1) {
            unregisterExtendCallback(device.getDeviceId(), extendDataCallback);
        } else {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            deviceSdk.setDeviceParamsCallback(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelDelayedMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppState.maxDevices == 1) {
            onDeviceChanged(device);
        } else {
            sendDeviceMessage(userId);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onGetParamsResult(long userId, long paramId, String paramsJson) {
        // paramsLoaded is set before the id check, so any params reply cancels the timeout
        // warning.
        paramsLoaded = true;
        hideLoading();

        // Only a 10057 reply for this screen's userId is parsed. getIntValue gives 0 for a missing
        // key, which leaves the matching switch off.
        if (paramId == 10057L && userId == this.userId) {
            JSONObject jsonObject = JSON.parseObject(paramsJson);
            pirEnable = jsonObject.getIntValue("pir_enable");
            pirAlarmCount = jsonObject.getIntValue("pir_alarm_count");
            broEnable = jsonObject.getIntValue("broenable");
            batLowAlert = jsonObject.getIntValue("bat_low_alert");
            pirAlarmRecord = jsonObject.getIntValue("pir_alarm_record");
            messageRecord = jsonObject.getIntValue("messagerecord");
            messageRecordTimes = jsonObject.getIntValue("messagerecord_times");
            doorbellRecord = jsonObject.getIntValue("doorbellrecord");
            doorbellRecordTimes = jsonObject.getIntValue("doorbellrecord_times");

            // Parsing can happen off the main thread, so the UI update is posted to the Handler
            // instead of calling refreshUi directly.
            handler.sendEmptyMessage(1);

        }
    }

    private void refreshUi() {
        if (broEnable == 0) {
            dismantleSwitch.setOpened(false);
        } else {
            dismantleSwitch.setOpened(true);
        }
        // The labels follow the low-to-high order: 0 is low, 1 middle, 2 high. Other values leave
        // the text unchanged.
        switch (pirAlarmCount) {
            case 0:
                pirText.setText(getResources().getString(R.string.select_voice_low));
                break;
            case 1:
                pirText.setText(getResources().getString(R.string.select_voice_middle));
                break;
            case 2:
                pirText.setText(getResources().getString(R.string.select_voice_high));
                break;
            default:
                break;
        }

        // The video row is first made visible and switched on, and case 0 undoes that. This order
        // lets values 1..3 show the row with their label.
        videoLayout.setVisibility(View.VISIBLE);
        videoLine.setVisibility(View.VISIBLE);
        videoSwitch.setOpened(true);
        switch (pirAlarmRecord) {
            case 0:
                videoLayout.setVisibility(View.GONE);
                videoLine.setVisibility(View.GONE);
                videoSwitch.setOpened(false);
                break;
            case 1:
                videoTimesText.setText(getString(R.string.leave_msg_time_20));
                break;
            case 2:
                videoTimesText.setText(getString(R.string.leave_msg_time_40));
                break;
            case 3:
                videoTimesText.setText(getString(R.string.leave_msg_time_60));
                break;
            default:
                break;
        }

        // This block runs last, so PIR off overrides the video visibility set above and hides
        // every dependent row.
        if (pirEnable == 0) {
            pirSwitch.setOpened(false);
            pirLayout.setVisibility(View.GONE);
            videoSwitchLayout.setVisibility(View.GONE);
            pirLine.setVisibility(View.GONE);
            videoSwitchLine.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            videoLine.setVisibility(View.GONE);
        } else {
            pirSwitch.setOpened(true);
            pirLayout.setVisibility(View.VISIBLE);
            videoSwitchLayout.setVisibility(View.VISIBLE);
            pirLine.setVisibility(View.VISIBLE);
            videoSwitchLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSetParamsResult(long userId, long paramId, int result) {
        hideLoading();
        if (paramId == 10056L && userId == this.userId) {
            // obtainMessage(what, arg1, arg2) places the device result in arg1, which case 3
            // tests.
            Message msg = handler.obtainMessage(3, result, 1);
            handler.sendMessage(msg);
        }
    }

    private void sendSettings() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pir_enable", pirEnable);
            jsonObject.put("pir_alarm_count", pirAlarmCount);
            jsonObject.put("broenable", broEnable);
            jsonObject.put("bat_low_alert", batLowAlert);
            // The stored length is sent only while the video switch is on. Otherwise 0 is sent, so
            // turning video off takes effect without clearing the field.
            jsonObject.put("pir_alarm_record", videoSwitch.isOpened() ? pirAlarmRecord : 0);
            jsonObject.put("messagerecord", messageRecord);
            jsonObject.put("messagerecord_times", messageRecordTimes);
            jsonObject.put("doorbellrecord", doorbellRecord);
            jsonObject.put("doorbellrecord_times", doorbellRecordTimes);
            if (AppState.maxDevices == 1) {
                SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
                sendExtendDataRequest.setCh_no(1);
                // The JSON text is appended directly after the query parameters in a single
                // extended-data payload.
                final String sendText = "set_bat_doorbell_param.cgi?user=admin&pwd=a123&" + jsonObject.toString();
                sendExtendDataRequest.setData(sendText.getBytes());

                // 用sendExtendData方法去触发回调
                Velravik.get().getDeviceSdk().command().sendExtendData(device.getCmdDeviceInfo(), sendExtendDataRequest).subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseCmdResponse data) {
                        // On the single-device path the screen closes as soon as the command
                        // response arrives. The reply content is not checked here.
                        finish();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
            } else {
                // Write parameter 10056. The outcome returns through onSetParamsResult and Handler
                // message 3.
                deviceSdk.setDeviceParam(userId, 10056, jsonObject.toString());
            }
        } catch (Exception e) {
            // Any exception while building or sending the request shows the save failure toast.
            showToast(R.string.alarm_set_failed, 3);
        }

    }

    private void initOptionsPicker() {
        optionsPicker = new OptionsPickerView<>(this);
        optionsPicker.setCancelable(true);
        // Loaded with video lengths at first. onClick replaces the list and title before each
        // show.
        optionsPicker.setPicker(videoTimeOptions);
        optionsPicker.setLabels("");
        optionsPicker.setTitle(getString(R.string.alarm_move_value));
        optionsPicker.setTitleSize(18.0F);
        optionsPicker.setContentTextSize(16.0F);
        optionsPicker.setTitleColor(R.color.z6);
        optionsPicker.setSubmitColor(R.color.green);
        optionsPicker.setCyclic(false);
        optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                if (videoTimeSelection) {
                    String videoTime = videoTimeOptions.get(options1);
                    videoTimesText.setText(videoTime);
                    // Picker index 0..2 becomes 1..3. For example, picking the 40 entry at index 1
                    // stores 2, which refreshUi shows as 40.
                    pirAlarmRecord = options1 + 1;
                } else {
                    String pirSensitivity = pirSensitivityOptions.get(options1);
                    pirText.setText(pirSensitivity);
                    // options run from high to low, the stored count from low to high
                    pirAlarmCount = 2 - options1;
                }

                // Closes the picker after a selection if it is still open.
                if (optionsPicker.isShowing()) {
                    optionsPicker.dismiss();
                }
            }
        });
    }

    /**
     * Registered per device id in onCreate and unregistered in onDestroy on the single-device
     * path. It receives both the read reply and the save reply.
     */
    public final OnExtendDataCallback extendDataCallback = new OnExtendDataCallback() {

        @Override
        public void onRecieve(String deviceid, MsgType type, byte[] data) {
            // The reply bytes are decoded with the platform default charset and parsed as JSON. A
            // zero result means success.
            String reply = new String(data);
            JSONObject jsonObject = JSON.parseObject(reply);
            int code = jsonObject.getIntValue("result");
            // A non-zero result clears the loading state and shows an error.
            if (code == 0) {
                runOnUiThread(() -> dismissLoading());
                // Successful replies shorter than 18 characters only clear the loading state.
                if (reply.length() < 18) {
                    return;
                } else {
                    int cmd = jsonObject.getIntValue("cmd");
                    // Only the reply whose cmd equals CGI_IEGET_BAT_PARAM fills the fields and
                    // posts a refresh. Other successful replies just dismiss loading.
                    if (cmd == ContentCommon.CGI_IEGET_BAT_PARAM) {
                        paramsLoaded = true;
                        pirEnable = jsonObject.getIntValue("pir_enable");
                        pirAlarmCount = jsonObject.getIntValue("pir_alarm_count");
                        broEnable = jsonObject.getIntValue("broenable");
                        batLowAlert = jsonObject.getIntValue("bat_low_alert");
                        pirAlarmRecord = jsonObject.getIntValue("pir_alarm_record");
                        messageRecord = jsonObject.getIntValue("messagerecord");
                        messageRecordTimes = jsonObject.getIntValue("messagerecord_times");
                        doorbellRecord = jsonObject.getIntValue("doorbellrecord");
                        doorbellRecordTimes = jsonObject.getIntValue("doorbellrecord_times");
                        handler.sendEmptyMessage(1);
                    }
                }
            } else {
                runOnUiThread(() -> {
                    dismissLoading();
                    showToast(paramsLoaded ? R.string.alarm_set_failed : R.string.alarm_getparams_failed, 1);
                });
            }
        }

        private void dismissLoading() {
            hideLoading();
        }
    };

    private void registerExtendCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }

    private void unregisterExtendCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }

}
