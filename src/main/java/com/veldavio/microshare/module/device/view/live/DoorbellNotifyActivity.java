/*
 * Shows a full-screen ringing screen for an incoming doorbell push, with a looping ringtone,
 * vibration and an animation, and closes itself after 15 seconds unless the user answers or hangs
 * up. initViews reads the device id, name, credentials and type from the intent and finds the
 * matching entry in the shared AppState.deviceHolders list, storing its index in
 * AppState.playPosition. For an SDK Device it wakes the device if suspended, and for a local
 * device it marks it as ringing. onClick sends answers to the matching live view and hang-ups to
 * the main screen, and these paths, the back key and the timeout all close through
 * dismissActivity.
 */
package com.veldavio.microshare.module.device.view.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.NDNCameraLiveActivity;
import com.velravik.video.device.lowpower.SuspendManager;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.sdk.DeviceSDK;

import app.device.DeviceManager2;
import app.mvp.presenter.BasePresenter;
import app.core.common.util.StringUtils;
import app.base.util.toast.ToastUtils;
import app.camera.AppState;
import app.camera.CommonUtil;
import app.camera.DeviceHolder;
import app.taskpool.ThreadPoolManager;

import rx.Subscriber;

/**
 * 门铃振铃画面
 */
public class DoorbellNotifyActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG8 = "DoorbellNotifyActivity";
    /**
     * Static, so the value outlives any single instance; it is set true in initViews and cleared
     * by dismissActivity and by the empty-password dialog's exit button.
     */
    private static boolean doorbellActive = false;         //门铃振铃画面是否显示
    /**
     * Set only when a local device in AppState.deviceHolders matches the pushed id after
     * underscores become hyphens; answering a local doorbell needs it to be non-null.
     */
    private LocalDevice localDevice = null;         //列表中的本地设备
    public String deviceId;
    private ImageView gifView;             //gif控件
    private AnimationDrawable gifDrawable;        //gif显示
    public Vibrator vibrator = null;                //振动控件
    private Dialog pwdEmptyDialog;             //设备密码为空
    private TextView devNameView;            //振铃中智能设备时，设备名称
    /**
     * SDK device matched by exact id in initViews and on hang-up, and by id prefix when answering.
     */
    private Device dnDevice;
    private MediaPlayer mediaPlayer;              //播放系统铃声
    private Context context;                    //上下文
    private LocalDevice intentDevice = null;        //推送传入的设备

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Runs on the worker thread started by startAlarm; looping keeps the ringtone going until
     * stopRingtone stops the player.
     */
    private void playRingtoneLoop() {
        mediaPlayer.setLooping(true);             //循环播放
        mediaPlayer.start();
    }

    //开始播放系统铃声
    private void startAlarm() {
        // Needs context, which initViews sets before calling this; a new player is created on each
        // call and playback is started off the UI thread.
        mediaPlayer = MediaPlayer.create(context, R.raw.doorbell);            //设置资源
        Thread thread = new Thread(() -> playRingtoneLoop());
        thread.start();
        // Vibration starts only once per instance because vibrator stays non-null until onDestroy
        // cancels it and clears it.
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);  // 振动
            // Off for 1000 ms, then on for 1000 ms; repeat index 0 loops the whole pattern until
            // cancel() is called.
            long[] pattern = {1000, 1000};                  // 停止 开启
            vibrator.vibrate(pattern, 0);           // -1不重复 0一直重复
        }
    }

    /**
     * 发送挂断指令
     */
    private void sendHangupCommand(Device device) {
        // Builds a CGI-style extended-data command on channel 1 and sends it over the SDK command
        // channel of the given device.
        CommonUtil.logNoop(1, "发送挂断指令2");
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(1);
        String commad = "bat_door_control.cgi?user=admin&pwd=YOUR_DEVICE_PASSWORD&{\"conntrol_type\":0}";
        request.setData(commad.getBytes());
        Subscriber<BaseCmdResponse> myCmdObserver = new Subscriber<BaseCmdResponse>() {
            @Override
            public void onError(Throwable throwable) {
                CommonUtil.logNoop(1, "SHIX " + throwable);
            }

            @Override
            public void onNext(BaseCmdResponse sendExtendDataResponse) {
                CommonUtil.logNoop(1, "SHIX send " + sendExtendDataResponse.getCode() + " Len:41  Send:" + "bat_door_control.cgi?user=admin&pwd=YOUR_DEVICE_PASSWORD&");
            }

            @Override
            public void onCompleted() {
            }
        };
        // The subscription is asynchronous and both callbacks only log, so the screen closes
        // without waiting for the reply and a failed send does not stop it.
        Velravik.get().getDeviceSdk().command()
                .sendExtendData(device.getCmdDeviceInfo(), request)
                .subscribe(myCmdObserver);
    }

    /**
     * Called from dismissActivity, the empty-password path and onDestroy, so it can run several
     * times on the same player.
     */
    private void stopRingtone() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Any message closes the screen; initViews posts what 0 with a 15000 ms delay and onDestroy
     * removes pending messages so it cannot fire later.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            onRingTimeout(DoorbellNotifyActivity.this);
        }
    };

    //门铃响振超时---关闭页面
    public static void onRingTimeout(DoorbellNotifyActivity doorbellActivity) {
        doorbellActivity.dismissActivity();
    }

    public static LocalDevice getLocalDevice(DoorbellNotifyActivity doorbellActivity) {
        return doorbellActivity.localDevice;
    }

    //关闭页面
    private void dismissActivity() {
        doorbellActive = false;           //门铃振铃画面是否显示
        stopRingtone();
        // Reads the drawable from gifView, which is assigned in initViews after the early-exit
        // checks, so this step needs initViews to have got that far.
        AnimationDrawable ad = (AnimationDrawable) gifView.getDrawable();
        ad.stop();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorbell_notify);
    }

    private void showPwdEmptyDialog() {
        // Built up front but shown only when answering a local device whose password is empty;
        // with cancelling disabled, the exit button is the only way out, and it returns to
        // MainActivity.
        pwdEmptyDialog = new Dialog(this, R.style.customDialog);
        pwdEmptyDialog.setContentView(R.layout.dialog_device_pwd_empty);
        pwdEmptyDialog.setCancelable(false);
        pwdEmptyDialog.setCanceledOnTouchOutside(false);
        TextView tvExit = pwdEmptyDialog.findViewById(R.id.tvExit);
        tvExit.setOnClickListener(view -> {
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
            doorbellActive = false;           //门铃振铃画面是否显示
            finish();
        });
    }

    @Override
    public void initViewsAfterInflate() {
        // ivOpen answers and ivClose hangs up; both are handled in onClick.
        findViewById(R.id.ivOpen).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        setStatusBarColor( R.color.transcolor);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //设置页面全屏显示
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // On API 28 and later the content is kept out of the display cutout area.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(lp);
        }
        context = this;
        // Stays true while ringing; hang-up and onDestroy set it back to false.
        AppState.isRefreshing = true;
        doorbellActive = true;           //门铃振铃画面是否显示
        //设置手机屏幕朝向为纵向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showPwdEmptyDialog();
        devNameView = findViewById(R.id.tvDevName);
        //接收传递过来的数据
        //用户查看推送时：获取推送的消息
        String devAlarmMsg = getIntent().getStringExtra("alarmMsg");
        //获取设备ID
        deviceId = getIntent().getStringExtra("deviceId");
        //获取设备名称
        String deviceName = getIntent().getStringExtra("deviceName");
        devNameView.setText(deviceName);
        //获取设备管理用户及密码
        String deviceMgrUser = getIntent().getStringExtra("deviceMgrUser");
        String deviceMgrUserPwd = getIntent().getStringExtra("deviceMgrUserPwd");
        // -1 marks a missing type; together with an empty id or user it ends the screen at the
        // check below, before ringtone, vibration or the timer start.
        int deviceType = getIntent().getIntExtra("deviceType", -1);
        //调试信息
        StringBuilder result = new StringBuilder();

        result.append("deviceType:").append(deviceType).append(", deviceId:").append(deviceId)
                .append(", deviceMgrUser:").append(deviceMgrUser).append(", deviceMgrUserPwd:").append(deviceMgrUserPwd);
        //参数不全时关闭页面
        if (StringUtils.isEmpty(deviceId) || StringUtils.isEmpty(deviceMgrUser) || -1 == deviceType ) {
            finish();
            return;
        }
        // The length of deviceId chooses the device kind. IDs longer than 20 characters are
        // treated as Velravik devices; shorter ones are local devices and are copied from the
        // intent. intentDevice is filled in but not read anywhere in this class.
        if (deviceId.length() <= 20) {
            //保存推送传入的设备信息
            intentDevice = new LocalDevice();
            intentDevice.setDeviceId(deviceId);
            intentDevice.setDeviceName(deviceName);
            intentDevice.setDeviceMgrUser(deviceMgrUser);
            intentDevice.setDeviceMgrUserPwd(deviceMgrUserPwd);
            intentDevice.setDeviceType(deviceType);
        }
        //设置门铃振铃图标
        gifView = findViewById(R.id.ivGif);
        gifDrawable = (AnimationDrawable) gifView.getDrawable();
        gifDrawable.start();
        //设置推送的消息
        ((TextView) findViewById(R.id.tvAlarmMsg)).setText(devAlarmMsg);
        //查找列表：DeviceList中当前门铃响动设备
        String tlq = "tlq doorbell deviceId=" + deviceId;
        tlq = "tlq doorbell list=" + JSON.toJSONString(AppState.deviceHolders);
        // The loop has no break, so if several holders share the id, the last one sets dnDevice
        // and playPosition.
        if (deviceId.length() > 20) {//Danale门铃设备
            if (AppState.deviceHolders != null && AppState.deviceHolders.size() > 0) {
                for (int i = 0; i < AppState.deviceHolders.size(); i++) {
                    DeviceHolder holder = AppState.deviceHolders.get(i);
                    if (holder.getDnDevice() != null && holder.getDnDevice().getDeviceId().equals(deviceId)) {
                        dnDevice = holder.getDnDevice();
                        AppState.playPosition = i;
                    }
                }
            }
            AppState.isDownloading = true;
            //判断设备是否休眠
            if (dnDevice != null) {
                if (dnDevice.getOnlineType() == OnlineType.OTHER) {
                    finish();
                }
                try {
                    // A suspended device is told to cancel suspension, its holder at playPosition
                    // is flagged to send heartbeats, and its alias replaces the pushed name; any
                    // exception closes the screen before the alarm starts.
                    if (DeviceFeatureHelper.isSuspend(dnDevice)) {
                        //唤醒当前设备
                        SuspendManager.suspend(dnDevice, SuspendLevel.CANCEL_SUSPEND);
                        AppState.deviceHolders.get(AppState.playPosition).setSendHeat(true);
                        devNameView.setText(dnDevice.getAlias());
                    }
                } catch (Exception e) {
                    finish();
                    return;
                }
            }
        } else {//本地门铃设备
            if (AppState.deviceHolders != null && AppState.deviceHolders.size() > 0) {
                for (int i = 0; i < AppState.deviceHolders.size(); i++) {
                    DeviceHolder holder = AppState.deviceHolders.get(i);
                    if (holder.getLocalDevice() != null) {
                        // Push ids use underscores where list ids use hyphens, so a pushed "AB_12"
                        // is compared as "AB-12".
                        String tempDeviceId = deviceId.replaceAll("_", "-");
                        if (holder.getLocalDevice().getDeviceId().equals(tempDeviceId)) {
                            localDevice = holder.getLocalDevice();
                            AppState.playPosition = i;
                        }
                    }
                }
            }
            //将列表中的当前设备改为振铃状态
            if (localDevice != null && localDevice.getDeviceStatus() != 202) {
                localDevice.setDeviceStatus(202);    //设备振铃状态
                //刷新界面
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        DeviceManager2.getInstance().updateDevice(localDevice);
                    }
                });
            }
        }
        //播放振铃
        startAlarm();
        //15秒后关闭页面
        handler.sendEmptyMessageDelayed(0, 15000);
    }

    /**
     * 响应单击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Hang-up and answer both pick the device kind from the deviceId length, but the answer
        // path also treats 15-character ids as SDK devices.
        int id = view.getId();
        Intent intent;
        if (id == R.id.ivClose) {
            //Danale设备挂断
            if (deviceId.length() > 20) {//Danale门铃设备
                // A hang-up command is sent for every holder whose SDK device id matches, not just
                // the first.
                if (AppState.deviceHolders != null && AppState.deviceHolders.size() > 0) {
                    for (int i = 0; i < AppState.deviceHolders.size(); i++) {
                        DeviceHolder holder = AppState.deviceHolders.get(i);
                        if (holder.getDnDevice() != null && holder.getDnDevice().getDeviceId().equals(deviceId)) {
                            dnDevice = holder.getDnDevice();
                            AppState.playPosition = i;
                            CommonUtil.logNoop(1, "发送挂断指令1");
                            sendHangupCommand(dnDevice);
                        }
                    }
                }
            }
            //关闭相关显示页面
            AppState.isRefreshing = false;
            intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            dismissActivity();
        } else if (id == R.id.ivOpen) {
            CommonUtil.logNoop(1, "deviceId.length():" + deviceId.length() + " SystemValue.mDNDeviceList.size():" + AppState.deviceHolders.size());
            // A 15-character ID is also treated as Velravik here, although initViews treated it as
            // local. The prefix match below then resolves it to the full Velravik ID and replaces
            // deviceId with that full value.
            if (deviceId.length() == 15 || deviceId.length() > 20) {// 当前设备是Danale门铃设备
                dnDevice = null;
                //找到Danale门铃设备
                if (AppState.deviceHolders != null && AppState.deviceHolders.size() > 0) {
                    for (int i = 0; i < AppState.deviceHolders.size(); i++) {
                        DeviceHolder holder = AppState.deviceHolders.get(i);
                        if (holder.getDnDevice() != null && holder.getDnDevice().getDeviceId().startsWith(deviceId)) {
                            deviceId = holder.getDnDevice().getDeviceId();
                            dnDevice = holder.getDnDevice();
                            AppState.playPosition = i;
                        }
                    }
                }
                // With no prefix match the user gets a toast and the screen keeps ringing.
                if (dnDevice == null) {
                    ToastUtils.makeTextRes(context, R.string.notify_status_no).show();
                    return;
                }
                // The live-view intent carries no extras; the chosen device is left in
                // AppState.playPosition, and dnDevice and deviceId are updated.
                AppState.isDownloading = true;
                intent = new Intent(this, NDNCameraLiveActivity.class);
                this.startActivity(intent);
                dismissActivity();
            } else {//当前设备是本地门铃设备
                //SDK是否初始化
                DeviceSDK deviceSDK = DeviceSDK.getInstance();
                boolean isInit = deviceSDK.isInit();
                if (!isInit) {
                    deviceSDK.init("");
                }
                //设备是否在列表中
                if (localDevice == null) {
                    ToastUtils.makeText(context, deviceId + " " + getResources().getString(R.string.notify_status_no)).show();
                    return;
                }
                //判断设备的登录密码是否为空
                if ("".equals(localDevice.getDeviceMgrUserPwd())) {
                    //登录密码为空提示退出
                    stopRingtone();
                    pwdEmptyDialog.show();
                } else {
                    // The matched LocalDevice is passed to CameraLiveActivity as the "device"
                    // extra.
                    intent = new Intent(this, CameraLiveActivity.class);
                    intent.putExtra("device", localDevice);
                    startActivity(intent);             //打开视频
                    dismissActivity();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Vibration is cancelled only here, so it lasts until the activity is actually destroyed.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        AppState.isRefreshing = false;
        if (gifDrawable != null) {
            gifDrawable.stop();  //清除动画
        }
        stopRingtone();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 监听返回按钮
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like hang-up but sends no hang-up command; AppState.isRefreshing is reset
        // later in onDestroy.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //关闭相关显示页面
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            dismissActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
