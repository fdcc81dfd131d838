/*
 * Plays back a device recording in full-screen or portrait layout, with a one-second progress
 * counter, seeking, play/pause and speed control, audio, snapshot and recording buttons. The two
 * static startActivity overloads pack the extras. onCreate reads them in initData, builds the
 * presenters and asks the cloud-and-SD presenter for playback info in resumeData. That presenter
 * calls back into handleCloudStartVideo or handleSDStartVideo, which start the video presenter.
 * Its RUNNING state in showVideoState then starts the refreshUIHandler tick that advances videNow,
 * the seek bar and the elapsed-time label. Pause and speed changes go to the device as JSON
 * commands through contrDev.
 */
package com.velravik.video.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velravik.player.SPlayer;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.BaseVideoActivity;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.view.ICloudSdPlayView;
import com.velravik.video.device.view.IPlayerGestureView;
import com.mycam.cam.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import app.device.session.UniqueId;
import app.device.model.CloudPlayback2;
import app.device.model.SdRecordGroup;
import app.device.listener.MediaStateListener;
import app.device.listener.StreamState;
import app.device.listener.TimeoutRetryListener;
import touch.ScreenType;
import app.camera.CommonUtil;
import app.camera.AppState;
import app.util.StatusBarUtil;
import app.device.TimeFormatUtil;

import rx.Subscriber;

/**
 * Acts as the playback view for the presenters and as the touch listener for the three bottom
 * buttons; touch events are funnelled through onTouch into touchView.
 */
public class RecordActivity extends BaseVideoActivity implements
        ICloudSdPlayView, View.OnTouchListener, IPlayerGestureView {

    private static final String TAG = "----RecordActivity";
    private LinearLayout ll_video_l, ll_pic_l, ll_audio_l;
    private ImageView im_video_l, im_pic_l, im_audio_l;
    private TextView tv_video_l, tv_pic_l, tv_audio_l;
    private Button btn_play, btn_quck;
    public Button back;
    public TextView title;
    private TextView tv_playtime, tv_alltime;
    private SeekBar playSeekBar;
    public SPlayer splayer;
    /**
     * Formats the title; its zone is set to UTC in onCreate because the device offset is added by
     * hand before formatting.
     */
    private SimpleDateFormat fileNameFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    public com.velravik.sdk.platform.entity.device.Device dnSHIXDevice = null;
    private Button btn_full;
    private LinearLayout player_operate;
    /**
     * Chooses which presenter request resumeData makes: cloud by time, SD by time, or cloud by
     * push message.
     */
    public VideoDataType dataType;
    public String device_id;
    /**
     * Record start in seconds; it is multiplied by 1000 wherever a millisecond value is needed.
     */
    public long timestamp;
    /**
     * videlen is the record length and videNow the elapsed position, both in seconds, since the
     * tick adds one per 1000 ms message.
     */
    public int videlen, videNow;
    public PushMsg pushMsg;
    /**
     * Current speed mode sent to the device; onPlaySpeedClick cycles it through 0, 2, 3 and 4
     * only.
     */
    private int PlayMode = 0;
    private boolean isPlayOrPause = false;
    /**
     * While false the one-second tick neither advances nor reschedules; it is cleared when a seek
     * starts and set again when the stream reports RUNNING.
     */
    private boolean isEndChange = true;
    private boolean isHideSeek = false;
    /**
     * Offset in seconds added to the record time for the title; initData replaces this default
     * with the stored per-device value.
     */
    private int shixUtcOffset = (8 * 3600);

    private final int TIMECOUNT = 0;
    /**
     * Seek target in seconds; showVideoState copies it into videNow so the counter resumes from
     * the seek point rather than from zero.
     */
    public int PlayTime = 0;

    private Handler refreshUIHandler = new Handler() {
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public void handleMessage(Message msg) {
            // Each TIMECOUNT message advances the position by one second and posts the next, so
            // exactly one chain should be pending; handleSDStartVideo removes any pending message
            // before a new start.
            switch (msg.what) {
                case TIMECOUNT:
                    // With isEndChange false the message is dropped without rescheduling, which
                    // halts the chain until showVideoState posts a fresh one.
                    if (!isEndChange)
                        ;
                    else {
                        videNow++;
                        // The end check runs before the division, so a zero videlen stops on the
                        // first tick (videNow 1 > 0) instead of dividing by zero.
                        if (videNow > videlen) {
                            refreshUIHandler.removeMessages(TIMECOUNT);
                            if (isPlay) {
                                // Past the end the stream is stopped only if it is still marked as
                                // playing.
                                videoPresenter.stopVideoData();
                                videoPresenter.stopVideo(false);
                            }
                        } else {
                            // Integer percentage for the 0–100 seek bar, e.g. videNow 30 of
                            // videlen 120 gives 3000 / 120 = 25.
                            int progress = videNow * 100 / videlen;
                            CommonUtil.logLevel6(1, "TIMECOUNT:" + videNow);
                            playSeekBar.setProgress(progress);

                            tv_playtime.setText(TimeFormatUtil
                                    .formatTime(videNow));

                            refreshUIHandler.sendEmptyMessageDelayed(TIMECOUNT,
                                    1000);
                        }
                    }
                    break;

            }
        }

    };

    public ICloudAndSDPresenter cloudAndSDPresenter;
    public String sys_ver = "";

    /**
     * Sends one control pair to the device over the SDK's extend-data channel, logging the
     * response code or the error; the work runs in onPreExecute, and doInBackground and
     * onPostExecute do nothing.
     */
    private void contrDev(int param, int value) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            public void onPreExecute() {
                // The pair is serialised as a JSON object with keys "param" and "value" and
                // appended after the query-style prefix.
                Map<String, Integer> basicInfo = new HashMap<>();
                basicInfo.put("param", param);
                basicInfo.put("value", value);

                String cmd = String.format("camera_control.cgi?user=%s&pwd=%s&", "admin", "YOUR_PASSWORD") + JSON.toJSONString(basicInfo);

                // Channel 1 is used and the command string goes out as raw bytes in the platform
                // default charset.
                SendExtendDataRequest request = new SendExtendDataRequest();
                request.setCh_no(1);
                request.setData(cmd.getBytes());
                // Uses dnSHIXDevice, which onCreate only assigns when AppState.maxDevices is 1.
                Velravik.get().getDeviceSdk().command()
                        .sendExtendData(dnSHIXDevice.getCmdDeviceInfo(), request)
                        .subscribe(new Subscriber<BaseCmdResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                CommonUtil.logLevel4(1, "SHIXINFO onError e=" + e.getMessage());
                            }

                            @Override
                            public void onNext(BaseCmdResponse baseCmdResponse) {
                                CommonUtil.logLevel4(1, "SHIXINFO   send " + baseCmdResponse.getCode());

                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
            }

            @Override
            public Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {

            }
        }.execute();
    }

    /**
     * Reads the launch extras. Intents from the push-message overload carry no timestamp or
     * videlen, so both become 0 here.
     */
    private void initData() {
        // 路径 参数
        device_id = getIntent().getStringExtra("device_id");
        dataType = (VideoDataType) getIntent().getSerializableExtra(
                "data_type");
        timestamp = getIntent().getLongExtra("timestamp", 0);
        videlen = getIntent().getIntExtra("videlen", 0);
        pushMsg = (PushMsg) getIntent().getSerializableExtra(
                "push_msg");

        // VideoPresenter is given splayer, so initView must have run first; onCreate calls
        // initView, then initData, then resumeData.
        videoPresenter = new VideoPresenter(this, dataType, splayer);

        cloudAndSDPresenter = new CloudAndSdPresenter(this, dataType);

        // The default 28800 equals the field's initial 8 * 3600 seconds.
        shixUtcOffset = CommonUtil.getCommonInt(RecordActivity.this, "common.tz" + device_id, 28800);

        sys_ver = CommonUtil.getCommonString(RecordActivity.this, "commonSYSVER" + device_id, "");
        // Only versions containing one of the two substrings are inspected; every other value,
        // including the empty default, just logs.
        if (sys_ver.length() > 3 && (sys_ver.indexOf("51.1.18") >= 0 || sys_ver.indexOf("51.1.26") >= 0)) {
            // For example "51.1.18.1.27" splits on dots into five fields, fields 3 and 4 are 1 and
            // 27, and the seek row is hidden; a non-numeric field makes parseInt throw.
            String[] versionFields = sys_ver.split("\\.");
            if (versionFields.length > 4) {
                int iV1 = Integer.parseInt(versionFields[3]);
                int iV2 = Integer.parseInt(versionFields[4]);

                if (iV1 == 1 && iV2 == 27) {
                    isHideSeek = true;
                }
            }
        } else {
            CommonUtil.logLevel6(1, "SHIXSYS  null");
        }
    }

    /**
     * Binds the player and background views and attaches listeners that only log connection
     * retries, timeouts and media state changes.
     */
    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        splayer = findViewById(R.id.splayer);
        flyBg = findViewById(R.id.flyBg);
        llyMainBg = findViewById(R.id.llyMainBg);
        splayer.setOnConnectListener(new TimeoutRetryListener() {

            @Override
            public void onRetry(int i) {
                CommonUtil.logLevel6(1, "onRetry:" + i);
            }

            @Override
            public void onTimeout(int i) {
                CommonUtil.logLevel6(1, "onTimeout:" + i);
            }
        });

        splayer.setOnMediaStateChangedListener(new MediaStateListener() {
            @Override
            public void onAudioStateChanged(UniqueId uniqueId, StreamState streamState) {
                CommonUtil.logLevel6(1, "onAudioStateChanged:" + streamState);
            }

            @Override
            public void onCaptureStateChanged(UniqueId uniqueId, StreamState streamState) {
                CommonUtil.logLevel6(1, "onCaptureStateChanged:" + streamState);
            }

            @Override
            public void onTalkStateChanged(UniqueId uniqueId, StreamState streamState) {
                CommonUtil.logLevel6(1, "onTalkStateChanged:" + streamState);
            }

            @Override
            public void onVideoRecordStateChanged(UniqueId uniqueId, StreamState streamState) {
                CommonUtil.logLevel6(1, "onVideoRecordStateChanged:" + streamState);
            }

            @Override
            public void onVideoStateChanged(UniqueId uniqueId, StreamState streamState) {
                CommonUtil.logLevel6(1, "onVideoStateChanged:" + streamState);
            }
        });
    }

    /**
     * True only for a non-null message whose non-empty record path contains "clips";
     * showVideoState then schedules the screen to close.
     */
    private boolean isClipsMsg(PushMsg pushMsg) {
        if (pushMsg != null) {
            String path = pushMsg.getRecordPath();
            if (!TextUtils.isEmpty(path) && path.contains("clips")) {
                return true;
            }
        }

        return false;
    }

    /**
     * resume工作
     */
    private void resumeData() {
        // 获取屏幕尺寸
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The screen width in pixels and a 16:9 ratio size the player for a single-view layout.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        videoPresenter.setData(device_id);
        cloudAndSDPresenter.setData(device_id);
        videoPresenter.initPlay(dm.widthPixels, 16f / 9, ScreenType.One);

        CommonUtil.logLevel5(1, "SHIXSD dataType:" + dataType);
        // Cloud lookups receive the timestamp as stored, SD lookups receive it in milliseconds,
        // and CLOUD_SINGLE uses the push message instead of a time. Any other type requests
        // nothing.
        if (dataType == VideoDataType.CLOUD) {
            cloudAndSDPresenter.getCloudPlayerInfo(timestamp, 1);

        } else if (dataType == VideoDataType.DISK) {
            cloudAndSDPresenter
                    .getSDPlayerInfo(timestamp * 1000, 1);
        } else if (dataType == VideoDataType.CLOUD_SINGLE) {
            cloudAndSDPresenter.getCloudPlayerInfoByPushMsg(pushMsg);
        }

        // Fisheye devices get an extra placement step, which currently has an empty body.
        Device device = DeviceCache.getInstance().getDevice(device_id);
        boolean isFish = DeviceHelper.isFishDevice(device);
        if (isFish) {
            initFishLocation();
        }
    }

    private void initFishLocation() {

    }

    /**
     * Launch form for a push message; the receiver reads timestamp and videlen as 0.
     */
    public static void startActivity(Context context, String deviceId,
                                     VideoDataType dataType, PushMsg pushMsg) {
        Intent intent = new Intent();
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_type", dataType);
        intent.putExtra("push_msg", pushMsg);
        intent.setClass(context, RecordActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String deviceId,
                                     VideoDataType dataType, long timestamp, long videLen) {
        Intent intent = new Intent();
        intent.setClass(context, RecordActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_type", dataType);
        intent.putExtra("timestamp", timestamp);
        // The length is narrowed to int because initData reads it with getIntExtra.
        intent.putExtra("videlen", (int) videLen);
        context.startActivity(intent);
    }

    // 切换至全屏显示或切换至非全屏显示
    public boolean isFullscreen = false;


    // 点击全屏按钮后的操作
    private void toggleFullscreenClick(View v) {
        // Only the requested orientation changes here; the layout itself is rebuilt in
        // onConfigurationChanged when the rotation arrives.
        if (!isFullscreen) {// (true)全屏
            toggleFullscreen(true);
            isFullscreen = true;
        } else {// (false)非全屏
            toggleFullscreen(false);
            isFullscreen = false;
        }
    }

    // 全屏显示
    private void toggleFullscreen(boolean isFullscreen) {
        CommonUtil.logInternal(1, "ZHAOGENGHUAI toggleFullscreen isFullscreen:" + isFullscreen);
        if (isFullscreen) { // 转换成全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else { // 转换成非全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

    }

    private FrameLayout flyBg;
    private LinearLayout llyMainBg;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources, not from newConfig, and sets
        // isFullscreen to match, so the flag also follows rotations not started by the button.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById(R.id.title_ly).setVisibility(View.VISIBLE);
            isFullscreen = false;
            setStatusBarColor(R.color.white);
            btn_full.setText(R.string.n_play_full);
            player_operate.setBackgroundColor(getResources().getColor(R.color.white));
            player_operate.setVisibility(View.VISIBLE);


            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            findViewById(R.id.rl_seek).setBackgroundColor(getResources().getColor(R.color.white));

            // Portrait keeps the player at 9/16 of the screen width, e.g. 1080 px wide gives (int)
            // 607.5 = 607 px, lifted by a 50 dp bottom margin.
            int height = (int) (getResources().getDisplayMetrics().widthPixels * 0.5625f);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.CENTER;
            params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_50);


            splayer.setLayoutParams(params);

            flyBg.setBackground(getResources().getDrawable(R.drawable.n_play_bg));
        } else {

            // Landscape hides the title and controls, blacks out the backgrounds and lets the
            // player fill the window with no margin.
            findViewById(R.id.title_ly).setVisibility(View.GONE);
            player_operate.setBackgroundColor(getResources().getColor(R.color.transcolor));
            player_operate.setVisibility(View.GONE);
            llyMainBg.setBackgroundColor(getResources().getColor(R.color.black));

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            findViewById(R.id.rl_seek).setBackgroundColor(getResources().getColor(R.color.transcolor));

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setStatusBarColor(17170445);
            btn_full.setText(R.string.n_play_sport);
            isFullscreen = true;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            params.bottomMargin = 0;

            splayer.setLayoutParams(params);
            flyBg.setBackground(getResources().getDrawable(R.drawable.black_color));

        }


    }

    private AudioManager audioManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is kept on for the whole lifetime of this screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 屏幕常亮
        setStatusBarColor(R.color.white);
        setContentView(R.layout.activity_video);
        isHideSeek = false;
        videNow = 0;
        isFullscreen = false;
        isPlayOrPause = false;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // UTC formatting stops the phone's own zone from being added on top of shixUtcOffset.
        fileNameFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        btn_full = findViewById(R.id.btn_full);
        btn_full.setOnClickListener(v -> toggleFullscreenClick(v));
        // The device used for control commands comes from the shared AppState list only when there
        // is exactly one device.
        if (AppState.maxDevices == 1) {
            dnSHIXDevice = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
        }
        ll_video_l = findViewById(R.id.ll_video_l);
        ll_pic_l = findViewById(R.id.ll_pic_l);
        ll_audio_l = findViewById(R.id.ll_audio_l);

        im_video_l = findViewById(R.id.im_video_l);
        im_pic_l = findViewById(R.id.im_pic_l);
        im_audio_l = findViewById(R.id.im_audio_l);

        tv_video_l = findViewById(R.id.tv_video_l);
        tv_pic_l = findViewById(R.id.tv_pic_l);
        tv_audio_l = findViewById(R.id.tv_audio_l);

        btn_play = findViewById(R.id.btn_play);
        btn_quck = findViewById(R.id.btn_quck);

        tv_playtime = findViewById(R.id.tv_playtime);
        tv_alltime = findViewById(R.id.tv_alltime);

        player_operate = findViewById(R.id.player_operate);

        btn_play.setOnClickListener(v -> onPlayPauseClick(v));
        btn_quck.setOnClickListener(v -> onPlaySpeedClick(v));
        ll_video_l.setOnTouchListener(this);
        ll_pic_l.setOnTouchListener(this);
        ll_audio_l.setOnTouchListener(this);

        // isHideSeek is checked only after initData, which is where it can become true.
        initView();
        initData();
        resumeData();

        if (isHideSeek) {
            findViewById(R.id.rl_seek).setVisibility(View.GONE);
        }
        // The total time label shows videlen as passed in the intent, 0 for the push-message
        // launch.
        tv_alltime.setText(TimeFormatUtil.formatTime(videlen));
        if (title != null) {
            // Both parts are turned into milliseconds before formatting, e.g. timestamp 0 with
            // offset 28800 shows "1970-01-01 08:00:00".
            title.setText("" + fileNameFormat.format((timestamp * 1000 + shixUtcOffset * 1000)));
        }
        playSeekBar = findViewById(R.id.playback_seekbar);
        // The bar runs 0–100 so both the tick and the seek handler treat progress as a percentage
        // of videlen.
        playSeekBar.setMax(100);
        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // The percentage maps back to seconds, e.g. progress 95 of videlen 300 gives 285;
                // 300 - 285 = 15 < 20 so it becomes 280; with videlen 100 and progress 99, 99
                // becomes 97.
                PlayTime = (progress * videlen) / 100;
                // keep the seek target a little before the end of the record
                if (videlen > 200) {
                    if (videlen - PlayTime < 20) {
                        PlayTime = videlen - 20;
                    }
                } else {
                    if (videlen - PlayTime < 3) {
                        PlayTime = videlen - 3;
                    }
                }

                // Seeking restarts playback: the current stream stops and SD playback info is
                // requested at the seek time in milliseconds, whose reply arrives in
                // handleSDStartVideo.
                videoPresenter.stopVideoData();
                videoPresenter.stopVideo(false);
                cloudAndSDPresenter.getSDPlayerInfo((timestamp + PlayTime) * 1000, 1);
                // The tick stays frozen until the new stream reports RUNNING, so the label keeps
                // the seek time just set below.
                isEndChange = false;
                tv_playtime.setText(TimeFormatUtil.formatTime(PlayTime));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Freezes the tick while the thumb is dragged so it does not overwrite the user's
                // position.
                isEndChange = false;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

            }
        });
    }

    /**
     * isPlayOrPause true means the device is currently paused, so this click resumes by sending the
     * current speed mode. Otherwise the click pauses with value 1, the one speed mode the cycle skips.
     */
    private void onPlayPauseClick(View v) {
        if (isPlayOrPause) {
            btn_play.setText(R.string.Pause);
            // Command 46 carries the speed mode; resuming resends PlayMode, so a speed chosen
            // before pausing survives.
            contrDev(46, PlayMode);
        } else {
            btn_play.setText(R.string.Play);
            contrDev(46, 1);
        }
        isPlayOrPause = !isPlayOrPause;

    }

    /**
     * Cycles 0 → 2 → 3 → 4 → 0, any other value resetting to 0, then sends the new mode with
     * command 46 and shows ×1, ×2, ×4 or ×8.
     */
    private void onPlaySpeedClick(View v) {
        if (PlayMode == 0) {
            PlayMode = 2;
        } else if (PlayMode == 2) {
            PlayMode = 3;
        } else if (PlayMode == 3) {
            PlayMode = 4;
        } else {
            PlayMode = 0;
        }
        contrDev(46, PlayMode);
        switch (PlayMode) {
            case 0:
                btn_quck.setText("\u00D7 1");
                break;
            case 2:
                btn_quck.setText("\u00D7 2");
                break;
            case 3:
                btn_quck.setText("\u00D7 4");
                break;
            case 4:
                btn_quck.setText("\u00D7 8");
                break;
        }
    }

    @Override
    public void onDoubleClick() {
        CommonUtil.logNoop(1, " onDoubleClick3");
    }

    @Override
    public void onSingleClick(String deviceId) {
        CommonUtil.logNoop(1, " onSingleClick3");
        // The single tap only toggles the control bar in landscape, where onConfigurationChanged
        // hid it; in portrait it is always shown.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (player_operate.isShown()) {
                player_operate.setVisibility(View.GONE);
            } else {
                player_operate.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        // Streaming stops on every pause, and audio too only if it was switched on.
        videoPresenter.stopVideoData();
        videoPresenter.stopVideo(false);
        if (isAudio) {
            videoPresenter.stopAudio();
        }
        super.onPause();
    }

    @Override
    public void handleCloudStartVideo(CloudPlayback2 cloudPlayback, int playTime) {
        // A non-zero playTime is treated as failure and only shows a toast; playback starts only
        // for 0.
        if (playTime == 0) {
            videoPresenter.setCloudPlayData(cloudPlayback);
            videoPresenter.prepare();
            videoPresenter.startVideo();
        } else {
            showToast(R.string.cloud_play_failure, 3);
        }

    }

    @Override
    public void handleSDStartVideo(SdRecordGroup recDeviceGroup) {
        // Removes any pending tick before restarting so that the next RUNNING state leaves a
        // single one-second chain.
        refreshUIHandler.removeMessages(TIMECOUNT);
        videoPresenter.setSDRecordData(recDeviceGroup);
        videoPresenter.prepare();
        videoPresenter.startVideo();

    }

    @Override
    public void showVideoState(String deviceId, StreamState streamState) {
        super.showVideoState(deviceId, streamState);
        CommonUtil.logLevel5(1, "SHIXSD showVideoState playback MediaState:" + streamState);
        // RUNNING marks playback active, which touchView requires, and re-enables the tick.
        if (streamState == StreamState.RUNNING) {
            isPlay = true;
            isEndChange = true;
            // PlayTime is 0 until the user seeks, so a fresh start counts from zero and a seek
            // counts from its target.
            videNow = PlayTime;
            refreshUIHandler.sendEmptyMessageDelayed(TIMECOUNT, 1000);
        } else {
            isPlay = false;
        }
        // a clip message closes the screen 8 seconds after playback starts
        if (streamState == StreamState.RUNNING && isClipsMsg(pushMsg)) {
            // What 1 is the only code timerHandler acts on; it finishes the screen when delivered.
            Message message = new Message();
            message.what = 1;
            timerHandler.sendMessageDelayed(message, 8000);
        }
    }

    private boolean isAudio = false;
    private boolean isPlay = false;

    /**
     * colorId is a color resource id; on Android M and above, or when either StatusBarUtil vendor
     * check passes, the bar is made translucent with the color at alpha 0, otherwise the compat
     * setter applies it.
     */
    public void setStatusBarColor(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                || StatusBarUtil.isMiui() || StatusBarUtil.isFlyme()) {
            StatusBarUtil.setStatusBarTranslucent(this);
            StatusBarUtil.setStatusBarColorAlpha(this,
                    getResources().getColor(colorId), 0.0f);
        } else {
            StatusBarUtil.setStatusBarColorCompat(this,
                    getResources().getColor(colorId));
        }
    }

    /**
     * Finishes this screen on message what 1, which showVideoState posts for clip messages.
     */
    public Handler timerHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                finish();
            }
        }

        ;
    };

    @SuppressLint("ResourceAsColor")
    private boolean touchView(View v, int action) {
        CommonUtil.logInternal(1, "SHIXNDEV  touchView:" + action);

        // Nothing responds while not playing; returning false on ACTION_DOWN also means the view
        // gets no later events of that gesture.
        if (!isPlay) {
            return false;
        }
        switch (v.getId()) {
            case R.id.ll_audio:
            case R.id.ll_audio_l:
                CommonUtil.logInternal(1, "SHIXNDEV  ll_audio touchView:" + action);

                // Audio toggles on press only; turning it on also sets communication mode and
                // routes sound to the speaker rather than Bluetooth SCO.
                if (action == 0) {

                    if (isAudio) {
                        isAudio = false;
                        if (videoPresenter != null) {
                            videoPresenter.stopAudio();
                            CommonUtil.logInternal(1, "SHIXNDEV  ll_audio stopAudio");

                            im_audio_l.setImageResource(R.drawable.n_play_buttom_audionormal);
                            tv_audio_l.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));
                            tv_audio_l.setText(R.string.n_play_buttom_audio);
                        }

                    } else {
                        isAudio = true;
                        if (videoPresenter != null) {
                            videoPresenter.startAudio();
                            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            audioManager.stopBluetoothSco();
                            audioManager.setBluetoothScoOn(false);
                            audioManager.setSpeakerphoneOn(true);
                            CommonUtil.logInternal(1, "SHIXNDEV  ll_audio startAudio");

                            tv_audio_l.setText(R.string.n_play_buttom_audio_no);
                            im_audio_l.setImageResource(R.drawable.n_play_buttom_audiopress);
                            tv_audio_l.setTextColor(getResources().getColor(R.color.color_n_play_buttom_press));
                        }
                    }

                }
                break;
            case R.id.ll_pic:
            case R.id.ll_pic_l:
                if (action == 0) {
                    im_pic_l.setImageResource(R.drawable.n_play_buttom_pic);
                    showToast(R.string.take_picture_success, 4);
                    videoPresenter.capture();

                } else {
                    im_pic_l.setImageResource(R.drawable.n_play_buttom_pic);
                    tv_pic_l.setTextColor(getResources()
                            .getColor(R.color.color_n_play_buttom_normal));
                }

                break;
            case R.id.ll_video:
            case R.id.ll_video_l:
                if (action == 0) {
                    // The label and icon are set from the state before clickRecord, so an active
                    // record shows the normal look because the click is about to stop it.
                    switch (videoPresenter.getRecordState()) {
                        case STARTED:
                        case RUNNING:
                            CommonUtil.logLevel4(1, "stopRecord");
                            im_video_l.setImageResource(R.drawable.n_play_buttom_video);
                            tv_video_l.setTextColor(getResources()
                                    .getColor(R.color.color_n_play_buttom_normal));
                            break;
                        case IDLE:
                        case STOPPED:
                            CommonUtil.logLevel4(1, "startRecord");
                            im_video_l.setImageResource(R.drawable.n_play_buttom_videoing);
                            tv_video_l.setTextColor(getResources()
                                    .getColor(R.color.color_n_play_buttom_press));
                            break;
                    }
                    // clickRecord is called on every press whatever the record state, so the enum
                    // cases only choose the look.
                    videoPresenter.clickRecord();
                }
                break;

        }
        return true;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN becomes action 0 and ACTION_UP action 1; touchView returns true for either
        // while playing, consuming the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return touchView(v, 0);


            case MotionEvent.ACTION_UP:
                return touchView(v, 1);

        }

        // Moves, cancels and other actions are not consumed.
        return false;
    }


}
