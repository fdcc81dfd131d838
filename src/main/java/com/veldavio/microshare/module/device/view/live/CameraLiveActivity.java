/*
 * Shows one camera's live stream and lets the user drag a time bar back into recorded files,
 * drawing both live and playback on the same GL surface. Device SDK callbacks for status,
 * parameters, record search and playback progress arrive on this activity and become messages on
 * two handlers: uiHandler updates views and runs the one-second clock, while playbackHandler
 * starts live or playback. Times are kept in seconds shifted by the device's UTC offset. That
 * offset comes from the parameter query, and its arrival rebuilds the time bar and starts a new
 * record search. onPause records what was playing and onResume restarts it, and the chosen stream
 * type is stored per device in shared preferences.
 */
package com.veldavio.microshare.module.device.view.live;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.sdk.DeviceSDK;
import com.veldavio.microshare.sdk.entity.RecordFile;
import com.veldavio.microshare.util.media.GLRender;
import com.veldavio.microshare.widget.scaletimebar.ScalableTimebarView;

import app.gesture.SwipeGestureListener;
import app.device.resolution.ResolutionPopup;
import app.device.AnimationUtil;
import app.device.DeviceHelper2;
import app.device.DeviceManager2;
import app.device.TimeFormatUtil;
import app.mvp.presenter.BasePresenter;
import com.veldavio.microshare.widget.scaletimebar.TimeClip;
import app.core.common.util.CollectionUtils;
import app.update.DisplayUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import app.camera.AppState;
import app.camera.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live + playback activity
 */
public class CameraLiveActivity extends BaseActivity implements View.OnTouchListener, DeviceHelper2.HelperListener, DeviceSDK.RecordFileCallback, DeviceSDK.DeviceStatusCallback, DeviceSDK.PlayRecordCallback, SwipeGestureListener.Listener, DeviceSDK.DeviceParamsCallback {

    private static final String LOG_TAG = "----CameraLiveActivity";

    /**
     * Codes for uiHandler. MSG_PLAY_STATUS carries one of the STATUS_ values in obj,
     * MSG_UPDATE_TIME carries shifted milliseconds, and MSG_DIRECTION carries a Boolean for the
     * direction icon.
     */
    private static final int MSG_UPDATE_TIME = 0;
    private static final int MSG_PLAY_STATUS = 1;
    private static final int MSG_OFFLINE = 2;
    private static final int MSG_TIME_TICK = 3;
    private static final int MSG_RECORD_TIMER = 4;
    private static final int MSG_DIRECTION = 5;
    private static final int MSG_RESTART_QUERY = 6;

    /**
     * Values placed in obj of MSG_PLAY_STATUS; the handler reacts only to these three.
     */
    private static final int STATUS_NO_RECORD = 3;
    private static final int STATUS_ERROR = 4;
    private static final int STATUS_LOADED = 5;

    /**
     * Codes for playbackHandler. They reuse numbers from the uiHandler set, which does not clash
     * because each handler only receives its own messages, and clearing playbackHandler leaves
     * uiHandler's queue alone.
     */
    private static final int MSG_START_PLAYBACK = 1;
    private static final int MSG_START_LIVE = 2;

    /**
     * Bundle keys for MSG_START_PLAYBACK: the file name and a start time in offset-shifted
     * seconds, which the handler unshifts before calling the SDK.
     */
    private static final String KEY_PLAY_FILE = "playFile";
    private static final String KEY_PLAY_TIME = "playTime";

    private LocalDevice localDevice;
    private boolean isFullscreen = false;
    /**
     * Portrait height of the video, set in onPreCreate to 9/16 of the screen width;
     * toggleFullscreen restores it when leaving fullscreen.
     */
    private int videoViewHeight = 0;
    /**
     * Flipped by each fullscreen tap that runs the bar animations; toggleFullscreen clears it when
     * it sets both bars to GONE.
     */
    private boolean barsHidden = false;
    /**
     * Gate for device actions: set true when the stream is started directly in onCreate or on
     * status 204, and false on the offline statuses.
     */
    private boolean isDeviceOnline = false;
    /**
     * True when this launch must create and connect the device itself; onDestroy then closes the
     * connection.
     */
    private boolean isFromPush = false;
    /**
     * Set while the time bar is dragged and cleared when a drag or scale ends, so
     * onPlayTimeChanged does not move the bar under the user's finger.
     */
    private boolean isScrubbing = false;

    // Helpers
    private DeviceHelper2 deviceHelper;
    private DeviceManager2 deviceManager;
    /**
     * Latches read by the orientation listener: an automatic switch to landscape needs
     * portraitSensor, and an automatic switch to portrait needs landscapeSensor. Manual fullscreen
     * changes clear one of them, so the sensor does not at once undo the user's choice.
     */
    private boolean portraitSensor = true;
    private boolean landscapeSensor = true;
    /**
     * Set in onPause and cleared in onResume; search results and MSG_RESTART_QUERY are dropped
     * while it is set.
     */
    private boolean isPaused = false;
    /**
     * Taken in onPause from the helper's state and replayed by onResume.
     */
    private boolean wasTalking = false;
    private boolean wasPlayingAudio = false;
    private boolean wasStreaming = false;
    private boolean wasPlayingRecord = false;
    /**
     * Flipped by the lock buttons; it chooses the lock icons and the value passed to
     * setAudioEnabled.
     */
    private boolean touchEnabled = true;

    private GLRender glRender;

    // Time bar / 播放
    private TextView middleTimeView;
    private ScalableTimebarView timeBar;
    /**
     * Days of history the time bar covers, counted back from its right edge.
     */
    private int timeBarRangeDays = 7;
    /**
     * File being played back; set by bar seeks, by the advance to the next file and by
     * onPlayTimeChanged, and reused by onResume.
     */
    private String playFileName;
    /**
     * Index into recordFiles of the file being played, or -1 when the bar position matched none;
     * onPlayStatusChanged advances it when a file ends.
     */
    private int playFileIndex = -1;
    private List<RecordFile> recordFiles = new ArrayList<>();
    /**
     * Counts both returns from pause and empty search results; retries of the record search for
     * battery devices stop once it reaches 2.
     */
    private int resumeCount = 0;
    /**
     * Time of the last MSG_UPDATE_TIME post, used to limit playback progress to one bar update per
     * second.
     */
    private long lastTimeUpdateMs = System.currentTimeMillis();
    private long currentPlayTime = 0;
    /**
     * Clips drawn on the time bar, built from search results and handed to the bar on the UI
     * thread.
     */
    private CopyOnWriteArrayList<TimeClip> timeClips = new CopyOnWriteArrayList<>();
    /**
     * Formats offset-shifted milliseconds. Once device params arrive, its zone is set to UTC, so
     * the output reads as the device's local time and not the phone's.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Last raw playback timestamp from the SDK, in seconds without the offset; onResume adds the
     * offset back because MSG_START_PLAYBACK subtracts it.
     */
    private long lastPlayTime = 0;

    // Views
    private View topBar;
    private View bottomBar;
    private View headerLayout;
    private TextView videoStatusView;
    private TextView playStatusTips;
    private LinearLayout playLiveLayout;
    private LinearLayout loadingLayout;
    private GLSurfaceView glSurfaceView;
    private ImageView fullScreenButton;
    private ImageView voiceButton;
    private ImageView fullVoiceButton;
    private ImageView recordButton;
    private ImageView fullRecordButton;
    private ImageView speakButton;
    private ImageView fullSpeakButton;
    private ImageView recordTipsIcon;
    private TextView recordTimeView;
    private LinearLayout recordTipsLayout;
    private ResolutionPopup resolutionPopup;
    private int recordSeconds;
    private ImageView directionView;
    private ImageView lockButton;
    private ImageView fullLockButton;
    private ImageView messageButton;
    private ImageView fullMessageButton;

    // Dialogs / screen rotate
    private ObjectAnimator hideTopBarAnimator;
    private ObjectAnimator showTopBarAnimator;
    private ObjectAnimator hideBottomBarAnimator;
    private ObjectAnimator showBottomBarAnimator;
    private Dialog exitDialog;
    private OrientationEventListener orientationListener;
    private GestureDetector gestureDetector;
    private AlphaAnimation blinkAnimation;

    //门铃
    private OptionsPickerView leaveMessagePicker;
    private ArrayList<String> leaveMessageOptions;

    /**
     * Holds the stream type per device under "ret_" plus the device id; read in onPreCreate and
     * written in onDestroy.
     */
    private SharedPreferences retPrefs;

    /**
     * View updates run here. The no-argument Handler created on the main thread uses that thread's
     * looper, so SDK callbacks post here instead of touching views.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_OFFLINE:
                    videoStatusView.setText(getString(R.string.device_offline));
                    videoStatusView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.INVISIBLE);
                    break;
                case MSG_PLAY_STATUS:
                    // obj is a boxed Integer; values other than the three STATUS_ codes change
                    // nothing.
                    switch ((int) msg.obj) {
                        case STATUS_ERROR:
                            loadingLayout.setVisibility(View.INVISIBLE);
                            videoStatusView.setText(getString(R.string.play_record_error));
                            videoStatusView.setVisibility(View.VISIBLE);
                            break;
                        case STATUS_LOADED:
                            loadingLayout.setVisibility(View.INVISIBLE);
                            break;
                        case STATUS_NO_RECORD:
                            // No recording at the chosen point: talk and live are stopped, and the
                            // play-live button is shown as the way back to live.
                            if (deviceHelper.isTalking()) {
                                stopTalking();
                            }
                            if (deviceHelper.isStreamPlaying()) {
                                deviceHelper.stopPlayStream();
                            }
                            playStatusTips.setText(getString(R.string.record_play));
                            videoStatusView.setText(getString(R.string.play_record_no_record_file));
                            videoStatusView.setVisibility(View.VISIBLE);
                            playLiveLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                case MSG_TIME_TICK:
                    // Clock loop: each tick recomputes device time, moves the bar and reposts
                    // itself after one second, until something removes MSG_TIME_TICK (a drag,
                    // playback start, going offline, exit or destroy). Example: phone UTC
                    // 1,000,000 s with offset 3,600 gives 1,003,600,000 ms.
                    CameraLiveActivity.this.currentPlayTime = getCurrentTimeSec() * 1000;
                    middleTimeView.setText(timeFormat.format(new Date(currentPlayTime)));
                    timeBar.setCurrentTimeInMillisecond(currentPlayTime);
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_TIME_TICK), 1000);
                    break;
                case MSG_RECORD_TIMER:
                    // Recording timer: counts whole seconds since showRecordTips and reposts
                    // itself until hideRecordTips removes it.
                    recordSeconds++;
                    recordTimeView.setText(TimeFormatUtil.formatSeconds(recordSeconds));
                    uiHandler.sendEmptyMessageDelayed(MSG_RECORD_TIMER, 1000);
                    break;
                case MSG_UPDATE_TIME:
                    // Playback progress from onPlayTimeChanged, already shifted and in
                    // milliseconds.
                    long timestamp = (long) msg.obj;
                    middleTimeView.setText(timeFormat.format(new Date(timestamp)));
                    timeBar.setCurrentTimeInMillisecond(timestamp);
                    break;
                case MSG_DIRECTION:
                    boolean visible = (boolean) msg.obj;
                    directionView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                    break;
                case MSG_RESTART_QUERY:
                    // A retry that fires while paused is dropped; onResume schedules its own.
                    if (!isPaused) {
                        queryRecordFiles();
                    }
                    break;
            }
        }
    };

    /**
     * Starts live or playback. Because these starts go through one handler, onBarMove can cancel a
     * pending start with one call while the user drags.
     */
    private Handler playbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_LIVE:
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK 开始播放实时流，再次停止stopPlayRecord start");
                    // Playback is stopped first even if live is already running, so live never
                    // plays on top of a record.
                    deviceHelper.stopPlayRecord();
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK 开始播放实时流，再次停止stopPlayRecord end");
                    // When live is already playing, nothing more happens, so repeated requests (a
                    // tap, the bar limit, the end of the last file, status 204) do not restart the
                    // stream.
                    if (!deviceHelper.isStreamPlaying()) {
                        CommonUtil.logIfDebug(1, "SHIXPLAYBACK 开始播放实时流 start");
                        deviceHelper.startStream(glRender);
                        CommonUtil.logIfDebug(1, "SHIXPLAYBACK 开始播放实时流 end");
                        // Audio is restarted with the new stream only when the helper reports it
                        // as playing.
                        if (deviceHelper.isAudioPlaying()) {
                            CommonUtil.logIfDebug(1, "SHIXPLAYBACK 开始播放实时音频 start");
                            deviceHelper.startAudio();
                            CommonUtil.logIfDebug(1, "SHIXPLAYBACK 开始播放实时音频 end");
                        }
                        videoStatusView.setVisibility(View.INVISIBLE);
                        playStatusTips.setText(getString(R.string.live_play));
                        loadingLayout.setVisibility(View.VISIBLE);
                        playLiveLayout.setVisibility(View.INVISIBLE);
                        // Any pending tick is removed before the loop restarts, so a single loop
                        // keeps running.
                        uiHandler.removeMessages(MSG_TIME_TICK);
                        uiHandler.obtainMessage(MSG_TIME_TICK).sendToTarget();
                    }
                    break;
                case MSG_START_PLAYBACK:
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK START_PLAY_RECORD1");
                    // Live and any earlier playback are stopped and talk is ended, since talk is
                    // offered only during live. The clock loop stops, so only playback progress
                    // moves the bar.
                    deviceHelper.stopPlayStream();
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK START_PLAY_RECORD11");
                    deviceHelper.stopPlayRecord();
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK START_PLAY_RECORD2");

                    if (deviceHelper.isTalking()) {
                        stopTalking();
                    }
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK START_PLAY_RECORD3");
                    uiHandler.removeMessages(MSG_TIME_TICK);

                    // During playback the play-live button stays visible as the way back to live.
                    playLiveLayout.setVisibility(View.VISIBLE);
                    String playFile = msg.getData().getString(KEY_PLAY_FILE);
                    long playTime = msg.getData().getLong(KEY_PLAY_TIME);
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK START_PLAY_RECORD4");
                    CommonUtil.getProductType(CameraLiveActivity.this, localDevice.getDeviceAPName());
                    // The bundle time is in offset-shifted seconds, and subtracting the offset
                    // gives the value the SDK receives. Example: 5,000 with offset 3,600 is passed
                    // as 1,400.
                    long timeForSDK = playTime - localDevice.getUtcOffset();
                    deviceHelper.startPlayback(glRender, playFile, timeForSDK);
                    CommonUtil.logIfDebug(1, "SHIXPLAYBACK START_PLAY_RECORD5");
                    playStatusTips.setText(getString(R.string.record_play));
                    videoStatusView.setVisibility(View.INVISIBLE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    uiHandler.obtainMessage(MSG_PLAY_STATUS, 1).sendToTarget();
                    break;
            }
        }
    };

    /**
     * Handles device actions; every click is refused with a toast while the device is offline.
     */
    private LiveClickListener clickListener = new LiveClickListener();

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        // The device arrives as a serializable extra; without it the activity finishes before any
        // helper is built.
        localDevice = (LocalDevice) getIntent().getSerializableExtra("device");
        if (localDevice == null) {
            finish();
            return;
        }
        // A device with no handle yet (a camera kept on the phone, listed in account mode) is
        // connected here as a push launch's is.
        isFromPush = getIntent().getBooleanExtra("isFromPush", false) || localDevice.getUserId() <= 0;
        // The helper and its callbacks are set up here, before onCreate starts the stream through
        // it.
        deviceHelper = new DeviceHelper2(this, localDevice);
        if (retPrefs == null) {
            retPrefs = this.getSharedPreferences("shix_ret", Context.MODE_PRIVATE);
        }
        // Stream type saved for this device, or 2 when none was saved.
        int retVal = retPrefs.getInt(("ret_" + localDevice.getDeviceId()), 2);
        deviceHelper.setStreamType(retVal);
        deviceHelper.setListener(this);
        deviceHelper.setPlayRecordCallback(this);
        deviceHelper.setStatusCallback(this);
        //监听设备参数回调
        DeviceSDK.getInstance().setDeviceParamsCallback(this);
        deviceManager = DeviceManager2.getInstance();
        DisplayMetrics metric = this.getResources().getDisplayMetrics();
        // A 16:9 height from the screen width; for example, 1080 px wide gives 607 px.
        videoViewHeight = (int) (metric.widthPixels * 0.5625F);
        // Swipes on the video reach onSwipeStart, onSwipeDone and onSwipeDirection, which drive
        // pan-tilt; onTouch feeds the detector only for device type 16.
        gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViewsAfterInflate() {
        // Action buttons go through LiveClickListener and its online check. Fullscreen, play-live
        // and the top-bar back arrow go to the activity's onClick, and the speak buttons use touch
        // events for press-and-hold talk.
        voiceButton.setOnClickListener(clickListener);
        fullVoiceButton.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);
        fullRecordButton.setOnClickListener(clickListener);
        lockButton.setOnClickListener(clickListener);
        fullLockButton.setOnClickListener(clickListener);

        bottomBar.findViewById(R.id.ivFullScreenShot).setOnClickListener(clickListener);
        findViewById(R.id.ivScreenShot).setOnClickListener(clickListener);
        findViewById(R.id.ivResolution).setOnClickListener(clickListener);
        findViewById(R.id.ivFullResolution).setOnClickListener(clickListener);
        findViewById(R.id.ivMessage).setOnClickListener(clickListener);
        findViewById(R.id.ivFullMessage).setOnClickListener(clickListener);
        speakButton.setOnTouchListener(this);
        fullSpeakButton.setOnTouchListener(this);
        fullScreenButton.setOnClickListener(this);
        glSurfaceView.setOnTouchListener(this);
        playLiveLayout.setOnClickListener(this);

        topBar.findViewById(R.id.ivBack).setOnClickListener(this);

        // A chosen resolution goes straight to the helper; onDestroy saves it per device through
        // getStreamType.
        resolutionPopup.setOnResolutionSelectedListener(new ResolutionPopup.ResolutionSelectListener() {
            @Override
            public void onResolutionSelected(int streamType) {
                deviceHelper.changeStreamType(streamType);
            }
        });
    }

    @Override
    public void recreateWith(Bundle savedInstanceState, boolean quiet) {
        super.recreateWith(savedInstanceState, quiet);
    }

    @Override
    public void initViews() {
        // Binds views and header settings. The fields set here are read by initViewsAfterInflate,
        // initAnimations and initTimeBar.
        setTitleText(localDevice.getDeviceName());
        setBackVisible(true);
        setBackListener(this);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorImageVisible(true);
        setOperatorImage(R.drawable.top_btn_video);
        setOperatorWord(R.string.record_play);
        setOperatorImageOnClickListener(this);

        headerLayout = findViewById(R.id.lyHeader);
        topBar = findViewById(R.id.rlTopBar);
        bottomBar = findViewById(R.id.rlBottomBar);
        loadingLayout = findViewById(R.id.llLoading);

        glSurfaceView = findViewById(R.id.glVideo);
        // One renderer is created and handed to the helper for both live and playback, so both
        // draw to this surface.
        glRender = new GLRender(glSurfaceView);
        glSurfaceView.setRenderer(glRender);
        // Starts at the portrait 16:9 height computed in onPreCreate.
        glSurfaceView.getLayoutParams().height = videoViewHeight;

        voiceButton = findViewById(R.id.ivVoice);
        fullVoiceButton = bottomBar.findViewById(R.id.ivFullVoice);
        recordButton = findViewById(R.id.ivRecord);
        fullRecordButton = bottomBar.findViewById(R.id.ivFullRecord);
        speakButton = findViewById(R.id.ivSpeak);
        fullSpeakButton = findViewById(R.id.ivFullSpeak);

        recordTipsLayout = findViewById(R.id.llRecordTips);
        recordTipsIcon = recordTipsLayout.findViewById(R.id.ivRecordTips);
        recordTimeView = recordTipsLayout.findViewById(R.id.tvRecordTime);
        resolutionPopup = new ResolutionPopup(this);

        glSurfaceView.setFocusable(true);
        glSurfaceView.setClickable(true);
        glSurfaceView.setLongClickable(true);
        timeBar = findViewById(R.id.vTimeBar);
        directionView = findViewById(R.id.ivDirection);
        lockButton = findViewById(R.id.ivLock);
        fullLockButton = findViewById(R.id.ivFullLock);
        messageButton = findViewById(R.id.ivMessage);
        fullMessageButton = findViewById(R.id.ivFullMessage);

        playStatusTips = findViewById(R.id.tvPlayStatusTips);
        videoStatusView = findViewById(R.id.tvVideoStatus);
        middleTimeView = findViewById(R.id.tvMiddleTime);
        playLiveLayout = findViewById(R.id.llPlayLive);
        fullScreenButton = findViewById(R.id.ivFullScreen);

        ((TextView) topBar.findViewById(R.id.tvDeviceName)).setText(localDevice.getDeviceName());

        // Both dialogs are built once here and reused on every show.
        initExitDialog();
        initLeaveMessagePicker();
    }

    /**
     * Start playing live stream after finish creating.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppState.loadCount is 1 while this screen exists and is reset to 0 in onDestroy.
        setStatusBarEnabled(false);
        AppState.loadCount = 1;
        retPrefs = this.getSharedPreferences("shix_ret", Context.MODE_PRIVATE);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)));
        String zoneInfo = "Zone 0-1:" + cal.getTimeInMillis();

        setContentView(R.layout.activity_camera_live);
        // initAnimations needs topBar and bottomBar, and initTimeBar needs the time bar, so both
        // run after the layout is set.
        initAnimations();
        initTimeBar();
        // Opened from a push or with no handle, the device may not be connected yet, so it is created
        // and connected here and live starts on status 204. Otherwise the stream starts at once, muted.
        if (!isFromPush) {
            // Direct launch: the device is taken as already connected, so live starts at once
            // without sound, and the param query supplies the UTC offset, version and battery
            // values.
            isDeviceOnline = true;
            deviceHelper.startStream(glRender);
            muteVoice();

            if (localDevice.isBatDevice()) {
                initHandler(localDevice.getDeviceType());
                sendDeviceMessage(localDevice.getUserId());
            }

            //获取设备版本号以及utc值
            DeviceSDK.getInstance().getDeviceParam(localDevice.getUserId(), KEY_GET_CON);
        } else {
            // The SDK is initialised if needed before the device is created and connected; the
            // stream waits for status 204.
            DeviceSDK deviceSDK = DeviceSDK.getInstance();
            if (!deviceSDK.isInit()) {
                deviceSDK.init("");
            }
            deviceManager.createDevice(localDevice);
            deviceManager.connectDevice(localDevice);
        }

        // Highlights the stored stream type in the resolution popup.
        if (resolutionPopup != null) {
            resolutionPopup.highlightResolution(deviceHelper.getStreamType());
        }
    }

    @Override
    public void onDestroy() {
        CommonUtil.logIfDebug(1, "SHIXAP  deviceHelper.destory() start");
        // The helper is released before the connection opened by this launch is closed.
        deviceHelper.release();
        CommonUtil.logIfDebug(1, "SHIXAP  deviceHelper.destory() end");
        // Only the launches that opened the connection here close it.
        if (isFromPush) {
            CommonUtil.logIfDebug(1, "SHIXAP isFromPush closeDevice start");
            DeviceSDK.getInstance().closeDevice(localDevice.getUserId());
            CommonUtil.logIfDebug(1, "SHIXAP isFromPush closeDevice end");
        }
        // A null token removes every pending message, MSG_TIME_TICK included. The calls after it
        // pass message codes where a token object is expected, so they match only messages whose
        // obj equals the boxed int.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(MSG_PLAY_STATUS);
        uiHandler.removeCallbacksAndMessages(MSG_OFFLINE);
        uiHandler.removeCallbacksAndMessages(MSG_RECORD_TIMER);
        uiHandler.removeCallbacksAndMessages(MSG_DIRECTION);
        uiHandler.removeCallbacksAndMessages(MSG_RESTART_QUERY);

        // The current stream type is saved so the next open of this device uses it; commit writes
        // synchronously.
        SharedPreferences.Editor editor = retPrefs.edit();
        editor.putInt("ret_" + localDevice.getDeviceId(), deviceHelper.getStreamType());
        editor.commit();

        AppState.loadCount = 0;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a return from onPause counts, since the first onResume after creation sees isPaused
        // false. Battery devices rerun the record search while resumeCount is below 2.
        if (isPaused) {
            if (localDevice.isBatDevice() && resumeCount < 2) {
                uiHandler.sendEmptyMessage(MSG_RESTART_QUERY);
            }
            resumeCount++;
        }
        isPaused = false;

        if (this.deviceHelper != null) {
            // Helper callbacks are reset before anything is restarted.
            deviceHelper.resetCallbacks();
        }

        if (wasPlayingAudio) {
            deviceHelper.startAudio();
        }
        if (wasTalking) {
            deviceHelper.startTalk();
        }

        // Live takes priority, so a snapshot with both flags set restarts live only. Playback
        // resumes from the last reported time, shifted so MSG_START_PLAYBACK can unshift it.
        if (wasStreaming) {
            playbackHandler.obtainMessage(MSG_START_LIVE).sendToTarget();
        } else if (wasPlayingRecord) {
            Message msg = playbackHandler.obtainMessage(MSG_START_PLAYBACK);
            Bundle data = new Bundle();
            data.putString(KEY_PLAY_FILE, playFileName);
            data.putLong(KEY_PLAY_TIME, lastPlayTime + localDevice.getUtcOffset());
            msg.setData(data);
            playbackHandler.sendMessage(msg);
        }
        if (orientationListener != null) {
            orientationListener.enable();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The flags are captured first, then each running activity is stopped; onResume replays
        // them.
        isPaused = true;
        uiHandler.removeCallbacksAndMessages(MSG_RESTART_QUERY);
        wasPlayingAudio = this.deviceHelper.isAudioPlaying();
        wasTalking = this.deviceHelper.isTalking();
        wasStreaming = this.deviceHelper.isStreamPlaying();
        wasPlayingRecord = this.deviceHelper.isPlayingBack();

        if (wasPlayingAudio && this.deviceHelper != null) {
            CommonUtil.logIfDebug(1, "SHIXAP  deviceHelper.stopPlayAudio start");
            deviceHelper.stopAudio();
            CommonUtil.logIfDebug(1, "SHIXAP  deviceHelper.stopPlayAudio end");
        }
        if (wasTalking && this.deviceHelper != null) {
            deviceHelper.stopTalk();
        }
        if (wasStreaming && this.deviceHelper != null) {
            CommonUtil.logIfDebug(1, "SHIXAP  deviceHelper.stopPlayVideo start");
            deviceHelper.stopPlayStream();
            CommonUtil.logIfDebug(1, "SHIXAP  deviceHelper.stopPlayVideo end");
        }
        if (wasPlayingRecord && this.deviceHelper != null) {
            deviceHelper.stopPlayRecord();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in fullscreen leaves fullscreen and forces portrait. Clearing portraitSensor keeps
        // the sensor from turning back to landscape until it reads an upright angle. In portrait,
        // the exit dialog asks before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullscreen) {
                isFullscreen = false;
                toggleFullscreen(false);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                portraitSensor = false;
                return true;
            }
            exitDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout follows the orientation actually applied, whether it came from the sensor, a
        // button or the back key.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            toggleFullscreen(false);
            isFullscreen = false;
        } else {
            toggleFullscreen(true);
            isFullscreen = true;
        }
    }

    //region Action handlers

    private void setupOrientationListener() {
        // Maps sensor angles in degrees to requested orientations: 0–57 and 306–359 to portrait,
        // 125–236 to reverse portrait, and 58–124 and 237–305 to sensor landscape; -1 for a flat
        // phone matches no range. Example: 90 sets landscapeSensor and, if portraitSensor is set,
        // switches to landscape.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                int currentScreenOrientation = getRequestedOrientation();

                if ((orientation >= 0 && orientation <= 57) || (orientation >= 306)
                        || (orientation >= 125 && orientation <= 236)) {
                    portraitSensor = true;
                    // Portrait is requested only when the screen is not already portrait and
                    // landscapeSensor allows it.
                    if ((currentScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
                            && (currentScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                            && landscapeSensor) {
                        if (orientation >= 125 && orientation <= 236) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        }
                    }
                } else if ((orientation >= 58 && orientation < 125)
                        || (orientation >= 237 && orientation < 306)) {
                    landscapeSensor = true;
                    // Already in sensor landscape, which lets the system turn between the two
                    // landscape sides, so nothing is requested.
                    if (currentScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                        return;
                    }
                    if (portraitSensor) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
            }
        };
        orientationListener.enable();
    }

    private void initLeaveMessagePicker() {
        // A picker with one option. The selected index is sent through setControlType, and the
        // success toast is shown right after that call.
        leaveMessagePicker = new OptionsPickerView<>(this);
        leaveMessagePicker.setCancelable(true);
        leaveMessageOptions = new ArrayList<>();
        leaveMessageOptions.add(getString(R.string.doorbell_leave_msg_1));
        leaveMessagePicker.setPicker(leaveMessageOptions);
        leaveMessagePicker.setLabels("");
        leaveMessagePicker.setTitle(getString(R.string.doorbell_choose_leave_msg_title));

        leaveMessagePicker.setTitleSize(18);       //设置Title的大小
        leaveMessagePicker.setContentTextSize(16);
        leaveMessagePicker.setTitleColor(R.color.z6);
        leaveMessagePicker.setSubmitColor(R.color.green);

        leaveMessagePicker.setCyclic(false);
        leaveMessagePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                deviceHelper.setControlType(options1);
                if (leaveMessagePicker.isShowing()) {
                    leaveMessagePicker.dismiss();
                }

                showToast(R.string.doorbell_send_msg_success, 1);
            }
        });
    }

    /**
     * In either mode both bars are set GONE and barsHidden is cleared. Entering fullscreen hides
     * the header and the controls row and makes the surface fill its parent; leaving restores them
     * and the 16:9 height.
     */
    private void toggleFullscreen(boolean enabled) {
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        barsHidden = false;

        if (enabled) {
            headerLayout.setVisibility(View.GONE);
            ((View) fullScreenButton.getParent()).setVisibility(View.GONE);
            setStatusBarColor(android.R.color.transparent);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            final FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            glSurfaceView.setLayoutParams(params);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
            ((View) fullScreenButton.getParent()).setVisibility(View.VISIBLE);
            setStatusBarColor(R.color.yellow);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            final FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoViewHeight);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            glSurfaceView.setLayoutParams(params);
        }
    }

    /**
     * Icons and audio change together, so the buttons match isAudioPlaying, which the voice toggle
     * reads.
     */
    private void muteVoice() {
        voiceButton.setImageResource(R.drawable.preview_icon_voice_mute);
        fullVoiceButton.setImageResource(R.drawable.preview_full_icon_voice_mute);
        deviceHelper.stopAudio();
    }

    private void unmuteVoice() {
        voiceButton.setImageResource(R.drawable.icon_voice);
        fullVoiceButton.setImageResource(R.drawable.icon_fullscreen_voice);
        deviceHelper.startAudio();
    }

    /**
     * Talk icons in both layouts change together with the helper's talk state.
     */
    private void startTalking() {
        fullSpeakButton.setImageResource(R.drawable.preview_icon_talk_white_pre);
        speakButton.setImageResource(R.drawable.preview_icon_talk_pre);
        deviceHelper.startTalk();
    }

    private void stopTalking() {
        fullSpeakButton.setImageResource(R.drawable.preview_icon_talk_white);
        speakButton.setImageResource(R.drawable.preview_icon_talk);
        deviceHelper.stopTalk();
    }

    private void showRecordTips() {
        recordTipsLayout.setVisibility(View.VISIBLE);
        // The timer shows 00:00 and gets its first tick after one second; the icon blinks until
        // hideRecordTips.
        Message msg = uiHandler.obtainMessage(MSG_RECORD_TIMER);
        uiHandler.sendMessageDelayed(msg, 1000);
        recordTimeView.setText("00:00");
        recordSeconds = 0;
        recordTipsIcon.startAnimation(blinkAnimation);
    }

    private void hideRecordTips() {
        recordTipsIcon.clearAnimation();
        uiHandler.removeMessages(MSG_RECORD_TIMER);
        recordTipsLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the time bar and queries the record files again.
     */
    private void initTimeBarAndRecords() {
        // Called once the UTC offset arrives, because both the bar range and the search window are
        // computed in shifted seconds.
        initTimeBar();
        queryRecordFiles();
    }

    private void initAnimations() {
        // Fades from 1 to 0 over 500 ms and back, endlessly, for the recording icon.
        blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        blinkAnimation.setDuration(500);
        blinkAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        blinkAnimation.setRepeatCount(AlphaAnimation.INFINITE);

        hideTopBarAnimator = AnimationUtil.slideUpAnimator(topBar, true);
        showTopBarAnimator = AnimationUtil.slideUpAnimator(topBar, false);
        hideBottomBarAnimator = AnimationUtil.slideDownAnimator(bottomBar, true);
        showBottomBarAnimator = AnimationUtil.slideDownAnimator(bottomBar, false);
    }

    private void initTimeBar() {
        // 设置timebar最大可拖动范围
        long endTime = getCurrentTimeSec() * 1000 + 3 * ONE_HOUR_MS;
        // 限制查录像最大范围
        long startTime = endTime - timeBarRangeDays * ONE_DAY_MS;
        // 传入UTC时区便宜值
        timeBar.setUtcOffset(localDevice.getUtcOffset());
        timeBar.initTimeRange(startTime, endTime, endTime);//设置timeBar left/right, current
        timeBar.setOnBarMoveListener(new ScalableTimebarView.OnBarMoveListener() {
            @Override
            public void onBarMoveFinish(long leftTime, long rightTime, long currentValue, boolean reachLimit) {
                // A finished drag is ignored while offline and returns to live at the right limit.
                // Otherwise the file under the cursor is found and its playback is posted after a
                // 500 ms delay.
                isScrubbing = false;
                middleTimeView.setText(timeFormat.format(new Date(currentValue)));
                String moveInfo = "screen left time:" + leftTime + ", screenRightTime:" + rightTime
                        + ", currentTime:" + currentValue;
                if (!isDeviceOnline) {
                    return;
                }
                if (reachLimit) {//时间轴到最大范围，开启播放
                    playbackHandler.obtainMessage(MSG_START_LIVE).sendToTarget();
                    return;
                }

                // start to play record
                deviceHelper.stopPlayStream();
                deviceHelper.stopPlayRecord();

                // Bar value in shifted milliseconds, turned into shifted seconds to match a
                // record's times plus the offset.
                long playTime = currentValue / 1000;
                String playTimeInfo = "playTime:" + playTime;
                String playFileName = null;
                int playIndex = -1;
                for (int i = 0; i < recordFiles.size(); i++) {
                    RecordFile recordFile = recordFiles.get(i);
                    // Record times are compared after adding the offset, and the end is exclusive.
                    // Example: start 1,000 and end 1,600 with offset 3,600 cover 4,600 up to
                    // 5,199, so a cursor at 5,000 matches and one at 5,200 does not.
                    if ((recordFile.getStartTime() + localDevice.getUtcOffset()) <= playTime
                            && (recordFile.getEndTime()) + localDevice.getUtcOffset() > playTime) {
                        playFileName = recordFile.getFileName();
                        playIndex = i;
                        break;
                    }
                }
                CameraLiveActivity.this.playFileIndex = playIndex;

                CameraLiveActivity.this.playFileName = playFileName;
                if (CameraLiveActivity.this.playFileIndex == -1) {
                    //Timebar移动hi两个文件的空白地带时，移向下一个录像文件
                    for (int i = 0; i < recordFiles.size(); i++) {
                        RecordFile curFile = recordFiles.get(i);
                        if (curFile.getStartTime() + localDevice.getUtcOffset() >= playTime
                                && (curFile.getEndTime() + localDevice.getUtcOffset()) <= rightTime / 1000) {
                            playFileIndex = i;
                            CameraLiveActivity.this.playFileName = curFile.getFileName();
                            playTime = curFile.getStartTime() + localDevice.getUtcOffset();
                            break;
                        }
                    }
                    //连下一个文件都没有，无法播放
                    if (playFileIndex == -1) {
                        uiHandler.obtainMessage(MSG_PLAY_STATUS, STATUS_NO_RECORD).sendToTarget();
                        return;
                    }
                }
                String playRecordInfo = "play record time" + playTime
                        + ", utc offset :" + localDevice.getUtcOffset();

                Message msg = playbackHandler.obtainMessage(MSG_START_PLAYBACK);
                Bundle bundle = new Bundle();
                bundle.putString(KEY_PLAY_FILE, CameraLiveActivity.this.playFileName);
                bundle.putLong(KEY_PLAY_TIME, playTime);
                msg.setData(bundle);
                // The delay lets onBarMove, which clears playbackHandler, drop this start if the
                // user drags again.
                playbackHandler.sendMessageDelayed(msg, 500);
            }

            @Override
            public void onBarMove(long leftTime, long rightTime, long currentTime) {
                // Dragging cancels any pending live or playback start and stops the clock and
                // progress updates, so the label follows the finger.
                playbackHandler.removeCallbacksAndMessages(null);
                uiHandler.removeMessages(MSG_TIME_TICK);
                uiHandler.removeMessages(MSG_UPDATE_TIME);
                isScrubbing = true;
                middleTimeView.setText(timeFormat.format(new Date(currentTime)));
            }
        });
        timeBar.setOnBarScaledListener(new ScalableTimebarView.OnBarScaledListener() {
            @Override
            public void onBarScaled(long leftTime, long rightTime, long currentTime) {

            }

            @Override
            public void onBarScaleFinish(long leftTime, long rightTime, long currentTime) {
                isScrubbing = false;
            }
        });
        // Starts the clock loop; a playback start or a drag stops it.
        uiHandler.obtainMessage(MSG_TIME_TICK).sendToTarget();
    }

    //endregion

    //region UI event handlers

    private void initExitDialog() {
        // The Cancel and Exit buttons route to the activity's onClick.
        exitDialog = new Dialog(this, R.style.customDialog);
        exitDialog.setContentView(R.layout.dialog_exit_play);
        exitDialog.findViewById(R.id.tvCancel).setOnClickListener(this);
        exitDialog.findViewById(R.id.tvExit).setOnClickListener(this);
    }

    //endregion

    @Override
    public void onSwipeStart(int swipeType) {
        // Direction feedback is shown only during live on an online device. Swipe types 0, 2, 4
        // and 6 pick the up, down, left and right icons, large ones in fullscreen; for 4 outside
        // fullscreen the default small left icon stays.
        if (!isDeviceOnline || !deviceHelper.isStreamPlaying()) {
            return;
        }
        int resId = R.drawable.preview_icon_left;
        switch (swipeType) {
            case 0:
                resId = isFullscreen ? R.drawable.preview_icon_up_big : R.drawable.preview_icon_up;
                break;
            case 4:
                if (isFullscreen)
                    resId = R.drawable.preview_icon_left_big;
                break;
            case 2:
                resId = isFullscreen ? R.drawable.preview_icon_down_big : R.drawable.preview_icon_down;
                break;
            case 6:
                resId = isFullscreen ? R.drawable.preview_icon_right_big : R.drawable.preview_icon_right;
                break;
        }
        directionView.setImageResource(resId);
        uiHandler.obtainMessage(MSG_DIRECTION, true).sendToTarget();
    }

    @Override
    public void onSwipeDone(int swipeType) {
        // The pan-tilt command is sent when the swipe ends, and the direction icon is hidden even
        // when no command was sent.
        if (isDeviceOnline && deviceHelper.isStreamPlaying()) {
            deviceHelper.controlPtz(swipeType);
        }
        uiHandler.obtainMessage(MSG_DIRECTION, false).sendToTarget();
    }

    @Override
    public void onPlayPosition(int swipeType) {
    }

    @Override
    public void onSwipeDirection(int swipeType) {
        // Same online-and-live gate as onSwipeDone.
        if (isDeviceOnline && deviceHelper.isStreamPlaying()) {
            deviceHelper.controlPtz(swipeType);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivOperator:
                // Opens the record search screen with the device's user id and UTC offset.
                Intent searchIntent = new Intent(this, RecordFileSearchActivity.class);
                searchIntent.putExtra("userId", localDevice.getUserId());
                searchIntent.putExtra("deviceUTCOffset", localDevice.getUtcOffset());
                startActivity(searchIntent);
                break;
            case R.id.tvCancel:
                exitDialog.dismiss();
                break;
            case R.id.ivBack:
            case R.id.ivFullScreen:
                // The top-bar back arrow and the fullscreen button both toggle fullscreen. After
                // entering, landscapeSensor is false, so the sensor will not return to portrait
                // until it reads a landscape angle; after leaving, portraitSensor is false the
                // other way round.
                isFullscreen = !isFullscreen;
                toggleFullscreen(isFullscreen);
                setRequestedOrientation(
                        isFullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                portraitSensor = isFullscreen;
                landscapeSensor = (!portraitSensor);
                break;
            case R.id.lyBack:
                exitDialog.show();
                break;
            case R.id.tvExit:
                // All pending messages are dropped before leaving, so nothing posts into the
                // finishing screen; CLEAR_TOP brings MainActivity to the top.
                uiHandler.removeCallbacksAndMessages(null);
                playbackHandler.removeCallbacksAndMessages(null);
                cancelDelayedMessages();
                exitDialog.dismiss();
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.llPlayLive:
                // The play-live button works only while online.
                if (isDeviceOnline) {
                    playbackHandler.obtainMessage(MSG_START_LIVE).sendToTarget();
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.glVideo:
                // Only device type 16 gets swipe control; a gesture the detector consumes ends
                // handling here.
                if (localDevice.getDeviceType() == 16) {
                    if (gestureDetector.onTouchEvent(motionEvent)) {
                        return true;
                    }
                }
                // In fullscreen, lifting the finger runs the bar slide animations and flips
                // barsHidden.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!isFullscreen) {
                        return true;
                    }
                    if (barsHidden) {
                        showTopBarAnimator.start();
                        showBottomBarAnimator.start();
                    } else {
                        hideTopBarAnimator.start();
                        hideBottomBarAnimator.start();
                    }
                    barsHidden = !barsHidden;
                }
                break;
            case R.id.ivFullSpeak:
            case R.id.ivSpeak:
                // Press-and-hold talk: down starts talking if live is playing, and up stops it.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    stopTalking();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!deviceHelper.isStreamPlaying()) {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return true;
                    }
                    startTalking();
                }
                break;
        }
        // Every touch on these views is consumed.
        return true;
    }

    @Override
    public void onDeviceP2PModeChanged(long userId, int mode) {
    }

    @Override
    public void onDeviceStatusChanged(long userId, int status) {
        // Statuses 5, 7, 8, 200 and 203 mark the device offline and stop the clock. Status 204
        // marks it online and starts live. Other codes are ignored.
        switch (status) {
            case 5:
            case 200:
            case 7:
            case 8:
            case 203:
                isDeviceOnline = false;
                uiHandler.obtainMessage(MSG_OFFLINE).sendToTarget();
                uiHandler.removeMessages(MSG_TIME_TICK);
                break;
            case 204:
                isDeviceOnline = true;
                playbackHandler.obtainMessage(MSG_START_LIVE).sendToTarget();
                if (deviceHelper.isAudioPlaying())
                    deviceHelper.startAudio();

                //重连之后再次获取设备参数
                DeviceSDK.getInstance().getDeviceParam(userId, KEY_GET_CON);

                if (localDevice.isBatDevice()) {
                    cancelDelayedMessages();
                    sendDeviceMessage(localDevice.getUserId());
                }
                break;
        }
    }

    /**
     * Parameter type of the combined query whose JSON result carries the tz, version, battery,
     * alarm and product fields.
     */
    private static final int KEY_GET_CON = 9985;

    @Override
    public void onGetParamsResult(long userId, long paramType, String param) {
        String paramsInfo = "[onGetParamsResult] paramType:" + paramType + ", param:\n"
                + param;
        // Results of other types or for other devices are ignored.
        if (paramType == KEY_GET_CON && localDevice.getUserId() == userId) {
            JSONObject devParamValue = JSON.parseObject(param);
            // tz is in seconds, the unit used everywhere the offset is added to timestamps.
            localDevice.setUtcOffset(devParamValue.getIntValue("tz"));

            String[] timeZones = TimeZone.getAvailableIDs(localDevice.getUtcOffset() * 1000);
            // From here on the formatter prints shifted times without adding the phone's zone on
            // top.
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String deviceVersion = devParamValue.getString("sys_ver");
            int batteryCapacity = devParamValue.getIntValue("batcapacity");
            localDevice.setDeviceVersion(deviceVersion);
            localDevice.setBattery(batteryCapacity);
            localDevice.setAlarmNum(devParamValue.getIntValue("alarmunread"));
            localDevice.setUtcOffset(devParamValue.getIntValue("tz"));
            localDevice.setMcuVersion(devParamValue.getString("mcuversion"));
            int productType = devParamValue.getIntValue("product_type");
            int productModel = devParamValue.getIntValue("product_model");
            // Product type and model are stored under the device's AP name.
            CommonUtil.saveProductTypeAndMode(this, localDevice.getDeviceAPName(), productType,
                    productModel);

            CommonUtil.logInternal(1,
                    "SHIXTYPE product_type:" + productType + "  product_model:" + productModel
                            + "  APname:" + localDevice.getDeviceAPName());

            // The bar and the search depend on the offset just stored, so both are redone on the
            // UI thread.
            runOnUiThread(() -> {
                initTimeBarAndRecords();
            });
        }
    }

    @Override
    public void onSetParamsResult(long userId, long paramType, int result) {
    }

    private void queryRecordFiles() {
        // Seven days back from device now, in shifted seconds.
        long startTime = getCurrentTimeSec() - 7 * 24 * 3600;
        long endTime = getCurrentTimeSec();
        deviceHelper.searchRecordFiles(startTime, endTime, this);
    }

    @Override
    public void onSearchRecordFileResult(long userId, List<RecordFile> results) {
        String resultInfo = "onSearchRecordFileResult, file size:" + results.size();
        // Results that arrive while paused are dropped; onResume may queue a new search.
        if (isPaused) {
            return;
        }
        if (CollectionUtils.isEmpty(results)) {
            // Empty results: battery devices retry after three seconds while resumeCount is below
            // 2. Each empty result counts, so counts 0 and 1 retry and 2 stops.
            if (localDevice.isBatDevice() && resumeCount < 2) {
                uiHandler.sendEmptyMessageDelayed(MSG_RESTART_QUERY, 3000);
            }
            resumeCount++;
            return;
        }

        RecordFile lastFile = results.get(results.size() - 1);
        String lastFileInfo = "Last file, fileName:" + lastFile.getFileName() + ", startTime:"
                + lastFile.getStartTime() + ", endTime:" + lastFile.getEndTime();
        for (RecordFile item : results) {
            // Files reporting end 0 get no clip but stay in recordFiles.
            if (item.getEndTime() == 0) {
                continue;
            }
            timeClips.add(
                    new TimeClip(item.getStartTime() * 1000, item.getEndTime() * 1000, item.getFileType()));
        }
        // The list is replaced so its indexes match the newest search, which onBarMoveFinish and
        // onPlayStatusChanged rely on.
        recordFiles.clear();
        recordFiles.addAll(results);
        String clipsInfo = "recordDataList size:" + timeClips.size();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timeBar.setRecordDataExistTimeClipsList(timeClips);
            }
        });
    }

    @Override
    public void onPlayTimeChanged(long userId, long timestamp, String fileName) {
        String playTimeInfo = "onPlayTimeChanged, fileName:" + fileName
                + ", time:" + timestamp;
        //排除SDK不完整的数据
        if (timestamp < 100000) {
            return;
        }

        // Raw time and file name are kept even while dragging, so onResume can restart from here.
        lastPlayTime = timestamp;
        playFileName = fileName;
        if (isScrubbing) {
            return;
        }
        // At most one bar update per second. Example: after a post at 0 ms, a callback at 400 ms
        // is skipped and one at 1,000 ms posts.
        if (System.currentTimeMillis() - lastTimeUpdateMs >= 1000) {
            if (playFileName != null && playFileName.equalsIgnoreCase(fileName)) {
                // Converted to shifted milliseconds: 1,400 s with offset 3,600 becomes 5,000,000
                // ms.
                uiHandler.obtainMessage(MSG_UPDATE_TIME,
                        (timestamp + localDevice.getUtcOffset()) * 1000).sendToTarget();
            }
            lastTimeUpdateMs = System.currentTimeMillis();
        }
    }

    @Override
    public void onPlayStatusChanged(long userId, long statusCode, String fileName) {
        CommonUtil.logIfDebug(1, "SHIXPLAYBACK onPlayStatusChanged, userId:" + userId + ", fileName:" + fileName
                + ", status:" + statusCode);
        // Callbacks for other devices are ignored.
        if (userId != localDevice.getUserId()) {
            return;
        }
        // Status 1 hides the loader, 2 moves to the next file or back to live after the last one,
        // and 3 shows the error and stops playback. Example: index 2 of 4 files plays index 3, and
        // index 3 of 4 returns to live.
        switch ((int) statusCode) {
            case 1:
                uiHandler.obtainMessage(MSG_PLAY_STATUS, STATUS_LOADED).sendToTarget();
                break;
            case 2:
                if (recordFiles.size() > playFileIndex + 1) {
                    playFileIndex++;
                    RecordFile nextFile = recordFiles.get(playFileIndex);
                    playFileName = nextFile.getFileName();
                    Message msg = playbackHandler.obtainMessage(MSG_START_PLAYBACK);
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_PLAY_FILE, playFileName);
                    // The file start time gets the offset added, because MSG_START_PLAYBACK
                    // subtracts it again.
                    bundle.putLong(KEY_PLAY_TIME, nextFile.getStartTime() + localDevice.getUtcOffset());
                    msg.setData(bundle);
                    msg.sendToTarget();
                } else {
                    playbackHandler.obtainMessage(MSG_START_LIVE).sendToTarget();
                }
                break;
            case 3:
                uiHandler.obtainMessage(MSG_PLAY_STATUS, STATUS_ERROR).sendToTarget();
                deviceHelper.stopPlayRecord();
                break;
        }
    }

    private long getCurrentTimeSec() {
        String timeInfo = "getCurrentTimeSec(): System:" + System.currentTimeMillis() / 1000
                + ", utc offset:" + localDevice.getUtcOffset();
        // Phone UTC seconds plus the device offset: the device's wall clock expressed as if it
        // were UTC, which timeFormat in UTC prints as device time.
        return System.currentTimeMillis() / 1000 + localDevice.getUtcOffset();
    }

    @Override
    public void onInitComplete() {
        // The helper reports init complete, so the loader is hidden.
        uiHandler.obtainMessage(MSG_PLAY_STATUS, STATUS_LOADED).sendToTarget();
    }

    /**
     * Millisecond spans used for the time bar range.
     */
    private static long ONE_MINUTE_MS = 60 * 1000;
    private static long ONE_HOUR_MS = 60 * ONE_MINUTE_MS;
    private static long ONE_DAY_MS = 24 * ONE_HOUR_MS;

    /**
     * Click handler shared by the portrait and fullscreen copies of each action button.
     */
    public class LiveClickListener implements View.OnClickListener {
        private LiveClickListener() {
        }

        @Override
        public void onClick(View view) {
            if (!isDeviceOnline) {
                showToast(R.string.device_offline, 1);
                return;
            }

            switch (view.getId()) {

                case R.id.ivSpeak:
                case R.id.ivFullSpeak:

                    // Talk is offered only while live is playing.
                    if (!deviceHelper.isStreamPlaying()) {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return;
                    }

                    if (deviceHelper.isTalking()) {
                        stopTalking();
                    } else {
                        startTalking();
                    }

                    break;
                case R.id.ivVoice:
                case R.id.ivFullVoice:

                    if (deviceHelper.isAudioPlaying()) {
                        muteVoice();
                    } else {
                        unmuteVoice();
                    }

                    break;
                case R.id.ivRecord:
                case R.id.ivFullRecord:

                    // Recording, snapshots and resolution changes are refused during playback.
                    if (deviceHelper.isPlayingBack()) {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return;
                    }

                    // Toggles by helper state, keeping both icons and the timer overlay in step.
                    if (deviceHelper.isRecording()) {
                        recordButton.setImageResource(R.drawable.icon_record);
                        fullRecordButton.setImageResource(R.drawable.icon_fullscreen_movie);
                        deviceHelper.stopRecordVideo();
                        hideRecordTips();
                    } else {
                        recordButton.setImageResource(R.drawable.preview_icon_movie_stop);
                        fullRecordButton.setImageResource(R.drawable.preview_full_icon_movie_stop);
                        deviceHelper.startRecording();
                        showRecordTips();
                    }

                    break;
                case R.id.ivScreenShot:
                case R.id.ivFullScreenShot:
                    if (deviceHelper.isPlayingBack()) {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return;
                    }

                    // A failed capture is ignored and no message is shown.
                    try {
                        deviceHelper.takePicture();
                    } catch (Exception ex) {
                    }

                    break;
                case R.id.ivResolution:
                    if (deviceHelper.isPlayingBack()) {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return;
                    }

                    int[] targetLocation = new int[2];
                    view.getLocationInWindow(targetLocation);
                    // Dropped below the button and centred: x offset = half the button width minus
                    // half the popup width, so a 100 px button and a 300 px popup give -100.
                    resolutionPopup.showAsDropDown(view,
                            view.getWidth() / 2 - resolutionPopup.getWidth() / 2, 0);
                    break;
                case R.id.ivFullResolution:
                    if (deviceHelper.isPlayingBack()) {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return;
                    }

                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    // Fullscreen: absolute position, centred on the button and placed 70 dp plus
                    // the popup's height above the bottom of the screen.
                    int x = location[0] + view.getWidth() / 2 - resolutionPopup.getWidth() / 2;
                    int y =
                            view.getResources().getDisplayMetrics().heightPixels - DisplayUtils
                                    .dp2px(CameraLiveActivity.this, 70) - resolutionPopup.getHeight();
                    resolutionPopup.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
                    break;
                case R.id.ivLock:
                case R.id.ivFullLock:

                    // When touchEnabled is true, this press disables audio and shows the locked
                    // icons; the flag flips afterwards.
                    if (touchEnabled) {
                        lockButton.setImageResource(R.drawable.icon_lock);
                        fullLockButton.setImageResource(R.drawable.icon_fullscreen_lock);
                        deviceHelper.setAudioEnabled(false);
                    } else {
                        lockButton.setImageResource(R.drawable.icon_unlock);
                        fullLockButton.setImageResource(R.drawable.icon_fullscreen_unlock);
                        deviceHelper.setAudioEnabled(true);
                    }
                    touchEnabled = !touchEnabled;
                    break;
                case R.id.ivMessage:
                case R.id.ivFullMessage:
                    // Opens the leave-message picker built in initLeaveMessagePicker.
                    leaveMessagePicker.show();
                    break;
            }
        }
    }
}
