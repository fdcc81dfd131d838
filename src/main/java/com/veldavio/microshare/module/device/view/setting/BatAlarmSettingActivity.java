package com.veldavio.microshare.module.device.view.setting;

import com.bigkoo.pickerview.OptionsPickerView;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import app.camera.AudioPacket;
import app.camera.AudioRecorder2;
import app.camera.AudioSession;
import app.camera.BufferQueue;
import app.camera.CameraProtocol;
import app.camera.CommonUtil;
import app.camera.PacketInfo;
import app.mvp.presenter.BasePresenter;

import rx.Subscriber;

public class BatAlarmSettingActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback, AudioRecorder2.DataListener {

    private static final String LOG_TAG = "----BatAlarmSettingActivity";
    private LinearLayout pirLayout;
    private LinearLayout videoLayout;
    private View pirLine;
    private View videoLine;
    private TextView pirText;
    private TextView videoTimesText;

    private LinearLayout videoSwitchLayout;
    private View videoSwitchLine;

    private SwitchView pirSwitch;
    private SwitchView videoSwitch;

    private SwitchView rdSwitch;
    private TextView rdModeText;
    private TextView rdVideoTimesText;
    private LinearLayout rdModeLayout;
    private LinearLayout rdVideoLayout;
    private SwitchView rdVideoSwitch;

    private OptionsPickerView optionsPicker;

    private int pirEnable;
    private int pirLevel;
    private int pirRecord;
    private int rdMode;
    private int rdVideoTime;

    private ArrayList<String> videoTimeOptions;
    private ArrayList<String> voiceLevelOptions;
    private Button audioButton;
    private ArrayList<String> alarmModeOptions;
    private TextView voiceShowText;

    private DeviceSDK deviceSdk;
    private boolean paramsLoaded=false;
    private long userId;
    private int deviceType;
    private int productModule;
    private boolean selectingVideoTime =false;
    private int productModuleDn;

    private Dialog exitDialog;

    private ImageView voiceImage;
    private Button voicePlayButton;

    private int recordIndex =0;
    private int optionsMode =0;

    private AudioRecorder2 customAudioRecorder =null;

    private BufferQueue audioPlayer=null;

    private boolean sendingAudio=false;//循环发送

    private int audioTotalLength =0;//当前采集的audio 所有字节的长度，以计算audio字节数量，校验传输是否完整
    private int currentAudioIndex=0;//当前发送的片段index
    private int sentBytes=0;
    private ArrayList<byte[]> audioChunks = new ArrayList<>();//所有采集到的audio byte，以发送和播放

    private int countdown = 10;

    private final int recordTickMessage = 123;
    private final int progressMessage = 1234;

    private boolean isDestroyed = false;
    private boolean isRecording = false;

    private LinearLayout ldAllLayout;
    private Device dnDevice;
    private int batteryLevel;
    /**
     * Replays the recorded chunks into audioPlayer at one chunk every 20 ms. It first posts
     * playStartMessage so the UI animation starts, and posts playEndMessage one second after the
     * last chunk. Clearing isPlaying (dialog dismissed) stops it early, and then no end message is
     * sent.
     */
    private class AudioPlaybackThread extends Thread {

        @Override
        public void run() {
            super.run();

            // playStartMessage also clears audioPlayer on the UI thread. Because it is posted
            // asynchronously, that clear can run after this loop has already queued its first
            // chunks.
            messageHandler.sendEmptyMessageDelayed(playStartMessage,0);

            for (int i = 0 ; i < audioChunks.size(); i++)
            {
                if (!isPlaying)
                {
                    break;
                }

                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                byte[] item = audioChunks.get(i);

                PacketInfo packetInfo = new PacketInfo();
                AudioPacket result = new AudioPacket();

                packetInfo.size = item.length;
                // This fixed offset value is written into every packet and left as it is.
                packetInfo.offset = 0xff00ff;

                result.info = packetInfo;

                result.data = item;

                audioPlayer.offer(result);

            }


            if (!isPlaying)
            {
                return;
            }

            messageHandler.sendEmptyMessageDelayed(playEndMessage,1000);

        }
    }

    private AudioSession audioSession =null;

    private final int playStartMessage  = 124 ;
    private final int playEndMessage = 125;

    private Handler messageHandler;

    private boolean isPlaying = false;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        setContentView(R.layout.activity_setting_alarm_bat);


        showTip(getString(R.string.loading_tips));

        audioButton =  findViewById(R.id.btnAudio);
        voiceShowText = findViewById(R.id.tv_voice_show);

        messageHandler = new Handler()
        {
            @Override
            public void handleMessage(final Message msg)
            {

                if (msg.what == playStartMessage)
                {

                    isPlaying = true;

                    if (audioPlayer!=null)
                    {
                        audioPlayer.clear();
                    }

                    AnimationDrawable ad = (AnimationDrawable) voiceImage.getDrawable();
                    ad.start();
                    voicePlayButton.setVisibility(View.GONE);

                }
                else if (msg.what == playEndMessage)
                {

                    AnimationDrawable ad = (AnimationDrawable) voiceImage.getDrawable();
                    ad.stop();
                    voicePlayButton.setVisibility(View.VISIBLE);

                }
                else if (msg.what == progressMessage)
                {
                    voiceShowText.setText(getResources().getString(R.string.n_up_audio) + " " + sentBytes + " / " + audioTotalLength);
                    if (sentBytes == audioTotalLength)
                    {
                        voiceShowText.setText(R.string.n_up_audio_ok);
                    }
                }

                else if (msg.what == recordTickMessage) {

                    if (countdown>0&&!isDestroyed) {
                        voiceShowText.setText(countdown + " S");

                        Message message = messageHandler.obtainMessage();
                        message.what = recordTickMessage;

                        messageHandler.sendMessageDelayed(message, 1000);

                    }

                    // Reached either when the 10 s countdown runs out or right after release,
                    // because release sets countdown to 0 and posts this message with no delay.
                    // isRecording keeps the recorder from being stopped twice.
                    if (countdown<=0&&!isDestroyed)//到0秒
                    {
                        if (!isRecording) {
                            isRecording = true;
                            countdown = 0;
                            audioButton.setText(R.string.n_hold_the_recording);

                            if (customAudioRecorder != null) {
                                customAudioRecorder.stopRecording();
                            }

                        }

                        voiceShowText.setText(R.string.Custom_alarm_ringtone);


                        //start play

                        if (audioPlayer==null)
                        {
                            audioPlayer = new BufferQueue();
                        }

                        if (audioSession == null)
                        {
                            audioSession = new AudioSession(audioPlayer);
                        }

                        audioPlayer.clear();
                        audioSession.start();

                        isPlaying = true;

                        new AudioPlaybackThread().start();

                        // exitDialog is created only on the single-device path, but recording is
                        // also only possible there because the button is hidden otherwise.
                        exitDialog.show();

                    }

                    // Decremented after the check, so a tick that shows "1 S" leads to 0 on the
                    // next tick, and that tick starts playback.
                    countdown--;
                }

                else if (msg.what ==1) {

                    updateViews();
                }
                else if (msg.what==2) {
                    hideLoading();
                    if(!paramsLoaded){
                        showToast(R.string.alarm_getparams_failed, 1);
                    }
                }else if(msg.what==3){
                    if(msg.arg1==0){
                        showToast(R.string.alarm_set_failed, 3);
                    }else {
                        showToast(R.string.alarm_set_success, 1);
                        finish();
                    }
                }
            }
        };

        userId = getIntent().getLongExtra("userId", -1);
        deviceType = getIntent().getIntExtra("deviceType", 0);
        productModule = getIntent().getIntExtra("productmodule", 0);
        productModuleDn = getIntent().getIntExtra("productmoduleDN", 0);



        // maxDevices == 1 selects the Velravik SDK path: parameters are read and written through
        // extend-data CGI strings, and replies come back in extendDataCallback. Otherwise
        // DeviceSDK is used with parameter ids 24632 (get) and 24633 (set).
        if (AppState.maxDevices == 1)//velravik
        {

            initExitDialog();

            dnDevice =  AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
            // Must be registered before the get request below is sent, or the reply that fills the
            // form could arrive with no listener.
            registerExtendCallback(dnDevice.getDeviceId(), extendDataCallback);

            final String send = "get_alarm_v1.cgi?user=admin&pwd=a123&";

            String registerLog = "SHIX registerCallback batAlarm  ID:" + dnDevice.getDeviceId();

            ldAllLayout = findViewById(R.id.ll_ld_all);

            batteryLevel = CommonUtil.getProductType(this,dnDevice.getDeviceId());
            productModule = CommonUtil.getProductMode(this, dnDevice.getDeviceId());

            ldAllLayout.setVisibility(View.GONE);

            // The custom ringtone controls show only when the product type value is at least 10
            // and the module is in code group P or lower. deviceType 4 hides them again further
            // down.
            if (batteryLevel >= 10) {

                if (CameraProtocol.isCodeGroupPLower(productModule))
                {
                    voiceShowText.setVisibility(View.VISIBLE);
                    audioButton.setVisibility(View.VISIBLE);
                }
                else {
                    voiceShowText.setVisibility(View.GONE);
                    audioButton.setVisibility(View.GONE);
                }

            }else{

                voiceShowText.setVisibility(View.GONE);
                audioButton.setVisibility(View.GONE);
            }


            if (CameraProtocol.isCodeGroupM(productModule))
            {
                pirLayout.setVisibility(View.GONE);
            }
            else {
                pirLayout.setVisibility(View.VISIBLE);
            }

            isDestroyed = false;

            customAudioRecorder = new AudioRecorder2(this);
            recordIndex = 0 ;

            audioTotalLength = 0;

            if (deviceType == 4)
            {
                audioButton.setVisibility(View.GONE);
                voiceShowText.setVisibility(View.GONE);

            }

            // Returning false leaves the event to the button's own handling. Action 0 starts a
            // fresh recording and clears earlier chunks and totals; action 1 ends it early.
            audioButton.setOnTouchListener((v, event) -> {

                CommonUtil.logDebug(3,"SHIXAUDIO----setOnTouchListener onTouch");

                int action = event.getAction();
                switch (action)
                {
                case 0://0:按下， 1：弹起

                    CommonUtil.logDebug(3,"SHIXAUDIO----setOnTouchListener down");

                    isRecording = false;

                    audioButton.setText("");

                    countdown = 10;

                    if (audioPlayer != null)
                    {
                        audioPlayer.clear();
                    }

                    // The first countdown tick is posted one second after press, so the countdown
                    // shows 10 S first.
                    messageHandler.sendEmptyMessageDelayed(recordTickMessage,1000);


                    if (customAudioRecorder!=null)
                    {
                        audioChunks.clear();

                        recordIndex = 0 ;
                        audioTotalLength = 0;

                        customAudioRecorder.startRecording();

                    }else{
                        CommonUtil.logDebug(3,"SHIXAUDIO----customAudioRecorder == null down");
                    }
                    break;
                case 1:

                    if (!isRecording)
                    {
                        isRecording = true;

                        countdown = 0;

                        if (customAudioRecorder!=null)
                        {
                            customAudioRecorder.stopRecording();
                        }

                        messageHandler.removeMessages(recordTickMessage);

                        messageHandler.sendEmptyMessageDelayed(recordTickMessage,0);


                        audioButton.setText(R.string.n_hold_the_recording);

                    }

                    break;
            }

                return false;
            });


            SendExtendDataRequest request = new SendExtendDataRequest();
            request.setCh_no(1);
            request.setData(send.getBytes());

            Velravik.get().getDeviceSdk().command().sendExtendData(dnDevice.getCmdDeviceInfo(), request).subscribe(new Subscriber<BaseCmdResponse>() {
                @Override
                public void onError(Throwable e) {
                    String errorLog = "SHIX " + e;
                }

                @Override
                public void onNext(BaseCmdResponse cmdResponse) {

                    String responseLog = "SHIX send " + cmdResponse.getCode() + " Len:37  Send:get_bat_doorbell_param.cgi?user=admin&pwd=a123";

                }

                @Override
                public void onCompleted() {
                }
            });


            initHandler(22);
            if (batteryLevel == 2) {
                int module = productModule;
            }

        }
        else
        {

            if (CameraProtocol.isCodeGroupN(productModule))
            {
                findViewById(R.id.llAlarm).setVisibility(View.GONE);
            }

            voiceShowText.setVisibility(View.GONE);
            audioButton.setVisibility(View.GONE);

            int currentPage = AppState.currentPage;

            deviceSdk = DeviceSDK.getInstance();
            deviceSdk.setDeviceParamsCallback(this);
            deviceSdk.getDeviceParam(userId, 24632);
            // If no parameter reply sets paramsLoaded within 5 s, message 2 hides the loading tip
            // and shows the failure toast.
            messageHandler.sendEmptyMessageDelayed(2, 5000);

            if (isLandscapeOrientation(deviceType)) {
                initHandler(deviceType);
            }

            if (CameraProtocol.isCodeGroupM(productModule)) {
                pirLayout.setVisibility(View.GONE);
            }

        }
        initData();

    }

    private void initExitDialog() {

        exitDialog = new Dialog(this,R.style.customDialog);
        exitDialog.setContentView(R.layout.dialog_void_play);

        exitDialog.findViewById(R.id.tvCancel).setOnClickListener(this);
        exitDialog.findViewById(R.id.tvExit).setOnClickListener(this);

        voiceImage = exitDialog.findViewById(R.id.img_voice);
        voicePlayButton = exitDialog.findViewById(R.id.btn_voice_play);
        voicePlayButton.setOnClickListener(this);

        // Dismissing the dialog (cancel, exit or back) stops playback. Clearing isPlaying also
        // stops any running AudioPlaybackThread before its next chunk.
        exitDialog.setOnDismissListener(dialog -> {

            //stop playback when the dialog closes
            if (audioSession !=null)
            {
                isPlaying = false;
                audioSession.stop();

            }
        });

    }

    /**
     * Copies the loaded parameter values into the form. Message 1 calls this on the UI thread
     * because the values arrive on SDK callback threads.
     */
    private void updateViews(){

        switch (pirLevel) {
            case 0:
                pirText.setText(getResources().getString(R.string.select_voice_low));
                break;
            case 1:
                pirText.setText(getResources().getString(R.string.select_voice_middle));
                break;
            case 2:
                pirText.setText(getResources().getString(R.string.select_voice_high));
                break;
        }

        videoLayout.setVisibility(View.VISIBLE);
        videoLine.setVisibility(View.VISIBLE);
        videoSwitch.setOpened(true);

        // pirRecord has two encodings. Values above 120 are codes 129..134 for 10..60 s in 10 s
        // steps, and values 1..4 are small indexes. Index 3 means 30 s on code group E or lower
        // and 40 s elsewhere.
        if(pirRecord > 120){
            switch (pirRecord){
                case 129:
                    videoTimesText.setText(getString(R.string.n_video_time_10));
                    break;
                case 130:
                    videoTimesText.setText(getString(R.string.n_video_time_20));
                    break;
                case 131:
                    videoTimesText.setText(getString(R.string.n_video_time_30));
                    break;
                case 132:
                    videoTimesText.setText(getString(R.string.n_video_time_40));
                    break;
                case 133:
                    videoTimesText.setText(getString(R.string.n_video_time_50));
                    break;
                case 134:
                    videoTimesText.setText(getString(R.string.n_video_time_60));
                    break;
            }
        }
        else{
            // A stored 0 is shown and kept as 1 (10 s), so saving sends a non-zero record time.
            if (pirRecord == 0){
                pirRecord  = 1;
                videoTimesText.setText(getString(R.string.n_video_time_10));
            }
            else if(pirRecord==1){
                videoTimesText.setText(getString(R.string.n_video_time_10));
            }else if(pirRecord ==2){
                videoTimesText.setText(getString(R.string.n_video_time_20));
            }else if(pirRecord==3){
                if (CameraProtocol.isCodeGroupELower(productModuleDn)) {
                    videoTimesText.setText(getString(R.string.n_video_time_30));
                }else{
                    videoTimesText.setText(getString(R.string.n_video_time_40));
                }

            }else if(pirRecord==4){
                videoTimesText.setText(getString(R.string.n_video_time_60));
            }


        }

        if(pirEnable==0){
            pirSwitch.setOpened(false);
            pirLayout.setVisibility(View.GONE);
            videoSwitchLayout.setVisibility(View.GONE);
            pirLine.setVisibility(View.GONE);
            videoSwitchLine.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            videoLine.setVisibility(View.GONE);
        }else{
            pirSwitch.setOpened(true);

            if (CameraProtocol.isCodeGroupM(productModule)) {

                pirLayout.setVisibility(View.GONE);

            }else {
                pirLayout.setVisibility(View.VISIBLE);
            }


            videoSwitchLayout.setVisibility(View.GONE);
            pirLine.setVisibility(View.VISIBLE);
            videoSwitchLine.setVisibility(View.GONE);


        }

        rdModeLayout.setVisibility(View.VISIBLE);

        // rdMode 0 means the radar alarm is off. 1 selects mode 1, and any other non-zero value is
        // shown as mode 2.
        if (rdMode == 0) {
            rdModeLayout.setVisibility(View.GONE);
            rdSwitch.setOpened(false);

        } else {

            rdSwitch.setOpened(true);

            if (rdMode == 1)
            {
                rdModeText.setText(getString(R.string.rd_alarm_mode1));
            }
            else {
                rdModeText.setText(getString(R.string.rd_alarm_mode2));
            }

        }

        rdVideoSwitch.setOpened(true);
        rdVideoLayout.setVisibility(View.VISIBLE);

        switch (rdVideoTime)
        {
            case 0:
                rdVideoSwitch.setOpened(false);
                rdVideoLayout.setVisibility(View.GONE);
                break;
            case 1:
                rdVideoTimesText.setText(getString(R.string.n_video_time_10));
                break;
            case 2:
                rdVideoTimesText.setText(getString(R.string.n_video_time_20));
                break;
            case 3:
                if (CameraProtocol.isCodeGroupELower(productModuleDn))
                {
                    rdVideoTimesText.setText(getString(R.string.n_video_time_30));
                }
                else {
                    rdVideoTimesText.setText(getString(R.string.n_video_time_40));
                }
                break;
            case 4:
                rdVideoTimesText.setText(getString(R.string.n_video_time_60));
                break;
        }


    }

    @Override
    public void initViews() {

        setHeadTitle(getString(R.string.setting_alarm));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setOperatorVisible(true);
        setOperatorText(getString(R.string.save));
        setOperatorOnClickListener(this);

        pirLayout = findViewById(R.id.llPir);
        videoLayout = findViewById(R.id.llVideo);
        videoSwitchLayout = findViewById(R.id.llVideoSwitch);
        videoSwitchLine = findViewById(R.id.lineVideoSwitch);
        pirLine = findViewById(R.id.linePir);
        videoLine = findViewById(R.id.lineVideo);
        pirText = findViewById(R.id.tvPir);
        videoTimesText = findViewById(R.id.tvVideoTimes);
        rdVideoTimesText = findViewById(R.id.tvRDVideoTimes);
        rdModeText = findViewById(R.id.tvRDMode);

        rdVideoLayout = findViewById(R.id.llRDVideo);
        rdVideoLayout.setOnClickListener(this);
        rdModeLayout = findViewById(R.id.llRDMode);
        rdModeLayout.setOnClickListener(this);

        rdSwitch = findViewById(R.id.svRD);
        rdSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView view) {
                rdSwitch.setOpened(false);
                rdModeLayout.setVisibility(View.GONE);
                findViewById(R.id.viewrdMode).setVisibility(View.GONE);
            }

            @Override
            public void toggleToOn(SwitchView view) {
                rdSwitch.setOpened(true);
                if (rdMode == 0) {
                    rdMode = 1;
                    rdModeText.setText(getString(R.string.rd_alarm_mode1));
                }
                rdModeLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.viewrdMode).setVisibility(View.VISIBLE);
            }
        });

        rdVideoSwitch = findViewById(R.id.svRDVideo);
        rdVideoSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView view) {
                rdVideoSwitch.setOpened(false);
                rdVideoLayout.setVisibility(View.GONE);
                findViewById(R.id.viewRDVideo).setVisibility(View.GONE);
            }

            @Override
            public void toggleToOn(SwitchView view) {
                rdVideoSwitch.setOpened(true);
                if (rdVideoTime == 0) {
                    rdVideoTime = 1;
                    if (CameraProtocol.isCodeGroupELower(productModuleDn)) {
                        rdVideoTimesText.setText(getString(R.string.n_video_time_10));
                    } else {
                        rdVideoTimesText.setText(getString(R.string.leave_msg_time_20));
                    }
                }
                findViewById(R.id.viewRDVideo).setVisibility(View.GONE);
                rdVideoLayout.setVisibility(View.VISIBLE);
            }
        });

        pirSwitch = findViewById(R.id.svPir);
        pirSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView view) {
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
                videoSwitchLayout.setVisibility(View.GONE);
                if (CameraProtocol.isCodeGroupM(productModule)) {
                    pirLayout.setVisibility(View.GONE);
                } else {
                    pirLayout.setVisibility(View.VISIBLE);
                }
                pirLine.setVisibility(View.VISIBLE);
                videoSwitchLine.setVisibility(View.GONE);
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
            }

            @Override
            public void toggleToOn(SwitchView view) {
            }
        });

    }

    @Override
    public void initViewsAfterInflate(){

        pirLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);

    }

    /**
     * Builds the picker lists. Their order matters because the picker's selected position is
     * turned into the stored codes in initOptionsPickerView.
     */
    private void initData() {

        if (videoTimeOptions==null){
            videoTimeOptions = new ArrayList<>();
        }

        // deviceType 4 offers 10/20 s, code group E or lower offers 10/20/30 s, and other models
        // offer 20/40/60 s.
        if (deviceType == 4)
        {
            // 10s 20s
            videoTimeOptions.add(getString(R.string.n_video_time_10));
            videoTimeOptions.add(getString(R.string.n_video_time_20));
        }
        else {
            if (CameraProtocol.isCodeGroupELower(productModuleDn))
            {
                videoTimeOptions.add(getString(R.string.n_video_time_10));
                videoTimeOptions.add(getString(R.string.n_video_time_20));
                videoTimeOptions.add(getString(R.string.n_video_time_30));

            }
            else {
                videoTimeOptions.add(getString(R.string.n_video_time_20));
                videoTimeOptions.add(getString(R.string.n_video_time_40));
                videoTimeOptions.add(getString(R.string.n_video_time_60));

            }

        }


        if (voiceLevelOptions==null){
            voiceLevelOptions = new ArrayList<>();
        }
        // Listed high to low, while pirLevel uses 0 = low and 2 = high, so the picker maps a
        // position to 2 - position.
        voiceLevelOptions.add(getString(R.string.select_voice_high));
        voiceLevelOptions.add(getString(R.string.select_voice_middle));
        voiceLevelOptions.add(getString(R.string.select_voice_low));

        if (alarmModeOptions==null)
        {
            alarmModeOptions = new ArrayList<>();
        }
        alarmModeOptions.add(getString(R.string.rd_alarm_mode1));
        alarmModeOptions.add(getString(R.string.rd_alarm_mode2));

        initOptionsPickerView();

    }

    private void initOptionsPickerView() {
        optionsPicker = new OptionsPickerView<>(this);
        optionsPicker.setCancelable(true);
        optionsPicker.setPicker(videoTimeOptions);
        optionsPicker.setLabels("");
        optionsPicker.setTitle(getString(R.string.alarm_move_value));

        optionsPicker.setTitleSize((float) 18);
        optionsPicker.setContentTextSize((float) 16);
        optionsPicker.setTitleColor(R.color.z6);
        optionsPicker.setSubmitColor(R.color.green);
        optionsPicker.setCyclic(false);
        // optionsMode tells the picker what is being chosen: 0 is PIR sensitivity or record time
        // (selectingVideoTime decides which), 1 is radar record time, and 2 is radar mode. The
        // position options1 is turned back into the device encoding.
        optionsPicker.setOnoptionsSelectListener((options1, option2, options3) -> {

            if (optionsMode==2)
            {
                String videoTime = alarmModeOptions.get(options1);
                rdModeText.setText(videoTime);
                // Radar modes are stored from 1, so picking position 0 gives rdMode 1 and position
                // 1 gives rdMode 2. rdMode 0 is kept for off.
                rdMode = options1 + 1;
                if (optionsPicker.isShowing()) {
                    optionsPicker.dismiss();
                }

            }
            else if (optionsMode ==0) {

                if (selectingVideoTime) {

                    String videoTime = videoTimeOptions.get(options1);
                    videoTimesText.setText(videoTime);
                    if(pirRecord > 120){
                        if (deviceType == 4)
                        {
                            pirRecord = options1 + 129;
                        }else
                        {
                            if (CameraProtocol.isCodeGroupELower(productModuleDn))
                            {
                                pirRecord = options1 + 129;
                            }
                            else {
                                // On 20/40/60 s models each step is 20 s. For example, position 1
                                // (40 s) gives 1*2 + 130 = 132.
                                pirRecord = options1*2 + 130;
                            }
                        }

                    }else{

                        if (deviceType !=4)
                        {
                            if (CameraProtocol.isCodeGroupELower(productModuleDn))
                            {
                                pirRecord = options1 + 1;
                            }
                            else {
                                // On 20/40/60 s models the small encoding starts at 2, so position
                                // 0 (20 s) stores 2, and position 2 (60 s) stores 4, which
                                // updateViews shows as 60 s.
                                pirRecord = options1 + 2;
                            }

                        }
                        else {
                            pirRecord = options1 + 1;
                        }

                    }
                } else {
                    String voiceLevel = voiceLevelOptions.get(options1);
                    pirText.setText(voiceLevel);
                    pirLevel = 2 - options1;
                }


                if (optionsPicker.isShowing()) {
                    optionsPicker.dismiss();
                }

            }
            else if (optionsMode == 1)
            {

                //mode rd videoTime
                String videoTime = videoTimeOptions.get(options1);
                rdVideoTimesText.setText(videoTime);
                // Radar record time is always stored as position + 1 here, even on models whose
                // list starts at 20 s.
                rdVideoTime = options1 + 1;
                if (optionsPicker.isShowing()) {
                    optionsPicker.dismiss();
                }

            }

        });
    }

    /**
     * Only the PIR fields are sent here. Radar mode and radar record time can be changed in the
     * form but are not part of the request.
     */
    private void sendAlarmSettings() {

        Map<String, Object> map = new HashMap<>();
        map.put("alarm_pir_enable", pirEnable);
        map.put("alarm_pir_level", pirLevel);
        map.put("alarm_pir_record", pirRecord);

        // On the Velravik path the screen closes as soon as the device answers, with no success
        // toast. On the other path onSetParamsResult shows the toast and closes the screen.
        if (AppState.maxDevices==1)
        {
            SendExtendDataRequest request = new SendExtendDataRequest();
            request.setCh_no(1);

            String a = "set_alarm_v1.cgi?user=admin&pwd=a123&" + JSON.toJSONString(map);

            request.setData(a.getBytes());

            Velravik.get().getDeviceSdk().command().sendExtendData(dnDevice.getCmdDeviceInfo(), request ).subscribe(new Subscriber<BaseCmdResponse>() {
                @Override
                public void onError(Throwable e) {

                    String errorLog = "SHIX " + e;
                }

                @Override
                public void onNext(BaseCmdResponse cmdResponse) {

                    String responseLog = "SHIX send " + cmdResponse.getCode() + " Len:" + a.length() + "  Send:" + a;

                    finish();
                }

                @Override
                public void onCompleted() {


                }
            });

        }
        else
        {
            deviceSdk.setDeviceParam(userId, 24633, JSON.toJSONString(map));

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvOperator:

                showTip("");
                sendAlarmSettings();

                break;

            case R.id.btn_voice_play://replay the recorded audio in the dialog

                voicePlayButton.setVisibility(View.GONE);

                if (audioPlayer !=null)
                {
                    audioPlayer.clear();
                }

                if (audioSession !=null)
                {
                    audioSession.start();
                }

                isPlaying = true;
                new AudioPlaybackThread().start();

                break;

            case R.id.tvCancel:
                exitDialog.dismiss();

                break;
            case R.id.tvExit:
                exitDialog.dismiss();

                // Set before the upload starts, since the upload thread leaves at once when this
                // flag is false.
                sendingAudio = true;

                sendAllAudio();
                break;

            case R.id.llPir:{
                optionsMode = 0;
                selectingVideoTime =false;
                optionsPicker.setTitle(getString(R.string.alarm_pir_sensitivity));
                optionsPicker.setPicker(voiceLevelOptions);
                optionsPicker.show();break;

            }
            case R.id.llVideo:{
                optionsMode = 0;
                selectingVideoTime =true;
                optionsPicker.setTitle(getString(R.string.alarm_video_time));
                optionsPicker.setPicker(videoTimeOptions);

                optionsPicker.show();break;

            }
            case R.id.llRDVideo:{

                optionsMode = 1;

                selectingVideoTime = true;
                optionsPicker.setTitle(getString(R.string.rd_alarm_videotime));
                optionsPicker.setPicker(videoTimeOptions);

                optionsPicker.show();break;
            }

            case R.id.llRDMode:{
                optionsMode = 2;
                optionsPicker.setTitle(getString(R.string.rd_alarm_mode));
                optionsPicker.setPicker(alarmModeOptions);
                optionsPicker.show();break;

            }
        }
    }

    /**
     * Uploads every recorded chunk in order on a background thread, one request at a time: a chunk
     * is sent only after the previous request reported success or error, which sets ackReceived.
     * Setting sendingAudio to false stops the loop between chunks or while it waits.
     */
    private void sendAllAudio() {

        new Thread(){
            @Override
            public void run() {
                super.run();

                sentBytes = 0;

                for (int i = 0; i < audioChunks.size(); i++)
                {
                    if (!sendingAudio) {
                        break;
                    }

                    //wait until the previous chunk has been acknowledged
                    if (!ackReceived)
                    {
                        do {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            if (!sendingAudio) {
                                return;
                            }

                        } while (!ackReceived);

                    }

                    if (!sendingAudio) {
                        break;
                    }


                    // Cleared before the request goes out so that the next pass waits for this
                    // request's callback. Either onNext or onError sets it back, so a failed chunk
                    // does not block the rest; it is just skipped.
                    ackReceived = false;

                    byte[] item = audioChunks.get(i);

                    currentAudioIndex = i;


                    // Counted before the request completes, so the progress text shows bytes
                    // handed to the SDK, not bytes confirmed by the device.
                    sentBytes += item.length;//item字节长度


                    // Each request carries a JSON header with the chunk index, chunk length and
                    // audioTotalLength, followed by the raw audio. For example, chunks of 640 and
                    // 320 bytes give total 960, and the two headers hold index 0 len 640 and index
                    // 1 len 320.
                    Map<String, Object> map = new HashMap<>();
                    map.put("type",0);
                    map.put("index",i);
                    map.put("len",item.length);
                    map.put("total",audioTotalLength);

                    String a = "send_data.cgi?user=admin&pwd=a123&" + JSON.toJSONString(map);


                    // The request body is the header string's bytes with the audio bytes appended
                    // straight after it, with no separator. The receiver has to find the end of
                    // the header from the JSON itself.
                    byte[] itemSend = new byte[item.length + a.getBytes().length];

                    System.arraycopy(a.getBytes(), 0, itemSend, 0, a.getBytes().length);
                    System.arraycopy(item, 0, itemSend, a.getBytes().length, item.length);

                    SendExtendDataRequest request = new SendExtendDataRequest();
                    request.setCh_no(1);

                    request.setData(itemSend);

                    Velravik.get().getDeviceSdk().command().sendExtendData(dnDevice.getCmdDeviceInfo(), request ).subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onError(Throwable e) {

                            CommonUtil.logInfo(1,"SHIXINFO onError e=" + e.getMessage());

                            String errorLog = "send audio index:" + currentAudioIndex + "  onError:" + e.getMessage();
                            // The ack is also raised on error so the waiting loop can go on to the
                            // next chunk. Without it, one failure would make the thread spin until
                            // the screen is destroyed.
                            ackReceived = true;

                            messageHandler.sendEmptyMessage(progressMessage);

                        }

                        @Override
                        public void onNext(BaseCmdResponse cmdResponse) {

                            CommonUtil.logInfo(1,"SHIXINFO   send " + cmdResponse.getCode() );

                            CommonUtil.logDebug(3,"SHIXAUDIO----response.getCode():" + cmdResponse.getCode());

                            String responseLog = "send audio index:" + currentAudioIndex + "  response.getCode():" + cmdResponse.getCode();

                            ackReceived = true;

                            messageHandler.sendEmptyMessage(progressMessage);

                        }

                        @Override
                        public void onCompleted() {




                        }
                    });

                    if (!sendingAudio) {

                        break;
                    }
                }

            }
        }.start();


    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (AppState.maxDevices == 1)
        {
            onDeviceChanged(dnDevice);
        }
        else {
            sendDeviceMessage(userId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancelDelayedMessages is defined elsewhere and is not shown here.
        cancelDelayedMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the Velravik path stops the recorder and the upload. Only the other path clears
        // pending handler messages, so on the Velravik path the isDestroyed flag stops the
        // countdown.
        if (AppState.maxDevices == 1) {

            unregisterExtendCallback(dnDevice.getDeviceId(), extendDataCallback);

            isDestroyed = true;
            sendingAudio = false;

            if (customAudioRecorder!=null)
            {
                customAudioRecorder.releaseRecorder();
            }
        }
        else {
            if (messageHandler!=null){
                messageHandler.removeCallbacksAndMessages(null);
            }

            deviceSdk.setDeviceParamsCallback(null);

        }

    }

    @Override
    public void onGetParamsResult(long id,long paramsType, String paramsValue) {


        paramsLoaded = true;
        hideLoading();
        // Replies for other ids or parameter types still set paramsLoaded and hide the loading tip
        // above. pirEnable falls back to 1 when the reply carries no enable field.
        if(paramsType==24632 && id==userId){
            JSONObject jsonObject = JSON.parseObject(paramsValue);

            pirEnable = jsonObject.containsKey("alarm_pir_enable") ? jsonObject.getIntValue("alarm_pir_enable") : 1;

            pirLevel = jsonObject.getIntValue("alarm_pir_level");
            pirRecord = jsonObject.getIntValue("alarm_pir_record");
            messageHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onSetParamsResult(long id,long paramsType, int paramsResult) {
        hideLoading();

        if(paramsType==24633 && id==userId){
            // arg1 carries the set result and arg2 is fixed at 1. handleMessage reads only arg1.
            Message msg = messageHandler.obtainMessage(3,paramsResult,1);
            messageHandler.sendMessage(msg);

        }
    }

    @Override
    public void AudioRecordData(byte[] databuffer , int bufferLength)
    {
        CommonUtil.logDebug(3,"SHIXAUDIO----AudioRecordData len:" + bufferLength);


        byte[] byteAudio = new byte[bufferLength];

        // Copies the bufferLength valid bytes of databuffer into an array of that size.
        System.arraycopy(databuffer, 0, byteAudio, 0, bufferLength);

        audioChunks.add(byteAudio);

        // Keeps the running byte total that goes into each upload header as "total" and that the
        // progress message compares against sentBytes.
        audioTotalLength +=bufferLength;

    }

    /**
     * Starts true so the first chunk of an upload goes out without waiting.
     */
    private boolean ackReceived = true;

    public final OnExtendDataCallback extendDataCallback = new OnExtendDataCallback(){
        @Override
        public void onRecieve(String deviceId, MsgType type, byte[] data) {

            String receiveLog = "onRecieve: SHIX recive id:" + deviceId + "\n type:" + type + "\nLen:" + data.length + "\n" + new String(data);

            String jsonStringParams = new String(data);
            JSONObject mainParamsJson = JSON.parseObject(jsonStringParams);
            // Every reply from the device is parsed as JSON, and only replies with result 0 are
            // handled. Data that is not JSON makes parseObject throw on this callback thread.
            if( mainParamsJson.getIntValue("result") == 0 ) {

                runOnUiThread(()->{
                    hideLoadingOnUi();
                });

                // Short successful replies with result 0 only hide the loading tip. Only longer
                // replies are checked for cmd 24632.
                if (jsonStringParams.length() < 18)
                {
                    return;
                }

                int cmdType =  mainParamsJson.getIntValue("cmd");

                // Fills the form from the reply, including the radar fields. The form is then
                // drawn through message 1 on the UI thread.
                if (cmdType == 24632) //get value cmd type
                {
                    paramsLoaded = true;

                    pirEnable = mainParamsJson.getIntValue("alarm_pir_enable");
                    pirLevel = mainParamsJson.getIntValue("alarm_pir_level");
                    pirRecord = mainParamsJson.getIntValue("alarm_pir_record");

                    rdMode = mainParamsJson.getIntValue("alarm_radar_enable");
                    rdVideoTime = mainParamsJson.getIntValue("alarm_radar_record");

                    messageHandler.sendEmptyMessage(1);
                }

            }

        }
    };

    private void unregisterExtendCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().
                extendDispatcher().unregister(deviceId, callback);
    }

    private void registerExtendCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().
                extendDispatcher().register(deviceId, callback);
    }

    private void hideLoadingOnUi() {
        hideLoading();
    }



}
