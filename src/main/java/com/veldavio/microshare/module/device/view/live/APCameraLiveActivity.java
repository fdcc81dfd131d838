/*
 * Shows and controls one camera reached over its own Wi‑Fi access point: it builds the device from
 * the launching intent, opens it through the device SDK, renders the live stream into a GL
 * surface, and lets the user switch to recorded playback by dragging a time bar. Two handlers
 * split the work: playbackHandler starts live or record streams, and uiHandler updates widgets and
 * runs one-second tick loops. SDK callbacks feed file lists, play status and play time into shared
 * fields such as recordFiles, currentFileIndex, playFileName and touching. A background thread
 * closes the screen when no video arrives, and onPause and onResume save and restore what was
 * playing.
 */
package com.veldavio.microshare.module.device.view.live;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velravik.video.util.ActivityStack;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.module.device.view.AlarmMsgActivity;
import com.veldavio.microshare.module.device.view.add.ApSettingActivity;
import com.veldavio.microshare.module.device.view.setting.DeviceSettingsActivity;
import com.veldavio.microshare.module.me.view.MyFileActivity;
import com.veldavio.microshare.sdk.DeviceSDK;
import com.veldavio.microshare.sdk.entity.RecordFile;
import com.veldavio.microshare.util.media.GLRender;
import com.veldavio.microshare.widget.scaletimebar.ScalableTimebarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.device.AnimationUtil;
import app.device.DeviceHelper2;
import app.device.DeviceManager2;
import app.device.TimeFormatUtil;
import app.gesture.SwipeGestureListener;
import app.device.resolution.ResolutionPopup;
import app.mvp.presenter.BasePresenter;
import com.veldavio.microshare.widget.scaletimebar.TimeClip;
import com.bigkoo.pickerview.OptionsPickerView;
import app.core.common.util.CollectionUtils;
import app.update.DisplayUtils;

public class APCameraLiveActivity extends BaseActivity implements
        View.OnTouchListener, DeviceHelper2.HelperListener,
        DeviceSDK.RecordFileCallback, DeviceSDK.DeviceStatusCallback,
        DeviceSDK.PlayRecordCallback, SwipeGestureListener.Listener,
        DeviceSDK.DeviceParamsCallback {
    private static final String TAG7 = "----APCameraLiveActivity";
    /**
     * Message codes for uiHandler: time-bar updates, playback state (obj carries one of the
     * STATUS_ values), offline text, the two self-repeating one-second ticks, the direction icon
     * toggle (obj is a Boolean) and the battery check.
     */
    private static final int MSG_UPDATE_TIME = 0;
    private static final int MSG_PLAYBACK_STATE = 1;
    private static final int MSG_DEVICE_OFFLINE = 2;
    private static final int MSG_PLAYBACK_TICK = 3;
    private static final int MSG_RECORD_TICK = 4;
    private static final int MSG_HIDE_DIRECTION = 5;
    private static final int MSG_BATTERY_CHECK = 6;
    /**
     * Values carried in msg.obj of MSG_PLAYBACK_STATE. uiHandler shows an error for STATUS_ERROR
     * and a no-record message for STATUS_END, and only hides the loading view for STATUS_STOPPED.
     */
    private static final int STATUS_END = 3;
    private static final int STATUS_ERROR = 4;
    private static final int STATUS_STOPPED = 5;
    /**
     * Message codes for playbackHandler. START_PLAY_RECORD carries the file name and start second
     * in its Bundle under the two keys below.
     */
    private static final int START_PLAY_RECORD = 1;
    private static final int START_LIVE_PLAY = 2;
    private static final String KEY_PLAY_FILE = "playFile";
    private static final String KEY_PLAY_TIME = "playTime";
    /**
     * Millisecond spans used to size the time bar. ONE_DAY_MS works out to 86,400,000.
     */
    private static long ONE_MINUTE_MS = 60 * 1000;
    private static long ONE_HOUR_MS = 60 * ONE_MINUTE_MS;
    private static long ONE_DAY_MS = 24 * ONE_HOUR_MS;
    /***********************************************************/
    private boolean isFullscreen = false; // 是否全屏播放
    private boolean controlsHidden = false; // 是否隐藏了控件
    private View headerLayout; // 整体
    private LinearLayout playLiveLayout; // 回放
    private View topBar; // 顶部
    private View bottomBar; // 底部
    private LinearLayout loadingLayout; // 绘画区加载
    /***********************************************************/
    private GLSurfaceView glSurfaceView; // 视频区域
    private GLRender glRender; // 视频渲染
    private int videoHeight = 0; // 视频高度
    private TextView playStatusText; // 播放状态 实时还是录像回放
    private TextView videoStatusText; // 视频加载状态（正在播放，不存在视频等）
    private ImageView fullScreenButton; // 全屏小按钮
    private ImageView voiceButton; // 听
    private ImageView fullVoiceButton; // 听-横屏
    private ImageView recordButton; // 录
    private ImageView fullRecordButton; // 录-横屏
    private ImageView speakButton; // 说
    private ImageView fullSpeakButton; // 说-横屏
                                       /* BEGIN -- 屏幕旋转相关代码 */
    private OrientationEventListener orientationListener;
    /**
     * autoRotate lets the orientation listener request landscape, and landscapeAllowed lets it
     * force portrait back. The fullscreen button always sets the two to opposite values.
     */
    private boolean autoRotate = true;
    private boolean landscapeAllowed = true;
                                       /* END*/
    private LinearLayout recordTipsLayout; // 录像
    private ImageView recordTipsIcon;
    private TextView recordTimeText;
    /**
     * Seconds shown in the recording badge. showRecordTips resets it and each MSG_RECORD_TICK adds
     * one.
     */
    private int recordSeconds;
    private AlphaAnimation blinkAnimation;
    private ResolutionPopup resolutionPopup;
    private WifiManager wifiManager; // 获取本地发射wifi的名称

    private Dialog offlineDialog;
    private Dialog exitDialog;
    private GestureDetector gestureDetector;
    /********************************************************/
    private ObjectAnimator topBarShowAnimator; // 隐藏、显示头部和底部菜单属性
    private ObjectAnimator topBarHideAnimator;
    private ObjectAnimator bottomBarShowAnimator;
    private ObjectAnimator bottomBarHideAnimator;

    /********************************************************/
    /**
     * 回放功能
     */
    private ScalableTimebarView timeBar;
    private boolean touching = false;
    /**
     * Clips handed to the time bar, in milliseconds. The search callback fills the list and the
     * time bar reads it on the UI thread, hence the copy-on-write list.
     */
    private CopyOnWriteArrayList<TimeClip> recordDataList = new CopyOnWriteArrayList<>();
    private ImageView directionIcon;
    private OptionsPickerView<String> optionsPicker;
    private ArrayList<String> leaveMsgOptions;
    /**************************************************************/
    private ImageView lockButton; // 锁
    private ImageView fullLockButton; // 锁-全屏
    private ImageView messageButton; // 门铃
    private ImageView fullMessageButton; // 门铃-全屏
    /*****************************************************************/
    /**
     * other
     */
    private SharedPreferences prefs;
    /**
     * Flipped on each lock tap. The value before the flip decides whether audio is disabled or
     * enabled.
     */
    private boolean locked = true; // 是否锁定远程控制
    private DeviceManager2 deviceManager;
    private DeviceHelper2 deviceHelper;
    private LocalDevice device; // 当前摄像机
    /**
     * Gates PTZ swipes, every player button, the switch back to live, and seeking on the time bar.
     */
    private boolean online = true;
    /**
     * Loop condition of StatusCheckThread. It is set true at the end of onCreate and false in
     * onDestroy, or when the thread itself closes the screen.
     */
    private boolean running = false;
    private String apSsid = "";

    /*****************************************************************/
    /**
     * 设备在线后播放状态检查部分
     */
    private long lastTimeUpdate = System.currentTimeMillis();
    // 从录像状态切换到实时状态，需要保存上次是否在播放音频和视频的状态。
    private boolean wasSpeaking = false;
    private boolean wasAudioPlaying = false;
    private boolean wasVideoPlaying = false;
    private boolean wasRecording = false;
    /**
     * Last playback second reported by the device, before the UTC offset is added. onResume
     * restarts playback from it.
     */
    private long lastPlayTimeSec = 0;
    /*********************************************************/
    private boolean isFromPush = false;
    /**
     * Name of the record file being played. It is set when a seek picks a file, when the next file
     * follows, and on each play-time callback.
     */
    private String playFileName;
    private boolean wasPaused = false;
    private boolean isRestarting = false;
    /**
     * Number of days of history the time bar spans. initTimeBar uses it to place the start of the
     * bar.
     */
    private int timeScaleLevel = 7;
    /**
     * One-second ticks counted by StatusCheckThread. Every fifth tick triggers a video check, and
     * a paused screen resets the count.
     */
    private int retryCount = 0;
    /**
     * True between onPause and onResume. StatusCheckThread skips its checks while it is set.
     */
    private boolean paused = false;
    private PlayerClickListener clickListener = new PlayerClickListener();

    /**
     * Returns the connected network name with the surrounding double quotes removed, or an empty
     * string when Wi‑Fi is off. onResume and StatusCheckThread use the result to test whether the
     * phone is still on a network whose name starts with BCM_.
     */
    private String getWifiSsid() {
        String ret = "";
        wifiManager = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        // 判断wifi是否开启
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            ret = wifiInfo.getSSID(); // wifi的名字
            int len = ret.length();
            // The quotes are stripped only when both ends carry one, so a name reported without
            // them is kept as it is.
            if (ret.startsWith("\"") && ret.endsWith("\"")) {
                ret = ret.substring(1, len - 1);
            }
        }
        return ret;
    }

    // 每5秒检查一次是否收到视频数据，没有收到则退出页面
    public class StatusCheckThread extends Thread {
        /**
         * Polls once a second while running. A paused screen resets the counter. On every fifth
         * tick it checks whether any video frame arrived since the last check, then clears the
         * flag so the next five-second window starts fresh.
         */
        @Override
        public void run() {
            super.run();
            while (running) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!running) {
                    return;
                }
                if (paused) {
                    retryCount = 0;
                    continue;
                }
                // Example: ticks 1 to 4 do nothing, and at ticks 5, 10, 15 and so on the
                // videoReceived flag is examined.
                retryCount++;
                if (retryCount % 5 == 0) {
                    if (deviceHelper != null
                            && deviceHelper.videoReceived) {
                        if (!running) {
                            return;
                        }
                    } else if (deviceHelper != null
                        && !deviceHelper.videoReceived) {
                        if (!running) {
                            return;
                        }
                        // On a network starting with BCM_, AppState.volumeLevel is counted up, and
                        // the screen closes only while the incremented value is below 3. On any
                        // other network the screen closes at once.
                        String ssid = getWifiSsid();
                        if (ssid != null && ssid.length() > 0
                            && ssid.startsWith("BCM_")) {
                            if (++AppState.volumeLevel < 3) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // running is cleared before finish so the loop stops at
                                        // its next check.
                                        running = false;
                                        finish();
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    running = false;
                                    finish();
                                }
                            });
                        }
                    }
                    deviceHelper.videoReceived = false;
                }
            }
        }
    }

    /**
     * Builds the device before the layout exists. Without an apnowssid extra of at least four
     * characters the screen finishes. Otherwise a fixed camera identity named after that SSID gets
     * a DeviceHelper2 wired to this activity's callbacks, and the stream type saved by onDestroy
     * is restored, defaulting to 2.
     */
    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        String fileStr = getIntent().getStringExtra("apnowssid");
        this.apSsid = fileStr;
        if (fileStr != null && fileStr.length() >=4) {
            device = new LocalDevice();
            device.setDeviceId("HSL-536863-NPHTG");
            device.setDeviceName("Camera");
            device.setDeviceMgrUserPwd("DEVICE_PASSWORD");
            device.setDeviceMgrUser("admin");
            device.setDeviceAPName(this.apSsid);

            device.setDeviceStatus(-1);
            device.setDeviceType(39);
            this.isFromPush = getIntent().getBooleanExtra("isFromPush", false);
            this.deviceHelper = new DeviceHelper2(this, this.device);
            if (prefs == null) {
                prefs = getSharedPreferences("shix_ret", MODE_PRIVATE);
            }
            // Reads the key written in onDestroy, so the last chosen resolution carries over
            // between visits.
            int ret = prefs.getInt("ret_" + this.device.getDeviceId(), 2);
            this.deviceHelper.setStreamType(ret);
            this.deviceHelper.setListener(this);
            deviceHelper.setPlayRecordCallback(this);
            deviceHelper.setStatusCallback(this);
            DeviceSDK.getInstance().setDeviceParamsCallback(this);
            this.deviceManager = DeviceManager2.getInstance();
            // Portrait video height at a 16:9 ratio of the screen width. For example, a screen
            // 1080 px wide gives 607 px.
            videoHeight = (int) (getResources().getDisplayMetrics().widthPixels * 0.5625f);
            this.gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));
        } else {
            finish();
        }
    }

    /**
     * Wires the buttons once the views exist. Portrait and fullscreen variants of each player
     * control share PlayerClickListener, and navigation buttons go to onClick. The talk buttons
     * and the video area go to onTouch so that press and release can be told apart.
     */
    @Override
    public void initViewsAfterInflate() {
        voiceButton.setOnClickListener(clickListener);
        fullVoiceButton.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);
        fullRecordButton.setOnClickListener(clickListener);
        lockButton.setOnClickListener(clickListener);
        fullLockButton.setOnClickListener(clickListener);
        bottomBar.findViewById(R.id.ivFullScreenShot).setOnClickListener(
            clickListener); // 全屏截图
        this.findViewById(R.id.ivScreenShot).setOnClickListener(clickListener);
        this.findViewById(R.id.ivResolution).setOnClickListener(clickListener); // 清晰度
        this.findViewById(R.id.ivFullResolution).setOnClickListener(
            clickListener); // 全屏清晰度
        this.findViewById(R.id.ivMessage).setOnClickListener(clickListener); // 门铃
        this.findViewById(R.id.ivFullMessage).setOnClickListener(clickListener); // 门铃全屏
        this.findViewById(R.id.ivOperator1).setOnClickListener(this); // 设置
        this.findViewById(R.id.ivOperator2).setOnClickListener(this); // 消息
        this.findViewById(R.id.ivOperator3).setOnClickListener(this); // AP配置
        speakButton.setOnTouchListener(this);
        fullSpeakButton.setOnTouchListener(this);
        fullScreenButton.setOnClickListener(this);
        glSurfaceView.setOnTouchListener(this);
        playLiveLayout.setOnClickListener(this);
        this.topBar.findViewById(R.id.ivBack).setOnClickListener(this);
        // Picking a resolution switches the helper's stream type. onDestroy saves whichever type
        // is then active.
        resolutionPopup.setOnResolutionSelectedListener(new ResolutionPopup.ResolutionSelectListener() {
            @Override
            public void onResolutionSelected(int resolution) {
                deviceHelper.changeStreamType(resolution);
                String logMessage = "SHIX  resolution:" + resolution;
            }
        });
    }


    @Override
    public void recreateWith(Bundle savedInstanceState, boolean persistent) {
        super.recreateWith(savedInstanceState, persistent);
    }

    /**
     * Goes through uiHandler so the loading view is hidden on the thread that created the handler,
     * which owns the views.
     */
    @Override
    public void onInitComplete() {
        uiHandler.obtainMessage(MSG_PLAYBACK_STATE, STATUS_STOPPED).sendToTarget();
    }

    /**
     * Sends the final swipe direction to pan/tilt only during live streaming, then always hides
     * the direction icon.
     */
    @Override
    public void onSwipeDone(int direction) {
        if (this.online && this.deviceHelper.isStreamPlaying()) {
            deviceHelper.controlPtz(direction);
        }
        uiHandler.obtainMessage(MSG_HIDE_DIRECTION, false).sendToTarget();
    }

    /**
     * Keeps steering while the swipe continues, under the same live-only rule as onSwipeDone.
     */
    @Override
    public void onSwipeDirection(int direction) {
        if (this.online && this.deviceHelper.isStreamPlaying()) {
            deviceHelper.controlPtz(direction);
        }
    }

    // 根据滑动方向显示方向图标
    @Override
    public void onSwipeStart(int direction) {
        // Codes 0, 2 and 6 pick the up, down and right icons, the large ones in fullscreen. Code 4
        // and any other value keep the left icon, which is large only for 4 in fullscreen. The
        // icon is then shown by sending MSG_HIDE_DIRECTION with TRUE.
        if (this.online && this.deviceHelper.isStreamPlaying()) {
            int iconRes = R.drawable.preview_icon_left;
            if (direction == 0) {
                iconRes = isFullscreen ? R.drawable.preview_icon_up_big
                        : R.drawable.preview_icon_up;
            } else if (direction == 2) {
                iconRes = isFullscreen ? R.drawable.preview_icon_down_big
                        : R.drawable.preview_icon_down;
            } else if (direction == 4) {
                if (isFullscreen) {
                    iconRes = R.drawable.preview_icon_left_big;
                }
            } else if (direction == 6) {
                iconRes = isFullscreen ? R.drawable.preview_icon_right_big
                        : R.drawable.preview_icon_right;
            }
            directionIcon.setImageResource(iconRes);
            uiHandler.obtainMessage(MSG_HIDE_DIRECTION, Boolean.TRUE).sendToTarget();
        }
    }

    /**
     * Looks up every view and builds the renderer, the popup and the dialogs. The navigation bar's
     * operator button opens record search, its back area opens the file list, and the GL surface
     * gets the portrait height computed in onPreCreate.
     */
    @Override
    public void initViews() {
        setTitleText(this.device.getDeviceName());
        setBackVisible(true);
        setBackListener(this);
        setBackImage(R.drawable.icon_my_f);
        ((TextView) findViewById(R.id.tvBack)).setText(R.string.me_my_file);
        setStatusBarColor(R.color.yellow);

        setOperatorImageVisible(true);
        setOperatorImage(R.drawable.top_btn_video);
        setOperatorWord(R.string.record_play);
        setOperatorImageOnClickListener(this);


        this.headerLayout = this.findViewById(R.id.lyHeader);
        this.topBar = this.findViewById(R.id.rlTopBar);
        this.bottomBar = this.findViewById(R.id.rlBottomBar);
        this.loadingLayout = this.findViewById(R.id.llLoading);
        this.glSurfaceView = findViewById(R.id.glVideo);
        this.glRender = new GLRender(this.glSurfaceView);
        this.glSurfaceView.setRenderer(this.glRender);
        // Applies the 16:9 height. toggleFullscreen later swaps it for match-parent and back.
        glSurfaceView.getLayoutParams().height = videoHeight;
        this.voiceButton = this.findViewById(R.id.ivVoice);
        this.fullVoiceButton = (ImageView) this.bottomBar
                .findViewById(R.id.ivFullVoice);

        this.recordButton = this.findViewById(R.id.ivRecord);

        this.fullRecordButton = (ImageView) this.bottomBar
                .findViewById(R.id.ivFullRecord);
        this.speakButton = this.findViewById(R.id.ivSpeak);
        this.fullSpeakButton = this.findViewById(R.id.ivFullSpeak);
        this.recordTipsLayout = (LinearLayout) this
                .findViewById(R.id.llRecordTips);
        this.recordTipsIcon = (ImageView) this.recordTipsLayout
                .findViewById(R.id.ivRecordTips);
        this.recordTimeText = (TextView) this.recordTipsLayout
                .findViewById(R.id.tvRecordTime);
        this.resolutionPopup = new ResolutionPopup(this);
        // Makes the surface clickable so it receives the full touch stream that onTouch needs.
        glSurfaceView.setFocusable(true);
        glSurfaceView.setClickable(true);
        glSurfaceView.setLongClickable(true);
        this.timeBar = this.findViewById(R.id.vTimeBar);
        this.directionIcon = this.findViewById(R.id.ivDirection);
                                                                              /******************************************************/
        this.lockButton = this.findViewById(R.id.ivLock); // 锁
        this.fullLockButton = (ImageView) this
                .findViewById(R.id.ivFullLock); // 锁-横屏
        this.messageButton = this.findViewById(R.id.ivMessage); // 门铃
        this.fullMessageButton = (ImageView) this
                .findViewById(R.id.ivFullMessage); // 门铃-横屏
                                                   /******************************************************/
        this.playStatusText = (TextView) this
                .findViewById(R.id.tvPlayStatusTips); // 实时
                                                                             // 回放
        this.videoStatusText = (TextView) this
                .findViewById(R.id.tvVideoStatus);
        this.middleTimeText = this.findViewById(R.id.tvMiddleTime);
        this.playLiveLayout = this.findViewById(R.id.llPlayLive); // 回放
        this.fullScreenButton = this.findViewById(R.id.ivFullScreen); // 放大缩小按钮
                                                                               /******************************************************/
        ((TextView) topBar.findViewById(R.id.tvDeviceName))
                .setText(this.device.getDeviceName()); // 设置摄像机名
                                                        /******************************************************/
        this.initExitDialog();
        this.initLeaveMsgPicker();
    }

    /**
     * Handles navigation and dialog buttons. ivBack and ivFullScreen both toggle fullscreen. The
     * exit button empties both handler queues before closing all activities through ActivityStack.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivOperator1: // 导航栏右侧，第一个菜单
                AppState.maxDevices = 10;
                Intent intent = new Intent(this,
                    DeviceSettingsActivity.class);
                intent.putExtra("device", this.device);
                startActivity(intent);
                break;
            case R.id.ivOperator2: // 消息图标
                AppState.maxDevices = 10;
                Intent alarmIntent = new Intent(this, AlarmMsgActivity.class);
                alarmIntent.putExtra("device", this.device);
                startActivity(alarmIntent);
                break;
            case R.id.ivOperator3:
                Intent apSettingIntent = new Intent(this, ApSettingActivity.class);
                apSettingIntent.putExtra("device", this.device);
                startActivity(apSettingIntent);
                break;
            case R.id.ivOperator: // 导航栏-右部分-按钮
                Intent recordSearchIntent = new Intent(this,
                    RecordFileSearchActivity.class); // 录像查询页面
                recordSearchIntent.putExtra("userId", device.getUserId());
                recordSearchIntent.putExtra("deviceUTCOffset", device.getUtcOffset());
                startActivity(recordSearchIntent);
                break;
            case R.id.lyBack:
                startActivity(new Intent(this, MyFileActivity.class));
                break;
            case R.id.ivBack: // 顶部视频区域左上角返回按钮
            case R.id.ivFullScreen:
                isFullscreen = !isFullscreen;
                toggleFullscreen(isFullscreen); // 转横版
                // In ActivityInfo, requested orientation 0 is landscape and 1 is portrait.
                int orientation = isFullscreen ? 0 : 1;
                setRequestedOrientation(orientation); // 横竖切换
                // Entering fullscreen sets autoRotate true and landscapeAllowed false, so the
                // sensor may request landscape but not force portrait. Leaving fullscreen does the
                // opposite.
                landscapeAllowed = !(autoRotate = isFullscreen);
                break;
            case R.id.tvCancel: // 取消退出
                exitDialog.dismiss();
                break;
            case R.id.tvExit: // 退出监控
                // Emptying the queues first stops pending ticks and delayed playback starts from
                // firing while the screens close.
                uiHandler.removeCallbacksAndMessages(null);
                playbackHandler.removeCallbacksAndMessages(null);
                this.cancelDelayedMessages();
                exitDialog.dismiss();
                ActivityStack.clearAll();
                break;
            case R.id.llPlayLive: // 回放，点击切换到直播
                // The switch to live is queued only while online. START_LIVE_PLAY also stops any
                // record stream.
                if (this.online) {
                    playbackHandler.obtainMessage(START_LIVE_PLAY).sendToTarget();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps isFullscreen and the layout in step with the actual orientation, whatever changed it.
     * Portrait restores the small player, and any other orientation goes fullscreen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            toggleFullscreen(false);
            this.isFullscreen = false;
        } else {
            toggleFullscreen(true);
            this.isFullscreen = true;
        }
    }

    /**
     * 进行全屏的切换
     *
     * @param full
     */
    private void toggleFullscreen(boolean full) {
        // Both bars are hidden and controlsHidden is reset first, so after any switch the next tap
        // on the video shows the bars. Fullscreen hides the header and the small button row, drops
        // the status bar and stretches the surface to its parent. The other branch restores them
        // and the 16:9 height.
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        controlsHidden = false;
        if (full) {
            headerLayout.setVisibility(View.GONE);
            ((View) fullScreenButton.getParent()).setVisibility(View.GONE);
            this.setStatusBarColor(android.R.color.transparent);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            glSurfaceView.setLayoutParams(params);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            ((View) fullScreenButton.getParent()).setVisibility(View.VISIBLE);
            this.setStatusBarColor(R.color.yellow);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, this.videoHeight);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            glSurfaceView.setLayoutParams(params);
        }
    }

    /**
     * Files from the last search result, in the order the device returned them. currentFileIndex
     * points at the file being played, or is -1 when none is.
     */
    private List<RecordFile> recordFiles = new ArrayList<>();
    private int currentFileIndex = -1;

    /**
     * 获取到文件信息后进行回显
     *
     * @param files
     */
    @Override
    public void onSearchRecordFileResult(long userId, List<RecordFile> files) {
        // Ignored while paused. An empty result counts toward batteryCheckCount, and for battery
        // devices it schedules MSG_BATTERY_CHECK after 3 s, but only for the first two empty
        // results. Otherwise each file with a nonzero end time becomes a TimeClip in milliseconds,
        // recordFiles is replaced by the full list, and the clips are pushed to the time bar on
        // the UI thread.
        String a = "onSearchRecordFileResult, file size:" + files.size();
        if (this.wasPaused) {
            return;
        }
        // 不存在录像文件
        if (CollectionUtils.isEmpty(files)) {
            if (device.isBatDevice()) {
                if (this.batteryCheckCount < 2) {
                    uiHandler.sendEmptyMessageDelayed(MSG_BATTERY_CHECK,
                        3 * 1000);
                }
            }
            this.batteryCheckCount++;
            return;
        }
        RecordFile last = files.get(files.size() - 1);
        String b = "Last file, fileName:" + last.getFileName() + ", startTime:"
            + last.getStartTime() + ", endTime:" + last.getEndTime();

        for (RecordFile record : files) {
            // Files with an end time of 0 give no clip but are still kept in recordFiles below.
            if (record.getEndTime() == 0) {
                continue;
            }
            // Example: a file running from 1,000 to 1,600 s becomes a clip from 1,000,000 to
            // 1,600,000 ms.
            this.recordDataList.add(new TimeClip(record.getStartTime() * 1000L,
                record.getEndTime() * 1000L, record.getFileType()));
        }
        // recordFiles is replaced by each result, while recordDataList keeps the clips added by
        // earlier results as well.
        recordFiles.clear();
        recordFiles.addAll(files);
        String c = "recordDataList size:" + recordDataList.size();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timeBar.setRecordDataExistTimeClipsList(recordDataList);
            }
        });
    }

    /**
     * 查询最近7天的录像数据
     */
    private void searchRecentRecordFiles() {
        // Requests seven days of files ending now, in device-local seconds: 7*24*60*60 = 604,800 s
        // back.
        long end = this.getCurrentTimeSec();
        long start = end - 7 * 24 * 60 * 60;
        deviceHelper.searchRecordFiles(start, end, this);
    }
    /************************************************************************/
    /**
     * 时间部分
     */
    private TextView middleTimeText;
    /**
     * Last time-bar position set by the live tick, in milliseconds.
     */
    private long playTime = 0;
    /**
     * Counts empty search results and resumes. Battery checks are queued only while it is below 2.
     */
    private int batteryCheckCount = 0;

    /**
     * Current time in the device's local seconds: epoch seconds plus the device's UTC offset. For
     * example, 1,700,000,000 plus 28,800 for an offset of eight hours. Time-bar positions use this
     * shifted scale, which timeFormat prints as device wall time once it is set to UTC.
     */
    private long getCurrentTimeSec() {
        String logMessage = "getCurrentTimeSec(): System:" + System.currentTimeMillis() / 1000 + ", utc offset:" + device.getUtcOffset();
        return System.currentTimeMillis()/1000 +device.getUtcOffset();
    }

    /**
     * Sets the bar to span timeScaleLevel days ending three hours past now, with the cursor at
     * that end; with level 7, start is end minus 604,800,000 ms. Dragging stops the cursor updates
     * and sets touching. Releasing either returns to live or seeks a record file and queues
     * START_PLAY_RECORD after 500 ms. The first MSG_PLAYBACK_TICK starts the live cursor loop.
     */
    private void initTimeBar() {
        long nowSec = this.getCurrentTimeSec();
        long end = nowSec * 1000 + 3 * ONE_HOUR_MS;
        long start = end - timeScaleLevel * ONE_DAY_MS;
        timeBar.setUtcOffset(this.device.getUtcOffset()); // 设置回放的时区
                                                           // 非常重要，就是时间的本地化问题
        timeBar.initTimeRange(start, end, end);
        timeBar.setOnBarMoveListener(new ScalableTimebarView.OnBarMoveListener() {
            @Override // 回放的刻度停止拖动
            public void onBarMoveFinish(long screenStartTime, long screenEndTime,
                          long centerTime, boolean isRealTimePlay) {
                // Clearing touching lets onPlayTimeChanged move the cursor again.
                touching = false;
                middleTimeText.setText(timeFormat
                        .format(new Date(centerTime)));

                String a = "screen left time:" + screenStartTime
                        + ", screenRightTime:" + screenEndTime
                        + ", currentTime:" + centerTime;
                if (!online) {
                    return; // 设备不在线，就不处理
                }
                // 如果是实时播放状态，则切换到实时播放
                if (isRealTimePlay) {
                    playbackHandler.obtainMessage(START_LIVE_PLAY)
                            .sendToTarget();
                } else {
                    // 先停止实时流播放
                    deviceHelper.stopPlayStream();
                    // 再停止录像流播放
                    deviceHelper.stopPlayRecord();
                    // 录像流播放
                    // 根据刻度时间，去查找当前录像文件，没有就查找距离最近的下一个录像文件
                    long playTimeSec = centerTime / 1000;
                    String playTime = "playTime:" + playTimeSec;
                    // The first pass looks for the file that contains the cursor. File times are
                    // the device's own seconds, so the UTC offset is added to compare them on the
                    // bar's scale. Example with offset 28,800: a file from 1,000 to 1,600 covers
                    // 29,800 to 30,400, so a cursor at 30,000 selects it, while 30,400 does not
                    // because the end is exclusive.
                    String currentFileName = null;
                    currentFileIndex = -1;
                    for (int i = 0; i < recordFiles.size(); i++) {
                        RecordFile file = recordFiles.get(i);
                        if (file.getStartTime()+device.getUtcOffset() <= playTimeSec
                                && file.getEndTime()+device.getUtcOffset() > playTimeSec) { // 找到刻度时间所在的录像
                            currentFileName = file.getFileName();
                            currentFileIndex = i;
                            break;
                        }
                    }
                    playFileName = currentFileName;
                    // 刻度时间不在录像中
                    if (currentFileIndex == -1) {
                        // 所有录像文件之中查找离刻度时间最近的那个录像文件，根据当前屏幕的右侧边缘时间
                        for (int i = 0; i < recordFiles.size(); i++) {
                            // The second pass takes the first file in list order that starts at or
                            // after the cursor and ends before the screen's right edge, and moves
                            // the play point to that file's start. A file that runs past the right
                            // edge is not chosen.
                            RecordFile file = recordFiles.get(i);
                            if (file.getStartTime()+device.getUtcOffset() >= playTimeSec
                                    && file.getEndTime()+device.getUtcOffset() <= (screenEndTime / 1000)) {
                                currentFileIndex = i;
                                playFileName = file.getFileName();
                                // 将刻度时间调整到录像文件开始时间
                                playTimeSec = file.getStartTime()+device.getUtcOffset();
                                break;
                            }
                        }
                        // With no match, STATUS_END shows the no-record message and offers the way
                        // back to live.
                        if (currentFileIndex == -1) {
                            // 没有可播放的录像文件
                            uiHandler.obtainMessage(MSG_PLAYBACK_STATE,
                                    STATUS_END).sendToTarget();
                            return;
                        }
                    }
                    String playRecordTime = "play record time"+playTimeSec+", utc offset :"+device.getUtcOffset();
                    // The time sent still includes the UTC offset, which START_PLAY_RECORD
                    // subtracts again. The 500 ms delay lets a new drag cancel the start, because
                    // onBarMove empties playbackHandler's queue.
                    Message msg = playbackHandler.obtainMessage(START_PLAY_RECORD);
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_PLAY_FILE, playFileName);
                    bundle.putLong(KEY_PLAY_TIME,playTimeSec );
                    msg.setData(bundle);
                    playbackHandler.sendMessageDelayed(msg, 500);
                }
            }
            @Override // 回放的刻度在滚动
            public void onBarMove(long screenStartTime, long screenEndTime,
                          long centerTime) {
                // Dropping queued playback starts and both cursor updates keeps the bar from
                // jumping while the finger moves. touching also makes onPlayTimeChanged skip its
                // updates.
                playbackHandler.removeCallbacksAndMessages(null);
                uiHandler.removeMessages(MSG_PLAYBACK_TICK);
                uiHandler.removeMessages(MSG_UPDATE_TIME);
                touching = true;
                middleTimeText.setText(timeFormat
                        .format(new Date(centerTime)));
            }
        });
        // 缩放刻度时间条
        timeBar.setOnBarScaledListener(new ScalableTimebarView.OnBarScaledListener() {
            @Override
            public void onBarScaled(long screenLeftTime, long screenRightTime,
                          long currentTime) {
            }

            @Override
            public void onBarScaleFinish(long screenLeftTime, long screenRightTime,
                          long currentTime) {
                // Only the end of a pinch matters here: it turns cursor updates back on.
                touching = false;
            }
        });
        // Starts the self-repeating live cursor loop.
        uiHandler.obtainMessage(MSG_PLAYBACK_TICK).sendToTarget();
    }




    /**
     * 播放录像流部分
     */
    private Handler playbackHandler = new Handler() {
        // START_PLAY_RECORD stops the live stream, any record stream and talk, stops the live
        // cursor loop, shows the back-to-live bar and starts playback at the requested second.
        // START_LIVE_PLAY stops record playback and starts live video only when it is not already
        // streaming.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_PLAY_RECORD: // 播放录像
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK START_PLAY_RECORD1");
                    deviceHelper.stopPlayStream(); //先停止视频
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK START_PLAY_RECORD11");
                    deviceHelper.stopPlayRecord(); // 先停止之前的
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK START_PLAY_RECORD2");
                    if (deviceHelper.isTalking()) { //先停止对讲
                        stopTalking();
                    }
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK START_PLAY_RECORD3");
                    // With the tick removed the bar no longer follows the wall clock; during
                    // playback its position comes from onPlayTimeChanged.
                    uiHandler.removeMessages(MSG_PLAYBACK_TICK);
                    playLiveLayout.setVisibility(View.VISIBLE);

                    String playFile = msg.getData().getString(KEY_PLAY_FILE);
                    long playStartTime = msg.getData().getLong(KEY_PLAY_TIME);
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK START_PLAY_RECORD4");
                    CommonUtil.getProductType(APCameraLiveActivity.this,device.getDeviceAPName());
                    // 减去时区偏移
                    playStartTime = playStartTime-device.getUtcOffset();
                    deviceHelper.startPlayback(glRender, playFile, playStartTime);
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK START_PLAY_RECORD5");
                    playStatusText.setText(getString(R.string.record_play));
                    videoStatusText.setVisibility(View.INVISIBLE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    uiHandler.obtainMessage(MSG_PLAYBACK_STATE,
                            1).sendToTarget();
                    break;
                case START_LIVE_PLAY: // 转到直播
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK 开始播放实时流，再次停止stopPlayRecord start");
                    deviceHelper.stopPlayRecord(); // 停止之前的录像流
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK 开始播放实时流，再次停止stopPlayRecord end");
                    if (!deviceHelper.isStreamPlaying()) {
                        CommonUtil.logIfDebug(1, "SHIXPLAYBACK 开始播放实时流 start");
                        deviceHelper.startStream(glRender);
                        CommonUtil.logIfDebug(1, "SHIXPLAYBACK 开始播放实时流 end");
                        if (deviceHelper.isAudioPlaying()) {
                            CommonUtil.logIfDebug(1, "SHIXPLAYBACK 开始播放实时音频 start");
                            deviceHelper.startAudio(); // 启动音频流播放
                            CommonUtil.logIfDebug(1, "SHIXPLAYBACK 开始播放实时音频 end");
                        }
                        videoStatusText.setVisibility(View.INVISIBLE);
                        playStatusText.setText(getString(R.string.live_play));
                        loadingLayout.setVisibility(View.VISIBLE);
                        playLiveLayout.setVisibility(View.INVISIBLE);
                        // Removing the message before sending it keeps a single tick loop running.
                        uiHandler.removeMessages(MSG_PLAYBACK_TICK); // 播放刻度
                        uiHandler.obtainMessage(MSG_PLAYBACK_TICK)
                            .sendToTarget();
                    }
                    break;
            }
        }
    };

    /**
     * 播放状态
     */
    @Override
    public void onPlayStatusChanged(long userId, long playType,
            String fileName) {
        // Only events for this device's user id count. Type 3 reports an error and stops playback.
        // Type 2 means a file ended: the next entry in recordFiles is queued at its start, or live
        // video resumes after the last one. Type 1 hides the loading view.
        CommonUtil.logIfDebug(1, "SHIXPLAYBACK onPlayStatusChanged, userId:"
            + userId + ", fileName:" + fileName + ", status:" + playType);
        if (userId == device.getUserId()) {
            int type = new Long(playType).intValue();
            switch (type) {
                case 3: // 播放出错
                    uiHandler.obtainMessage(MSG_PLAYBACK_STATE,
                        STATUS_ERROR).sendToTarget();
                    deviceHelper.stopPlayRecord();
                    break;
                case 2: // 当前文件播放结束
                    // Example: with 3 files and currentFileIndex 1, index 2 plays next; once index
                    // 2 ends, the live stream resumes.
                    if (recordFiles.size() > (currentFileIndex + 1)) {
                        currentFileIndex++;
                        RecordFile file = recordFiles.get(currentFileIndex);
                        String nextFileName = file.getFileName();
                        this.playFileName = nextFileName;
                        String playFileStr = "SHIXPLAYBACK play next file:"
                            + playFileName;
                        Message message = playbackHandler
                            .obtainMessage(START_PLAY_RECORD);
                        Bundle bundle = new Bundle();
                        bundle.putString(KEY_PLAY_FILE, playFileName);
                        // The offset is added to the start time because START_PLAY_RECORD removes
                        // it.
                        bundle.putLong(KEY_PLAY_TIME,
                            file.getStartTime() + device.getUtcOffset());
                        message.setData(bundle);
                        message.sendToTarget();
                    } else {
                        // 没有下一个文件，播放实时流
                        playbackHandler.obtainMessage(START_LIVE_PLAY)
                            .sendToTarget();
                    }
                    break;
                case 1: // 开始播放
                    uiHandler.obtainMessage(MSG_PLAYBACK_STATE,
                        STATUS_STOPPED).sendToTarget();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPlayPosition(int i) {

    }


    /**
     * 播放时间变化
     */
    @Override
    public void onPlayTimeChanged(long userId, long timeSec, String fileName) {
        // Tracks the play position of the record stream, dropping values under 100,000 s. Position
        // and file name are always stored for onResume. The cursor moves only when no drag is in
        // progress and at most once per second, in device-local milliseconds; for example 1,200 s
        // with offset 28,800 gives 30,000,000 ms.
        String playTimeMsg = "onPlayTimeChanged, fileName:" + fileName
                + ", time:" + timeSec;


        if (timeSec < 100000)       // 过滤掉时间小于100000（1970年1月2号之前）的时间消息
            return;

        lastPlayTimeSec = timeSec;
        playFileName = fileName;
        if (touching) { //正在刻度条上滚动时，不响应录像播放时间的变化
            return;
        }
        if (System.currentTimeMillis() - lastTimeUpdate >= 1000) {
            // playFileName was just set to fileName, so this check only rules out a null name.
            if ((this.playFileName != null)
                    && this.playFileName.equalsIgnoreCase(fileName)) {
                uiHandler.obtainMessage(MSG_UPDATE_TIME,
                        (timeSec + device.getUtcOffset()) * 1000).sendToTarget();
            }
            lastTimeUpdate = System.currentTimeMillis();
        }
    }
    /******************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Returns at once when onPreCreate finished the screen without a device. Otherwise it
        // inflates the layout, opens the device and starts the live stream, and requests parameter
        // 9985, which onGetParamsResult answers. It then sends the phone's time as parameter 8213
        // and finally starts StatusCheckThread with running set.
        super.onCreate(savedInstanceState);
        if (device == null) {
            return;
        }
        this.setStatusBarEnabled(false);
        AppState.loadCount = 1;
        prefs = getSharedPreferences("shix_ret", MODE_PRIVATE);
        Calendar cal = Calendar.getInstance();
        // Shifts the calendar back by the zone and daylight offsets, giving UTC wall time. The
        // result is used only in the log text.
        cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)));
        String logMessage = "Zone 0-1:" + cal.getTimeInMillis();
        setContentView(R.layout.activity_camera_live_ap);
        this.initAnimations();
        this.initTimeBar();



        this.initApConfigDialog();
        DeviceSDK.getInstance();
        if(!DeviceSDK.isInit()){
            DeviceSDK.init("");
        }
        this.deviceManager.recreateDevice(this.device);
        this.deviceManager.openDevice(this.device);
        deviceHelper.startStream(glRender);
        // 读取设备系统信息
        DeviceSDK.getInstance().getDeviceParam(this.device.getUserId(),
            9985);
        int tz = TimeZone.getDefault().getRawOffset() / 1000; // 时区
        int lt = (int) (Calendar.getInstance().getTimeInMillis() / 1000l); // 本地时间
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("now", lt);
        map.put("timezone", tz);
        map.put("ntp_enable", 0);
        map.put("ntp_svr", "");
        // 设置设备时间
        DeviceSDK.getInstance().setDeviceParam(this.device.getUserId(),
            8213, JSON.toJSONString(map));

        this.sendDeviceMessage(this.device.getUserId());

        // Marks the restored stream type in the resolution popup.
        if (resolutionPopup!= null) {
            resolutionPopup.highlightResolution(deviceHelper.getStreamType());
        }
        // running must be true before the thread starts, or its loop would exit at once.
        running = true;
        StatusCheckThread thread = new StatusCheckThread();
        thread.start();
    }

    @Override
    public void onDestroy() {
        // Stops the status thread first. Without a helper only the base cleanup runs. Otherwise
        // video is released, the device closed, queued UI messages removed, and the current stream
        // type saved under ret_ plus the device id for onPreCreate to read.
        running = false;
        if (deviceHelper == null) {
            super.onDestroy();
            return;
        }
        deviceHelper.videoReceived = false;
        deviceHelper.release(); // 释放视频资源
        DeviceSDK.getInstance().closeDevice(this.device.getUserId()); // 关闭设备
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(MSG_PLAYBACK_STATE);
        uiHandler.removeCallbacksAndMessages(MSG_DEVICE_OFFLINE);
        uiHandler.removeCallbacksAndMessages(MSG_RECORD_TICK);
        uiHandler.removeCallbacksAndMessages(MSG_HIDE_DIRECTION);
        uiHandler.removeCallbacksAndMessages(MSG_BATTERY_CHECK);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("ret_" + this.device.getDeviceId(),
            deviceHelper.getStreamType());
        // commit writes synchronously, so the value is stored before the activity is gone.
        editor.commit();
        AppState.loadCount = 0;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Goes on only while the phone is on a network whose name starts with BCM_; otherwise the
        // screen finishes. After a pause it may queue a battery check, then restores what onPause
        // recorded, with live video taking precedence over record playback.
        super.onResume();
        String ssid = getWifiSsid();

        paused = false;
        if (ssid != null && ssid.length() > 0 && ssid.startsWith("BCM_")) {
            if (this.wasPaused) {
                if (device.isBatDevice()) {
                    // As on the empty-search path, only the first two resumes for a battery device
                    // queue the check.
                    if (this.batteryCheckCount < 2) {
                        uiHandler.sendEmptyMessage(MSG_BATTERY_CHECK);
                    }
                }
                batteryCheckCount++;
            }
            this.wasPaused = false;

            if (deviceHelper != null) {
                deviceHelper.resetCallbacks();
            }

            if (wasVideoPlaying) {
                playbackHandler.obtainMessage(START_LIVE_PLAY).sendToTarget();
            } else if (wasRecording) {
                // 指定跳回刚才播放位置
                Message msg = playbackHandler.obtainMessage(START_PLAY_RECORD);
                Bundle bundle = new Bundle();
                bundle.putString(KEY_PLAY_FILE, this.playFileName);
                // lastPlayTimeSec is the device's raw second, so the offset is added here and
                // removed again in START_PLAY_RECORD.
                bundle.putLong(KEY_PLAY_TIME,
                    lastPlayTimeSec+device.getUtcOffset());
                msg.setData(bundle);
                playbackHandler.sendMessage(msg);
            }
            if (orientationListener!= null) {
                orientationListener.enable();
            }
        } else {
            this.finish();
        }



    }

    @Override
    public void onPause() {
        // States are read before anything is stopped, so the snapshot reflects what was playing.
        // Audio, talk, live and record streams are then stopped, and paused is set last so that
        // StatusCheckThread stops counting.
        super.onPause();
        this.wasPaused = true;
        this.uiHandler.removeCallbacksAndMessages(MSG_BATTERY_CHECK);
        this.wasAudioPlaying = deviceHelper.isAudioPlaying();
        this.wasSpeaking = deviceHelper.isTalking();
        this.wasVideoPlaying = deviceHelper.isStreamPlaying();
        this.wasRecording = deviceHelper.isPlayingBack();

        if (this.wasAudioPlaying && deviceHelper != null) {
            CommonUtil.logIfDebug(1, "SHIXAP  deviceHelper.stopPlayAudio start");
            disableAudio();
            CommonUtil.logIfDebug(1, "SHIXAP  deviceHelper.stopPlayAudio end");
        }

        if (this.wasSpeaking && deviceHelper != null) {
            stopTalking();
        }
        if (this.wasVideoPlaying && deviceHelper != null) {
            CommonUtil.logIfDebug(1, "SHIXAP  deviceHelper.stopPlayVideo start");
            deviceHelper.stopPlayStream(); // 停止播放实时流
            CommonUtil.logIfDebug(1, "SHIXAP  deviceHelper.stopPlayVideo end");
        }
        if (this.wasRecording && deviceHelper != null) {
            deviceHelper.stopPlayRecord();
        }
        if (orientationListener!= null) {
            orientationListener.disable();
        }
        this.paused = true;

    }

    @Override
    public void onStart() {
        // Shows the AP configuration dialog each time the screen becomes visible, unless it is
        // already on screen.
        super.onStart();
        if (this.offlineDialog != null) {
            if (!this.offlineDialog.isShowing()) {
                this.offlineDialog.show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves fullscreen and locks portrait with autoRotate off; only from portrait
        // does it open the exit dialog. Both paths consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullscreen) {
                isFullscreen = false;
                toggleFullscreen(false);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                autoRotate = false;
                return true;
            }
            exitDialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Talk buttons work as push-to-talk: a press starts talking only during live video and
        // shows a notice otherwise, and the release stops talking. On the video area only device
        // type 16 passes events to the swipe detector, and for that type a touch the detector
        // consumes does not reach the bar toggle. In fullscreen, lifting a finger shows or hides
        // the bars. Every event on these views is consumed.
        int id = view.getId();
        if (id != R.id.glVideo) {
            if (id == R.id.ivFullSpeak || id == R.id.ivSpeak) {
                // 按住说话，松开结束
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopTalking();
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!deviceHelper.isStreamPlaying()) {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return true;
                    }
                    startTalking();
                }
            }
        } else if ((device.getDeviceType() != 16 || !gestureDetector.onTouchEvent(event))
                && event.getAction() == MotionEvent.ACTION_UP && isFullscreen) {
            // 全屏时点击视频区域显示或隐藏顶栏和底栏
            if (controlsHidden) {
                topBarHideAnimator.start();
                bottomBarHideAnimator.start();
            } else {
                topBarShowAnimator.start();
                bottomBarShowAnimator.start();
            }
            controlsHidden = !controlsHidden;
        }
        return true;
    }

    protected Handler handler4Placeholder;

    /**
     * Created on the main thread, so every widget update runs there. Two cases reschedule
     * themselves every second, MSG_RECORD_TICK for the recording badge and MSG_PLAYBACK_TICK for
     * the live cursor, and keep running until their messages are removed.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // 只处理UI更新消息
            switch (msg.what) {
            case MSG_UPDATE_TIME:
                // obj is the device-local time in milliseconds sent by onPlayTimeChanged.
                long timeStamp = (Long) msg.obj;
                middleTimeText.setText(timeFormat.format(new Date(timeStamp)));
                timeBar.setCurrentTimeInMillisecond(timeStamp);
                break;
            case MSG_DEVICE_OFFLINE:
                videoStatusText.setText(getString(R.string.device_offline));
                videoStatusText.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                break;

            case MSG_PLAYBACK_STATE:
                int state = (Integer) msg.obj;
                switch (state) {
                case STATUS_ERROR: // 回放流播放失败
                    loadingLayout.setVisibility(View.INVISIBLE);
                    videoStatusText
                        .setText(getString(R.string.play_record_error));
                    videoStatusText.setVisibility(View.VISIBLE);
                    break;
                case STATUS_END: // 没有录像文件
                    // With no file to play, talk and live video are stopped and the back-to-live
                    // bar is offered.
                    if (deviceHelper.isTalking()) {
                        stopTalking();
                    }
                    if (deviceHelper.isStreamPlaying()) {
                        deviceHelper.stopPlayStream();
                    }
                    playStatusText.setText(getString(R.string.record_play));
                    videoStatusText.setText(getString(R.string.play_record_no_record_file));
                    videoStatusText.setVisibility(View.VISIBLE);
                    playLiveLayout.setVisibility(View.VISIBLE);
                    break;
                case STATUS_STOPPED:
                    loadingLayout.setVisibility(View.INVISIBLE);
                    break;

                }
                break;
            case MSG_RECORD_TICK:
                recordSeconds++;
                recordTimeText.setText(TimeFormatUtil.formatSeconds(recordSeconds));
                uiHandler.sendEmptyMessageDelayed(MSG_RECORD_TICK, 1000);
                break;
            case MSG_HIDE_DIRECTION:
                boolean show = (Boolean) msg.obj;
                directionIcon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                break;
            case MSG_PLAYBACK_TICK: // 每秒把时间条更新到当前时间
                // Each tick reads the clock again, so a late tick does not leave the live cursor
                // behind.
                playTime = getCurrentTimeSec() * 1000L;
                middleTimeText.setText(timeFormat.format(new Date(playTime)));
                timeBar.setCurrentTimeInMillisecond(playTime);
                uiHandler.sendMessageDelayed(
                    uiHandler.obtainMessage(MSG_PLAYBACK_TICK),
                    1000);
                break;
            }
        }
    };

    // 点击监听
    public class PlayerClickListener implements View.OnClickListener {

        private PlayerClickListener() {
        }

        /**
         * Every player button first requires the device to be online. Record, resolution and
         * screenshot work only in live mode and show a notice during playback, and talk needs an
         * active live stream.
         */
        @Override
        public void onClick(View view) {
            if (!online) {
                showToast(R.string.device_offline, 1);
                return;
            }
            switch (view.getId()) {
                case R.id.ivFullLock:
                case R.id.ivLock:
                    // While locked is true the lock icon is shown and helper audio disabled; then
                    // the flag flips, so taps alternate between this state and the unlocked one.
                    if (locked) { // 锁定
                        lockButton.setImageResource(R.drawable.icon_lock);
                        fullLockButton
                            .setImageResource(R.drawable.icon_fullscreen_lock);
                        deviceHelper.setAudioEnabled(false);
                    } else {
                        lockButton.setImageResource(R.drawable.icon_unlock);
                        fullLockButton
                            .setImageResource(R.drawable.icon_fullscreen_unlock);
                        deviceHelper.setAudioEnabled(true);
                    }
                    locked = !locked;
                    break;
                case R.id.ivFullMessage:
                case R.id.ivMessage:
                    optionsPicker.show();
                    break;
                case R.id.ivRecord:
                case R.id.ivFullRecord:
                    // The helper's isRecording state decides which way the toggle goes; the icons
                    // and the badge with its counter follow.
                    if (!deviceHelper.isPlayingBack()) {
                        if (deviceHelper.isRecording()) {
                            recordButton.setImageResource(R.drawable.icon_record);
                            fullRecordButton
                                .setImageResource(R.drawable.icon_fullscreen_movie);
                            deviceHelper.stopRecordVideo();
                            hideRecordTips();
                        } else { // 没在录像
                            // 开始录像
                            recordButton
                                .setImageResource(R.drawable.preview_icon_movie_stop);
                            fullRecordButton
                                .setImageResource(R.drawable.preview_full_icon_movie_stop);
                            deviceHelper.startRecording();
                            showRecordTips();
                        }
                    } else {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return;
                    }
                    break;
                case R.id.ivResolution:
                    if (!deviceHelper.isPlayingBack()) {
                        int[] mLocationTemp = new int[2];
                        view.getLocationInWindow(mLocationTemp);
                        // Centres the popup under the button with a 30 px drop. For a 100 px
                        // button and a 300 px popup the x offset is 50 - 150 = -100.
                        resolutionPopup.showAsDropDown(view, view.getWidth() / 2
                                - resolutionPopup.getWidth() / 2, 30);
                    } else {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return;
                    }
                    break;
                case R.id.ivFullResolution:
                    if (!deviceHelper.isPlayingBack()) {
                        int[] mLocationTemp = new int[2];
                        view.getLocationInWindow(mLocationTemp);
                        // In fullscreen the popup is placed in window coordinates, centred on the
                        // button and ending 70 dp above the bottom of the screen. Example: a
                        // button at x 900, 100 px wide, with a 300 px popup gives x 800.
                        resolutionPopup.showAtLocation(
                            view,
                            Gravity.NO_GRAVITY,
                            (mLocationTemp[0] + view.getWidth() / 2 - resolutionPopup
                                .getWidth() / 2),
                            view.getResources().getDisplayMetrics().heightPixels
                                    - DisplayUtils.dp2px(
                                        APCameraLiveActivity.this, 70F)
                                    - resolutionPopup.getHeight());
                    } else {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return;
                    }
                    break;
                case R.id.ivFullScreenShot:
                case R.id.ivScreenShot:
                    if (!deviceHelper.isPlayingBack()) {
                        try {
                            // Any exception from the capture is caught and ignored, so a failed
                            // capture leaves the screen unchanged.
                            deviceHelper.takePicture(); // 截图
                        } catch (Exception e) {
                        }
                    } else {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return;
                    }
                    break;
                case R.id.ivVoice:
                case R.id.ivFullVoice:
                    // Toggles according to the helper's current audio state; disableAudio and
                    // enableAudio keep the icons in line.
                    if (deviceHelper.isAudioPlaying()) {
                        disableAudio();
                    } else {
                        enableAudio();
                    }
                    break;
                case R.id.ivSpeak:
                case R.id.ivFullSpeak:
                    if (deviceHelper.isStreamPlaying()) {
                        if (deviceHelper.isTalking()) {
                            stopTalking();
                        } else {
                            startTalking();
                        }
                    } else {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return;
                    }
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void onDeviceStatusChanged(long userId, int status) {
        // Only builds a log string; status changes do not alter this screen.
        String logMessage = "onDeviceStatusChanged, userId:" + userId + ", status:"
                + status;
    }

    @Override
    public void onDeviceP2PModeChanged(long userId, int mode) {

    }

    @Override
    public void onSetParamsResult(long userId, long paramId, int result) {
    }



    @Override
    public void onGetParamsResult(long userId, long paramId, String paramJson) {
        // Handles only parameter 9985 for this device. The JSON gives the UTC offset in seconds
        // under tz, plus version, battery, unread alarms and product codes. timeFormat switches to
        // UTC because the bar's times already include the device offset, so formatting them in UTC
        // prints device wall time. The phone's time is then sent again on the UI thread.
        String logMessage = "[onGetParamsResult] paramType:" + paramId + ", param:\n"
                + paramJson;
        if (paramId == 9985
            && device.getUserId() == userId) { // 获取设备系统信息
            JSONObject json = JSON.parseObject(paramJson);
            device.setUtcOffset(json.getIntValue("tz"));
            String[] timeZones = TimeZone.getAvailableIDs(device.getUtcOffset() * 1000);
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String deviceVersion = json.getString("sys_ver");
            int battery = json.getIntValue("batcapacity");
            device.setDeviceVersion(deviceVersion);
            device.setBattery(battery);
            device.setAlarmNum(json.getIntValue("alarmunread"));
            device.setUtcOffset(json.getIntValue("tz"));
            device.setMcuVersion(json.getString("mcuversion"));
            int pt = json.getIntValue("product_type");
            int pm = json.getIntValue("product_model");
            // Stored under the AP name, the same name START_PLAY_RECORD passes to getProductType.
            CommonUtil.saveProductTypeAndMode(APCameraLiveActivity.this,device.getDeviceAPName(), pt,pm);
            runOnUiThread(() -> syncDeviceTime());
        }
    }

    // 把手机时间和时区同步到设备
    private void syncDeviceTime() {
        // Same payload as in onCreate, built with a JSONObject instead of a map: phone epoch
        // seconds, and the raw zone offset in seconds without daylight saving, e.g. 28,800 for
        // UTC+8.
        int tz = TimeZone.getDefault().getRawOffset() / 1000; // 时区
        int lt = (int) (Calendar.getInstance().getTimeInMillis() / 1000l); // 本地时间
        JSONObject json= new JSONObject();
        json.put("now", lt);
        json.put("timezone", tz);
        json.put("ntp_enable", 0);
        json.put("ntp_svr", "");
        DeviceSDK.getInstance().setDeviceParam(this.device.getUserId(), 8213, json.toString());
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    /**
     * 屏幕方向切换
     */
    private final void initOrientationListener() {
        // Maps sensor angles to orientation requests. Angles 0-57, 306 and up, and 125-236 count
        // as portrait: autoRotate is set, and when landscapeAllowed holds and the current request
        // is neither sensor portrait (7) nor reverse portrait (9), 125-236 asks for reverse
        // portrait and the other angles for sensor portrait. Angles 58-124 and 237-305 count as
        // landscape: landscapeAllowed is set, and unless sensor landscape (6) is already
        // requested, autoRotate decides whether to ask for it. The unknown angle -1 matches
        // neither band.
        orientationListener = new OrientationEventListener(APCameraLiveActivity.this) {
            @Override
            public void onOrientationChanged(final int rotation) {
                int i = getRequestedOrientation();
                if ((rotation >= 0) && (rotation <= 57)
                        || (rotation >= 306)
                        || (rotation >= 125) && (rotation <= 236)) { // 竖屏方向
                    autoRotate = true;
                    if (i != 9 && i != 7 && landscapeAllowed) {
                        if (rotation >= 125 && rotation <= 236) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        }
                    }
                } else if (((rotation >= 58) && (rotation < 125))
                        || ((rotation >= 237) && (rotation < 306))) { // 横屏方向
                    landscapeAllowed = true;
                    if (i == 6)
                        return;
                    if (autoRotate) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
            }
        };
        orientationListener.enable();
    }


    /****************************************************************************************** 2.1:局部视图的初始化构造和展示 */
    // 刻度时间更新时间格式化
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private void initExitDialog() {
        // The dialog's buttons go to onClick, which either dismisses the dialog or closes all
        // screens.
        exitDialog = new Dialog(this, R.style.customDialog);
        exitDialog.setContentView(R.layout.dialog_exit_play); // 退出播放框
        exitDialog.findViewById(R.id.tvCancel).setOnClickListener(this); // 取消
        exitDialog.findViewById(R.id.tvExit).setOnClickListener(this); // 退出
    }
    private void initAnimations() {
        // 录像
        blinkAnimation = new AlphaAnimation(1, 0);
        // Fades the record icon from opaque to clear in 500 ms and back, with no end, for a
        // one-second blink until hideRecordTips clears it.
        blinkAnimation.setDuration(500);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        /***********************************************************/
        this.topBarShowAnimator = AnimationUtil.slideUpAnimator(topBar, true);
        this.topBarHideAnimator = AnimationUtil.slideUpAnimator(topBar, false);
        this.bottomBarShowAnimator = AnimationUtil.slideDownAnimator(bottomBar, true);
        this.bottomBarHideAnimator = AnimationUtil.slideDownAnimator(bottomBar, false);
    }

    // 显示录像提示并开始计时
    private void showRecordTips() {
        // The first tick is delayed one second and the counter reset, so the badge reads 00:00 and
        // then counts 1, 2, and so on through MSG_RECORD_TICK.
        recordTipsLayout.setVisibility(View.VISIBLE);
        Message msg = uiHandler.obtainMessage(MSG_RECORD_TICK);
        uiHandler.sendMessageDelayed(msg, 1000);
        recordTimeText.setText("00:00");
        this.recordSeconds = 0;
        recordTipsIcon.startAnimation(blinkAnimation);
    }

    private void hideRecordTips() {
        // Removing MSG_RECORD_TICK ends the self-repeating count.
        recordTipsIcon.clearAnimation();
        uiHandler.removeMessages(MSG_RECORD_TICK);
        recordTipsLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 门铃留言选择
     */
    private void initLeaveMsgPicker() {
        // Offers a single preset message. The selected index is passed to setControlType and a
        // success notice is shown.
        optionsPicker = new OptionsPickerView<>(this);
        optionsPicker.setCyclic(true);
        leaveMsgOptions = new ArrayList<>();
        leaveMsgOptions.add(getString(R.string.doorbell_leave_msg_1));
        optionsPicker.setPicker(leaveMsgOptions);
        optionsPicker.setLabels("");
        optionsPicker.setTitle(getString(R.string.doorbell_choose_leave_msg_title));
        optionsPicker.setTitleSize(18);
        optionsPicker.setContentTextSize(16);
        optionsPicker.setTitleColor(R.color.z6);
        optionsPicker.setSubmitColor(R.color.green);
        optionsPicker.setCancelable(false);
        optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                deviceHelper.setControlType(options1);
                if (optionsPicker.isShowing()) {
                    optionsPicker.dismiss();
                }
                showToast(R.string.doorbell_send_msg_success, 1);
            }
        });
    }

    // AP配置提示框
    private void initApConfigDialog() {
        // Built in onCreate and shown from onStart. Cancel only dismisses it; confirm opens
        // ApSettingActivity for this device.
        offlineDialog = new Dialog(APCameraLiveActivity.this, R.style.customDialog);
        offlineDialog.setContentView(R.layout.dialog_restart_equ); // 提示框
        TextView title = offlineDialog.findViewById(R.id.title);
        title.setText(R.string.ap_dialog_config_show_title);
        TextView tvTips = offlineDialog.findViewById(R.id.tvTips);
        tvTips.setText(R.string.ap_dialog_config_show_mid);
        TextView tvCancel = offlineDialog.findViewById(R.id.tvCancel);
        tvCancel.setText(R.string.ap_dialog_config_show_no);
        TextView tvRestart =  offlineDialog.findViewById(R.id.tvRestart);
        tvRestart.setText(R.string.ap_dialog_config_show_sure);
        offlineDialog.findViewById(R.id.tvCancel).setOnClickListener(v->onApConfigCancelClick(v));
        offlineDialog.findViewById(R.id.tvRestart).setOnClickListener(v->onApConfigConfirmClick(v));
    }

    private void onApConfigCancelClick(View v) {
        offlineDialog.dismiss();
    }

    private void onApConfigConfirmClick(View v) {
        offlineDialog.dismiss();
        Intent intent = new Intent(APCameraLiveActivity.this, ApSettingActivity.class);
        intent.putExtra("device", this.device);
        startActivity(intent);
    }



    /**
     * 建立和停止对讲
     */
    private void startTalking() {
        // The icons switch to the active talk state before the helper starts talking; stopTalking
        // switches both back.
        speakButton.setImageResource(R.drawable.preview_icon_talk_white_pre);
        fullSpeakButton.setImageResource(R.drawable.preview_icon_talk_pre);
        deviceHelper.startTalk(); // 开始对讲
    }

    private void stopTalking() {
        speakButton.setImageResource(R.drawable.preview_icon_talk_white);
        fullSpeakButton.setImageResource(R.drawable.preview_icon_talk);
        deviceHelper.stopTalk();
    }

    /**
     * 停止和播放音频
     */
    private void disableAudio() {
        // Sets the mute icons and stops audio. onPause uses it, so the icons match the muted state
        // after the screen returns.
        voiceButton.setImageResource(R.drawable.preview_icon_voice_mute);
        fullVoiceButton.setImageResource(R.drawable.preview_full_icon_voice_mute);
        deviceHelper.stopAudio(); // 停止音频播放
    }

    private void enableAudio() {
        voiceButton.setImageResource(R.drawable.icon_voice);
        fullVoiceButton.setImageResource(R.drawable.icon_fullscreen_voice);
        deviceHelper.startAudio();
    }

}
