/*
 * Shows and edits a camera's alarm settings. It asks the device for the current alarm parameters,
 * fills the switches and choice rows from the parsed AlarmModel, lets the user change them, and
 * sends the whole model back on save. AppState.maxDevices picks one of two transports. When it is
 * 1, text commands go over the Velravik extend-data channel and replies arrive in
 * extendDataCallback; otherwise DeviceSDK is asked for param 8216 and answers through the
 * DeviceParamsCallback methods. Both paths end in onGetParamsResult and onSetParamsResult, which
 * post to the main-thread handler to refresh the views or report the save. alarmModel stays null
 * until a read parses, and every switch and picker row ignores input until then.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elneren.tools.ContentCommon;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.common.widget.SwitchView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.device.model.entity.AlarmModel;
import com.veldavio.microshare.sdk.DeviceSDK;
import app.camera.AppState;
import app.mvp.presenter.BasePresenter;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

/**
 * Receives DeviceSDK results through DeviceParamsCallback, set in onCreate and cleared in
 * onDestroy when AppState.maxDevices is not 1; the extend-data path calls the same two methods
 * itself, so both transports share one result path.
 */
public class AlarmSettingActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback{

    private final static String TAG = "----AlarmSettingActivity";

    private TextView moveValueText;
    private TextView levelText;
    private TextView voiceText;
    private TextView linkageText;
    private TextView outputLevelText;
    private TextView imageNumText;

    private SwitchView moveSwitch;
    private SwitchView inputSwitch;
    private SwitchView ioSwitch;
    private SwitchView pirSwitch;
    private SwitchView voiceSwitch;
    private SwitchView imageSwitch;
    private SwitchView mailSwitch;
    private SwitchView videoSwitch;

    /**
     * Detail rows, each shown only while its switch is on.
     */
    private LinearLayout moveLayout;
    private LinearLayout inputLayout;
    private LinearLayout voiceLayout;
    private LinearLayout outputLayout;
    private LinearLayout imageLayout;

    /**
     * Section shown while at least one alarm source is on; the source switches and updateViews all
     * decide this from motion, input, audio sensitivity and PIR.
     */
    private View alarmEventView;

    /**
     * One picker is shared by all six choice rows; onClick swaps its title and option list before
     * showing it, so the list on screen matches pickerType.
     */
    private OptionsPickerView<String> optionPicker;

    /**
     * Which row opened the picker: 1 motion sensitivity, 2 input level, 3 voice sensitivity, 4
     * linkage preset, 5 output level, 6 upload image count, which is handled by the else branch of
     * the select callback.
     */
    private int pickerType;
    /**
     * Holds "10" down to "1", so picker index i stands for value 10 - i; the upload image count
     * row reuses this list.
     */
    private ArrayList<String> moveOptions;
    /**
     * Index 0 is high and index 1 is low, stored as 1 - index, so high is 1 and low is 0 for both
     * the input and output levels.
     */
    private ArrayList<String> levelOptions;
    /**
     * Indexes 0 to 2 (high, middle, low) map to sensitivity 1 to 3, and index 3 (forbid) maps to
     * 0.
     */
    private ArrayList<String> voiceOptions;
    /**
     * Index 0 is "none" and indexes 1 to 16 show the preset number, so the index itself is the
     * preset stored.
     */
    private ArrayList<String> linkageOptions;

    private DeviceSDK deviceSdk;
    /**
     * Null until a read parses; once set, the switches and the picker write into it and save
     * serialises it.
     */
    private AlarmModel alarmModel;
    private long userId;
    /**
     * Set by any get reply, even one then filtered out by param id or user id, so the load timeout
     * in the handler then only hides the loading tip.
     */
    private boolean paramsLoaded = false;
    // The account camera (AppState.maxDevices == 1), asked over extend data; saving marks the
    // reply that answers the save.
    private Device device;
    private boolean saving = false;

    // 1: params received, 2: load timeout, 3: save result
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    updateViews();
                    break;
                case 2:
                    hideLoading();
                    // The timeout message is not removed when parameters arrive, so this flag
                    // decides whether it still reports a failure; a reply after 3 s leaves only
                    // the hideLoading call at the 5 s mark.
                    if (!paramsLoaded) {
                        showToast(R.string.alarm_getparams_failed, 1);
                    }
                    break;
                case 3:
                    // arg1 carries results from onSetParamsResult: 0 means failure and keeps the
                    // screen open for another try, and any other value counts as success and
                    // closes it.
                    if (msg.arg1 == 0) {
                        showToast(R.string.alarm_set_failed, 3);
                        break;
                    }
                    showToast(R.string.alarm_set_success, 1);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing; results are later accepted only if their user
        // id equals this value.
        userId = intent.getLongExtra("userId",-1L);
        if(moveOptions == null){
            moveOptions = new ArrayList<String>();
        }
        // Adds "10", "9", down to "1": with i = 1 the value is 11 - 1 = 10, and with i = 10 it is
        // 1.
        for(int i=1;i<=10;i++){
            moveOptions.add(""+(11-i));
        }

        if(levelOptions == null){
            levelOptions = new ArrayList<String>();
        }
        levelOptions.add(getString(R.string.select_level_high));
        levelOptions.add(getString(R.string.select_level_low));

        if(voiceOptions == null){
            voiceOptions = new ArrayList<String>();
        }
        voiceOptions.add(getString(R.string.select_voice_high));
        voiceOptions.add(getString(R.string.select_voice_middle));
        voiceOptions.add(getString(R.string.select_voice_low));
        voiceOptions.add(getString(R.string.select_voice_forbid));

        if(linkageOptions == null){
            linkageOptions = new ArrayList<String>();
        }
        linkageOptions.add(getString(R.string.select_linkage_none));
        // Preset numbers 1 to 16 follow "none", keeping each list index equal to its preset
        // number.
        for(int i=1;i<=16;i++){
            linkageOptions.add(""+i);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: the screen talks to the SDKs directly.
        return null;
    }

    @Override
    public void initViewsAfterInflate() {
        // The rows send taps to this activity's onClick, which opens the shared picker; the save
        // text in the title bar is wired in initViews.
        findViewById(R.id.llMove).setOnClickListener(this);
        findViewById(R.id.llLevel).setOnClickListener(this);
        findViewById(R.id.llVoice).setOnClickListener(this);
        findViewById(R.id.llLinkage).setOnClickListener(this);
        findViewById(R.id.llOutputLevel).setOnClickListener(this);
        findViewById(R.id.llImage).setOnClickListener(this);

    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.setting_alarm));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorTextVisible(true);
        setOperatorText(getString(R.string.save));
        // The save text shares onClick with the rows and is told apart by the id tvOperator.
        setOperatorOnClickListener(this);

        levelText = findViewById(R.id.tvLevel);
        moveValueText = findViewById(R.id.tvMore);
        voiceText = findViewById(R.id.tvVoice);
        linkageText = findViewById(R.id.tvLinkage);
        outputLevelText = findViewById(R.id.tvOutputLevel);
        imageNumText = findViewById(R.id.tvImageNum);

        // Built before the rows are looked up, using moveOptions, which onPreCreate has already
        // filled.
        initOptionPicker();

        moveLayout = findViewById(R.id.llMove);
        moveSwitch = findViewById(R.id.svMove);
        // Each alarm-source switch hides its detail row when turned off and, if it was the last
        // active source, also hides the shared event section; turning one on always shows the
        // section.
        moveSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView switchView) {
                // alarmModel is null until parameters arrive, so a toggle before loading finishes
                // is ignored.
                if (alarmModel == null) return;
                switchView.setOpened(false);
                moveLayout.setVisibility(View.GONE);
                alarmModel.setMotionArmedEnable(0);
                if(alarmModel.getInputArmedEnable() == 0
                        && alarmModel.getAudioSensitivity() == 0
                        && alarmModel.getPirEnable() == 0){
                    alarmEventView.setVisibility(View.GONE);
                }
            }

            @Override
            public void toggleToOn(SwitchView switchView) {
                if (alarmModel == null) return;
                switchView.setOpened(true);
                moveLayout.setVisibility(View.VISIBLE);
                alarmModel.setMotionArmedEnable(1);
                alarmEventView.setVisibility(View.VISIBLE);
            }
        });

        inputLayout = findViewById(R.id.llLevel);
        inputSwitch = findViewById(R.id.svInput);
        // Looked up after the motion listener is attached, which works because listeners read this
        // field only when a toggle happens.
        alarmEventView = findViewById(R.id.llAlarmEvent);
        inputSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView switchView) {
                if (alarmModel == null) return;
                switchView.setOpened(false);
                inputLayout.setVisibility(View.GONE);
                alarmModel.setInputArmedEnable(0);
                if(alarmModel.getMotionArmedEnable() == 0
                        && alarmModel.getAudioSensitivity() == 0
                        && alarmModel.getPirEnable() == 0){
                    alarmEventView.setVisibility(View.GONE);
                }
            }

            @Override
            public void toggleToOn(SwitchView switchView) {
                if (alarmModel == null) return;
                switchView.setOpened(true);
                inputLayout.setVisibility(View.VISIBLE);
                alarmModel.setInputArmedEnable(1);
                alarmEventView.setVisibility(View.VISIBLE);
            }
        });

        voiceLayout = findViewById(R.id.llVoice);
        voiceSwitch = findViewById(R.id.svVoice);
        voiceSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView switchView) {
                if (alarmModel == null) return;
                switchView.setOpened(false);
                voiceLayout.setVisibility(View.GONE);
                // Sensitivity is cleared too, because the other switches and updateViews treat
                // audio as active by its sensitivity, not by its enable flag.
                alarmModel.setAudioArmedEnable(0);
                alarmModel.setAudioSensitivity(0);
                if(alarmModel.getMotionArmedEnable() == 0
                        && alarmModel.getInputArmedEnable() == 0
                        && alarmModel.getPirEnable() == 0){
                    alarmEventView.setVisibility(View.GONE);
                }
            }

            @Override
            public void toggleToOn(SwitchView switchView) {
                if (alarmModel == null) return;
                switchView.setOpened(true);
                voiceLayout.setVisibility(View.VISIBLE);
                // Only the enable flag is set; sensitivity keeps its last value, 0 if the switch
                // had been off, until the voice picker sets it.
                alarmModel.setAudioArmedEnable(1);
                alarmEventView.setVisibility(View.VISIBLE);
            }
        });

        outputLayout = findViewById(R.id.llOutputLevel);
        ioSwitch = findViewById(R.id.svIO);
        ioSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView switchView) {
                if (alarmModel == null) return;
                switchView.setOpened(false);
                // I/O linkage is not an alarm source, so the event section is left as it is.
                alarmModel.setIoLinkageEnable(0);
                outputLayout.setVisibility(View.GONE);
            }

            @Override
            public void toggleToOn(SwitchView switchView) {
                if (alarmModel == null) return;
                switchView.setOpened(true);
                alarmModel.setIoLinkageEnable(1);
                outputLayout.setVisibility(View.VISIBLE);
            }
        });

        imageLayout = findViewById(R.id.llImage);
        imageSwitch = findViewById(R.id.svImage);
        imageSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView switchView) {
                if (alarmModel == null) return;
                switchView.setOpened(false);
                alarmModel.setUploadImgEnable(0);
                // The count is cleared as well, because updateViews decides this row's state from
                // the upload count, not the enable flag.
                alarmModel.setUploadImgNum(0);
                imageLayout.setVisibility(View.GONE);
            }

            @Override
            public void toggleToOn(SwitchView switchView) {
                if (alarmModel == null) return;
                switchView.setOpened(true);
                // No count is set here; it stays 0 until picked, and updateViews would then show
                // the row as off.
                alarmModel.setUploadImgEnable(1);
                imageLayout.setVisibility(View.VISIBLE);
            }
        });

        pirSwitch = findViewById(R.id.svPir);
        pirSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView switchView) {
                if (alarmModel == null) return;
                // PIR has no detail row, only the shared event section.
                pirSwitch.setOpened(false);
                alarmModel.setPirEnable(0);
                if(alarmModel.getMotionArmedEnable() == 0
                        && alarmModel.getInputArmedEnable() == 0
                        && alarmModel.getAudioSensitivity() == 0){
                    alarmEventView.setVisibility(View.GONE);
                }
            }

            @Override
            public void toggleToOn(SwitchView switchView) {
                if (alarmModel == null) return;
                pirSwitch.setOpened(true);
                alarmModel.setPirEnable(1);
                alarmEventView.setVisibility(View.VISIBLE);
            }
        });

        mailSwitch = findViewById(R.id.svMall);
        mailSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView switchView) {
                if (alarmModel == null) return;
                mailSwitch.setOpened(false);
                // Mail and video are not alarm sources and do not touch the event section.
                alarmModel.setMailEnable(0);
            }

            @Override
            public void toggleToOn(SwitchView switchView) {
                if (alarmModel == null) return;
                mailSwitch.setOpened(true);
                alarmModel.setMailEnable(1);
            }
        });

        videoSwitch = findViewById(R.id.svVideo);
        videoSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView switchView) {
                if (alarmModel == null) return;
                videoSwitch.setOpened(false);
                alarmModel.setAlarmVideoEnable(0);
            }

            @Override
            public void toggleToOn(SwitchView switchView) {
                if (alarmModel == null) return;
                videoSwitch.setOpened(true);
                alarmModel.setAlarmVideoEnable(1);
            }
        });
    }

    private void initOptionPicker(){
        optionPicker = new OptionsPickerView<String>(this);
        optionPicker.setCancelable(true);
        optionPicker.setPicker(moveOptions);
        optionPicker.setLabels("");
        optionPicker.setTitle(getString(R.string.alarm_move_value));
        optionPicker.setTitleSize(18);
        optionPicker.setContentTextSize(16);
        optionPicker.setTitleColor(R.color.z6);
        optionPicker.setSubmitColor(R.color.green);
        optionPicker.setCyclic(false);
        // options1 is the index in the list last given to setPicker; pickerType, set in onClick,
        // tells which list and model field it maps to.
        optionPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                if(pickerType == 1){
                    String select = moveOptions.get(options1);
                    moveValueText.setText(select);
                    // Index 0 shows "10" and stores 10 - 0 = 10; index 9 shows "1" and stores 1.
                    alarmModel.setMotionSensitivity(10-options1);
                }else if(pickerType == 2){
                    String select = levelOptions.get(options1);
                    levelText.setText(select);
                    // Index 0 (high) stores 1 and index 1 (low) stores 0, the values updateViews
                    // reads back as high and low.
                    alarmModel.setIoInLevel(1-options1);
                }else if(pickerType == 3){
                    String select = voiceOptions.get(options1);
                    voiceText.setText(select);
                    // Forbid sits last in the list but stores 0; the others store index + 1, so
                    // middle at index 1 stores 2.
                    if(options1 == 3){
                        alarmModel.setAudioSensitivity(0);
                    }else{
                        alarmModel.setAudioSensitivity(options1+1);
                    }
                }else if(pickerType == 4){
                    String select = linkageOptions.get(options1);
                    linkageText.setText(select);
                    alarmModel.setAlarmPresetsit(options1);
                }else if(pickerType == 5){
                    String select = levelOptions.get(options1);
                    outputLevelText.setText(select);
                    alarmModel.setIoOutLevel(1-options1);
                }else{
                    String select = moveOptions.get(options1);
                    imageNumText.setText(select);
                    alarmModel.setUploadImgNum(10-options1);
                }
                if (optionPicker.isShowing()) {
                    optionPicker.dismiss();
                }
            }
        });
    }

    /**
     * Runs from the handler after a read parses, so alarmModel is set; it redraws every row from
     * the model, and the switch listeners keep rows and model in step afterwards.
     */
    private void updateViews(){
        if(alarmModel.getMotionArmedEnable() == 0){
            moveLayout.setVisibility(View.GONE);
            moveSwitch.setOpened(false);
        }else{
            moveLayout.setVisibility(View.VISIBLE);
            moveSwitch.setOpened(true);
        }
        // Shown as the raw number, the same text the picker shows for that value.
        moveValueText.setText(String.valueOf(alarmModel.getMotionSensitivity()));

        if(alarmModel.getInputArmedEnable() == 0){
            inputLayout.setVisibility(View.GONE);
            inputSwitch.setOpened(false);
        }else{
            inputLayout.setVisibility(View.VISIBLE);
            inputSwitch.setOpened(true);
        }
        if(alarmModel.getIoInLevel() == 0){
            levelText.setText(getResources().getString(R.string.select_level_low));
        }else{
            levelText.setText(getResources().getString(R.string.select_level_high));
        }

        if(alarmModel.getPirEnable() == 1){
            pirSwitch.setOpened(true);
        }else{
            pirSwitch.setOpened(false);
        }

        if(alarmModel.getAudioSensitivity() == 0){
            voiceLayout.setVisibility(View.GONE);
            voiceText.setText(getResources().getString(R.string.select_voice_forbid));
            voiceSwitch.setOpened(false);
        }else{
            voiceSwitch.setOpened(true);
            voiceLayout.setVisibility(View.VISIBLE);
            // Values above 3 match no case and leave the text as it was.
            switch (alarmModel.getAudioSensitivity()){
                case 1:
                    voiceText.setText(getResources().getString(R.string.select_voice_high));
                    break;
                case 2:
                    voiceText.setText(getResources().getString(R.string.select_voice_middle));
                    break;
                case 3:
                    voiceText.setText(getResources().getString(R.string.select_voice_low));
                    break;
            }
        }

        if(alarmModel.getIoLinkageEnable() == 0){
            outputLayout.setVisibility(View.GONE);
            ioSwitch.setOpened(false);
        }else{
            ioSwitch.setOpened(true);
            outputLayout.setVisibility(View.VISIBLE);
        }

        if(alarmModel.getIoOutLevel() == 0){
            outputLevelText.setText(getResources().getString(R.string.select_level_low));
        }else{
            outputLevelText.setText(getResources().getString(R.string.select_level_high));
        }

        if(alarmModel.getAlarmPresetsit() == 0){
            linkageText.setText(getResources().getString(R.string.select_linkage_none));
        }else{
            linkageText.setText(String.valueOf(alarmModel.getAlarmPresetsit()));
        }

        if(alarmModel.getMailEnable() == 0){
            mailSwitch.setOpened(false);
        }else{
            mailSwitch.setOpened(true);
        }

        if(alarmModel.getAlarmVideoEnable() == 1){
            videoSwitch.setOpened(true);
        }else{
            videoSwitch.setOpened(false);
        }

        // The image row follows the upload count, not the upload enable flag.
        if(alarmModel.getUploadImgNum() == 0){
            imageSwitch.setOpened(false);
            imageLayout.setVisibility(View.GONE);
        }else{
            imageLayout.setVisibility(View.VISIBLE);
            imageSwitch.setOpened(true);
        }
        // A count of 0 leaves the number text unchanged.
        if(alarmModel.getUploadImgNum()>0){
            imageNumText.setText(String.valueOf(alarmModel.getUploadImgNum()));
        }

        // Audio counts as active by sensitivity above 0, the same test the switch listeners use.
        if(alarmModel.getMotionArmedEnable() == 1
                || alarmModel.getInputArmedEnable() == 1
                || alarmModel.getAudioSensitivity()>0
                || alarmModel.getPirEnable() == 1){
            alarmEventView.setVisibility(View.VISIBLE);
        }else{
            alarmEventView.setVisibility(View.GONE);
        }
    }

    private void saveAlarmParams() {
        try {
            // The whole model goes out, including fields the user did not touch.
            String model =AlarmModel.toJson(alarmModel);
            // 8215: alarm params set command
            if (AppState.maxDevices == 1) {
                // Marks later extend replies that are not a parameter read as answers to this
                // save.
                saving = true;
                sendExtendData(ContentCommon.CGI_SET_CAMERA_ALARM_PARMS + model);
            } else {
                // The reply comes back through onSetParamsResult.
                deviceSdk.setDeviceParam(userId,8215,model);
            }
        } catch (Exception e) {
            // Reached if serialising or sending throws; no result arrives in that case.
            showToast(R.string.alarm_set_failed, 1);
        }
    }

    // As the doorbell and battery alarm screens send: on channel 1, the reply comes to extendDataCallback.
    private void sendExtendData(String text) {
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(1);
        // getBytes uses the platform default charset.
        request.setData(text.getBytes());
        // Needs device, which onCreate sets only when maxDevices is 1, the only case in which this
        // method is called; the success result is ignored, and a send error hides the loading tip
        // on the main thread.
        Velravik.get().getDeviceSdk().command().sendExtendData(device.getCmdDeviceInfo(), request)
                .subscribe(response -> { }, e -> runOnUiThread(this::hideLoading));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_alarm);
        // The loading tip stays until a reply, a send error or the 5 s timeout hides it.
        showTip(getString(R.string.loading_tips));

        if (AppState.maxDevices == 1) {
            // The device comes from the shared holder list at the current play position.
            device = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
            // Registered before the read is sent, so its reply has a receiver; onDestroy
            // unregisters with the same device id.
            Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(device.getDeviceId(), extendDataCallback);
            sendExtendData(ContentCommon.CGI_GET_CAMERA_ALARM_PARMS);
        } else {
            deviceSdk = DeviceSDK.getInstance();
            deviceSdk.setDeviceParamsCallback(this);
            // 8216: alarm params get command
            deviceSdk.getDeviceParam(userId, 8216);
        }
        // 5 s load timeout, handled as message 2 whether or not parameters arrived.
        handler.sendEmptyMessageDelayed(2,5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending timeout and any queued refresh, so none runs after the activity is
            // gone.
            handler.removeCallbacksAndMessages(null);
        }
        // Uses the same AppState.maxDevices test as onCreate, so undoing the matching registration
        // depends on that value staying the same while the screen is open.
        if (AppState.maxDevices == 1) {
            Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(device.getDeviceId(), extendDataCallback);
        } else {
            deviceSdk.setDeviceParamsCallback(null);
        }
    }

    // The account camera's replies go the way the library's results do: the alarm read (cmd
    // 0x6038) as param 8216, the reply after a save as the result of 8215 (result 0 is success).
    public final OnExtendDataCallback extendDataCallback = (deviceId, msgType, bytes) -> {
        // The bytes are decoded with the default charset and parsed as one JSON object.
        JSONObject jo = JSON.parseObject(new String(bytes));
        if (jo.getIntValue("result") == 0 && jo.getIntValue("cmd") == ContentCommon.CGI_IESET_CAMERA_ALARM_PARMS) {
            // The full reply JSON is passed on for AlarmModel.jsonToModel to parse.
            runOnUiThread(() -> onGetParamsResult(userId, 8216L, jo.toJSONString()));
        } else if (saving) {
            runOnUiThread(() -> onSetParamsResult(userId, 8215L, jo.getIntValue("result") == 0 ? 1 : 0));
        }
    };

    @Override
    public void onClick(View v) {
        // Save stays reachable before loading; the picker rows need alarmModel because the select
        // callback writes into it.
        if (v.getId() != R.id.tvOperator && alarmModel == null) return;
        switch (v.getId()) {
            case R.id.tvOperator:
                // Shows the tip while the save is in flight; onSetParamsResult hides it.
                showTip("");
                saveAlarmParams();
                break;
            case R.id.llLevel:
                pickerType = 2;
                optionPicker.setTitle(getString(R.string.alarm_level));
                optionPicker.setPicker(levelOptions);
                optionPicker.show();
                break;
            case R.id.llMove:
                pickerType = 1;
                optionPicker.setTitle(getString(R.string.alarm_move_value));
                optionPicker.setPicker(moveOptions);
                optionPicker.show();
                break;
            case R.id.llVoice:
                pickerType = 3;
                optionPicker.setTitle(getString(R.string.alarm_voice_value));
                optionPicker.setPicker(voiceOptions);
                optionPicker.show();
                break;
            case R.id.llOutputLevel:
                pickerType = 5;
                optionPicker.setTitle(getString(R.string.alarm_output_level));
                optionPicker.setPicker(levelOptions);
                optionPicker.show();
                break;
            case R.id.llLinkage:
                pickerType = 4;
                optionPicker.setTitle(getString(R.string.alarm_linkage));
                optionPicker.setPicker(linkageOptions);
                optionPicker.show();
                break;
            case R.id.llImage:
                pickerType = 6;
                optionPicker.setTitle(getString(R.string.alarm_image_num));
                optionPicker.setPicker(moveOptions);
                optionPicker.show();
                break;
        }
    }

    @Override
    public void onGetParamsResult(long userId, long paramId, String param) {
        // Set before the param and user checks, so any get reply stops the timeout from reporting
        // failure.
        paramsLoaded = true;
        hideLoading();
        if (paramId == 8216L) {
            if (this.userId == userId) {
                try {
                    // On success the view refresh goes through message 1; if parsing throws,
                    // alarmModel stays null, so the switches and rows stay inert.
                    alarmModel = AlarmModel.jsonToModel(param);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    showToast(R.string.alarm_getparams_failed, 1);
                }
            }
        }
    }

    @Override
    public void onSetParamsResult(long userId, long paramId, int results) {
        hideLoading();
        if (paramId == 8215L) {
            if (this.userId == userId) {
                // results goes into arg1, which the handler reads; the 1 in arg2 is not read
                // there.
                Message msg = handler.obtainMessage(3, results, 1);
                handler.sendMessage(msg);
            }
        }
    }
}
