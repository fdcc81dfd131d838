/*
 * Drives a single camera's viewing screen: live video, playback of the device's SD-card recordings
 * chosen on a scalable time bar, pan-tilt swipes, talk, audio, local recording, screenshots and a
 * battery readout. Two main-thread handlers carry control. playRecordHandler swaps the player
 * between live and recorded streams by stopping the video presenter, dropping it and building a
 * new one, while uiHandler updates the clock, status text and recording counter. Once the stream
 * reports RUNNING, a status query goes to the device; its JSON reply updates battery, light and
 * time-zone state and then asks for the last seven days of recordings, whose reply fills
 * recordFiles and the time bar. The destroyed flag and reconnectCount keep late replies and
 * pending retries from acting after the screen closes.
 */
package com.velravik.video;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elneren.tools.ContentCommon;
import com.velravik.player.SPlayer;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.broadcast.ForceLogoutBroadcastFinishReceiver;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.view.ICloudSdPlayView;
import com.mycam.cam.R;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.view.AlarmMsgActivity;
import com.veldavio.microshare.module.device.view.live.RecordFileSearchActivity;
import com.veldavio.microshare.module.device.view.setting.DeviceSettingsActivity;
import com.veldavio.microshare.sdk.entity.RecordFile;
import com.veldavio.microshare.widget.scaletimebar.ScalableTimebarView;

import android.support.v4.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import app.camera.CommonUtil;
import app.camera.AppState;
import app.device.model.CloudPlayback2;
import app.device.model.SdRecordGroup;
import touch.ScreenType;
import app.device.listener.StreamState;
import com.bigkoo.pickerview.OptionsPickerView;
import com.veldavio.microshare.module.device.view.live.RecordFileSearchActivity;
import app.core.common.util.CollectionUtils;
import app.update.DisplayUtils;
import app.util.StatusBarUtil;
import app.device.resolution.ResolutionPopup;
import com.veldavio.microshare.widget.scaletimebar.TimeClip;
import app.device.AnimationUtil;
import app.device.TimeFormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Implements ICloudSdPlayView so CloudAndSdPresenter can hand SD playback info back through
 * handleSDStartVideo. One touch listener serves three roles: the player surface, the transparent
 * swipe button used for pan-tilt, and the talk buttons, which talk only while held.
 */
public class DNCameraLiveActivity extends BaseVideoActivity implements View.OnClickListener, View.OnTouchListener, ICloudSdPlayView {
    /**
     * Receives clicks for the buttons that only make sense with a running stream (voice, record,
     * screenshot, resolution, message); navigation and layout buttons go to this activity's own
     * onClick instead.
     */
    private ControlClickListener clickListener = new ControlClickListener();
    private SharedPreferences loginPrefs;
    private String loginUser = "";
    /**
     * Per-device battery cache, written on every status reply under "status" and "capacity"
     * followed by the device id, so other screens can read the last known values.
     */
    private SharedPreferences batteryPrefs;

    /**
     * Source of recorded playback. onCreate sets it to DISK and nothing here changes it, so
     * START_PLAY_SD_RECORD takes the SD-card branch, which parses the file name as the position to
     * play.
     */
    private VideoDataType videoDataType;
    private static final String LOG_TAG = "----DNCameraLiveActivity";

    //刷新时间
    private static final int MSG_REFRESH_TIME = 0;
    /**
     * What codes for uiHandler. MSG_TIME_TICK and MSG_RECORD_TIP_TICK reschedule themselves every
     * second, so they keep running until something removes them from the queue.
     */
    private static final int MSG_PLAY_STATE = 1;
    private static final int MSG_DEVICE_OFFLINE = 2;
    private static final int MSG_TIME_TICK = 3;
    private static final int MSG_RECORD_TIP_TICK = 4;
    private static final int MSG_VOICE_VISIBLE = 5;
    private static final int MSG_CHECK_LIVE = 6;

    /**
     * Values carried in msg.obj of MSG_PLAY_STATE; any other value, such as the 1 posted when
     * playback starts, falls through to the default branch and changes nothing on screen.
     */
    private static final int STATE_NO_RECORD_FILE = 3;
    private static final int STATE_RECORD_ERROR = 4;
    private static final int STATE_HIDE_LOADING = 5;

    /**
     * What codes for playRecordHandler. Both branches stop and drop the current presenter before
     * creating a new one, so only one stream ever feeds the player.
     */
    private static final int START_PLAY_SD_RECORD = 1;
    private static final int START_PLAY_LIVE = 2;

    /**
     * Bundle keys for START_PLAY_SD_RECORD. The file name is the recording's start time in epoch
     * seconds written as text; the play time is a second count that already includes utcOffset.
     */
    private static final String KEY_PLAY_FILE = "playFile";
    private static final String KEY_PLAY_TIME = "playTime";

    private LinearLayout livePlayLayout; //播放实时视频布局
    private SPlayer player;

    /**
     * Name of the recording being played, null in live mode. startPlayTimer and updatePlayTime
     * parse it as the file's start second, so it must stay numeric text.
     */
    private String currentRecordFile;
    /**
     * Index into recordFiles of the recording being played, or -1 when the time-bar search found
     * none; updatePlayTime increments it to move on to the next file in list order.
     */
    private int currentRecordIndex = -1;

    private View headerView;
    private View topBar, bottomBar;
    private LinearLayout loadingLayout;
    private GestureDetector gestureDetector;
    private Button touchButton;

    private TextView playStatusText;
    private TextView videoStatusText;
    private TextView middleTimeText;

    private ImageView voiceImage, fullVoiceImage;
    private ImageView recordImage, fullRecordImage;
    private ImageView speakImage, fullSpeakImage;
    private ImageView lightImage;
    private ImageView fullScreenImage;

    private ImageView chargingImage;
    private TextView batteryText;
    private ImageView batteryImage;
    private ImageView lockImage, fullLockImage;
    private ImageView messageImage, fullMessageImage;
    private ImageView directionImage;
    private OptionsPickerView optionsPicker;
    private ArrayList<String> leaveMessageOptions;

    /**
     * Width of the time bar's initial window in days; initTimeBar multiplies it by ONE_DAY_MS.
     */
    private int visibleDays = 7;
    private ScalableTimebarView timeBar;
    private Dialog exitDialog, voiceDialog;
    private ResolutionPopup resolutionPopup;
    private PopupWindow moreMenuPopup;
    private View moreMenuView;

    private LinearLayout recordTipsLayout;
    private ImageView recordTipsImage;
    private TextView recordTimeText;

    private Device cameraDevice;

    private ICloudAndSDPresenter cloudSdPresenter;
    private ForceLogoutBroadcastFinishReceiver forceLogoutReceiver;
    private OrientationEventListener orientationListener;

    private boolean voiceOn = false;
    private boolean talking = false;
    /**
     * Device time-zone offset in seconds. It is added to epoch seconds before formatting with the
     * UTC formatter, so displayed times are the device's wall time. It starts from the saved
     * preference or the eight-hour default and is replaced by the tz field of each status reply.
     */
    private int utcOffset = 28800;//GMT +8:00
    // 录像回放状态，此时不支持对讲和切换分辨率
    private boolean playbackMode = false;

    /**
     * Set in onDestroy. The extend-data callback and the deferred tasks check it before touching
     * views or sending commands, so late replies do nothing once the screen is gone.
     */
    private boolean destroyed = false;
    /**
     * Lets requestDeviceStatus send get_status only once per stream start; onCreate and onPause
     * clear it, so a resumed stream that reaches RUNNING asks the device again.
     */
    private boolean paramsRequested = false;
    /**
     * Seconds counted by the playback Timer; passed to updatePlayTime for logging and reset to 0
     * by stopPlayTimer.
     */
    public int elapsedSeconds;
    public TimerTask recordTimerTask;
    public Timer recordTimer;
    /**
     * True while a pan-tilt step and its direction popup are active; contrDev ignores further
     * swipes during the 1.5-second window and clears it in onPostExecute.
     */
    private boolean ptzBusy = false;
    private boolean fullScreen = false;
    public int screenDensity = 0;
    private int hideDelayMs = 0;
    /**
     * Whether the full-screen top and bottom bars are visible. toggleFullscreen sets it false
     * because it hides both bars, and a short tap in full screen flips it after starting the
     * matching animators.
     */
    private boolean barsShown = false;
    private boolean screenLocked = true;
    private boolean liveRequested = false;
    private boolean recordRequested = false;
    private boolean timeBarReady = false;
    private boolean resumeFlag = false;
    private boolean searchFinished = false;
    /**
     * Sensor rotation gates. After the user leaves full screen by hand, rotateToLandscape is
     * cleared so the orientation listener does not swing back to landscape until the device has
     * been held upright once, which sets it again; rotateToPortrait plays the same role for the
     * opposite turn.
     */
    private boolean rotateToLandscape = true;
    private boolean rotateToPortrait = true;

    // 录像回放的当前播放时间
    private long playRecordTime = 0;
    /**
     * Set in onPause and cleared in onResume; while true, MSG_CHECK_LIVE does nothing and
     * onSearchRecordFileResult drops its list.
     */
    private boolean paused = false;
    /**
     * Recordings from the most recent non-empty list reply, in reply order. The time-bar seek
     * searches it for the cursor time, and updatePlayTime walks it by index to find the next file.
     */
    private List<RecordFile> recordFiles = new ArrayList<>();
    /**
     * Length in seconds of the recording being played, computed as end time minus start time;
     * updatePlayTime uses it to detect the end of the file.
     */
    private long currentFileTimeLen = 0;
    private AlphaAnimation blinkAnimation;

    /**
     * True while the time bar is being dragged. updatePlayTime stops posting refreshes while it is
     * set, so the cursor is not moved under the user's finger; drag and scale completion clear it.
     */
    private boolean seeking = false;
    /**
     * Local light state for the light button, 0 off and 1 on. It flips on each press without
     * waiting for the device to confirm.
     */
    private int lightOn = 0;
    /**
     * Gate for time-bar seeks and the play-live button; onCreate sets it true and nothing clears
     * it here.
     */
    private boolean livePlayEnabled = false;
    private long lastRefreshTime = System.currentTimeMillis();

    private int recordTipSeconds;

    private AudioManager audioManager;

    /**
     * Counts record-list replies. While it is below 3, an empty reply schedules another query
     * three seconds later. onDestroy sets it to 5, so any retry still waiting sends nothing.
     */
    private int reconnectCount = 0;

    /**
     * Clips drawn on the time bar, in milliseconds. As a copy-on-write list, iterating it is not
     * disturbed by appends made while the time bar reads it.
     */
    private CopyOnWriteArrayList<TimeClip> recordTimeClips = new CopyOnWriteArrayList<>();
    /**
     * Formats both live and playback times. onCreate sets it to UTC because every time it is given
     * already includes utcOffset; formatting in the phone's zone would add a second offset.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private long currentPlayTime = 0;
    /**
     * Number of empty record-list replies; MSG_CHECK_LIVE is scheduled only for the first two.
     */
    private int emptySearchCount = 0;
    /**
     * Light state from the last status reply, or -1 when the reply lacked a light field; the light
     * button is shown only when it is 0 or more.
     */
    private int lightState;
    private int batteryStatus;
    private int batteryCapacity;
    private ObjectAnimator topBarShowAnimator;
    private ObjectAnimator topBarHideAnimator;
    private ObjectAnimator bottomBarShowAnimator;
    private ObjectAnimator bottomBarHideAnimator;

    /**
     * Automatic live reloads after START_FAIL or TIME_OUT, shared by both cases. initViews sets it
     * to 0 and nothing resets it after a successful start, so one screen instance reloads at most
     * twice in total.
     */
    private int loadRetries = 0;

    /**
     * Main-thread UI updates. Messages come from the time-bar listener, from updatePlayTime on the
     * Timer thread, from the extend-data callback and from this handler rescheduling itself.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_TIME:
                    // Playback time in milliseconds from updatePlayTime, already shifted by
                    // utcOffset; it moves both the centre label and the time-bar cursor.
                    long playTime = (long) msg.obj;
                    middleTimeText.setText(timeFormat.format(new Date(playTime)));
                    timeBar.setCurrentTimeInMillisecond(playTime);
                    break;
                case MSG_PLAY_STATE:
                    int playState = (int) msg.obj;

                    switch (playState) {
                        // No recording under or after the chosen time: show the message and the
                        // play-live layout so the user can tap back to live.
                        case STATE_NO_RECORD_FILE:
                            playStatusText.setText(getString(R.string.record_play));
                            videoStatusText.setText(getString(R.string.play_record_no_record_file));
                            videoStatusText.setVisibility(View.VISIBLE);
                            livePlayLayout.setVisibility(View.VISIBLE);
                            break;
                        case STATE_RECORD_ERROR:
                            loadingLayout.setVisibility(View.INVISIBLE);
                            videoStatusText.setText(getString(R.string.play_record_error));
                            videoStatusText.setVisibility(View.VISIBLE);
                            break;
                        case STATE_HIDE_LOADING:
                            loadingLayout.setVisibility(View.INVISIBLE);
                            break;
                        default:
                            break;
                    }

                    break;
                case MSG_DEVICE_OFFLINE:
                    videoStatusText.setText(getString(R.string.device_offline));
                    videoStatusText.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.INVISIBLE);
                    break;
                case MSG_TIME_TICK:
                    AppState.playState = 0;

                    // Live clock in device wall time. Example: epoch 1,700,000,000 s with
                    // utcOffset 28800 gives 1,700,028,800,000 ms, which the UTC formatter prints
                    // as the device's local time.
                    currentPlayTime = computeCurrentTimeSec() * 1000;
                    CommonUtil.logInfo(1, "currentTime:" + currentPlayTime);
                    middleTimeText.setText(timeFormat.format(new Date(currentPlayTime)));
                    timeBar.setCurrentTimeInMillisecond(currentPlayTime);
                    // Reschedules itself. Starting playback and dragging the time bar remove this
                    // message to stop the chain, and START_PLAY_LIVE removes it before posting a
                    // new one so only one chain runs.
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_TIME_TICK), 1000);
                    break;

                case MSG_RECORD_TIP_TICK:
                    // Elapsed recording seconds shown in the tips layout; showRecordTips resets it
                    // to 0 and hideRecordTips removes the pending tick so counting stops.
                    recordTipSeconds++;
                    recordTimeText.setText(TimeFormatUtil.formatDuration(recordTipSeconds));
                    uiHandler.sendEmptyMessageDelayed(MSG_RECORD_TIP_TICK, 1000);
                    break;
                case MSG_VOICE_VISIBLE:
                    boolean visible = (boolean) msg.obj;
                    directionImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                    break;
                case MSG_CHECK_LIVE:
                    // Skipped while paused; the extend-data callback schedules this only for the
                    // first two empty record lists.
                    if (!paused) {
                        updateCurrentTime();
                    }
                    break;
            }
        }
    };
    /**
     * Switches the player between recorded and live streams on the main thread. Each switch first
     * stops audio, talk, data and video on the old presenter and drops it, so no two presenters
     * write to the same player.
     */
    private Handler playRecordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_PLAY_SD_RECORD:
                    // Playback mode makes the talk and resolution handlers refuse with a toast,
                    // and makes updatePlayTime fall back to live after the last file.
                    playbackMode = true;

                    if (videoPresenter != null) {
                        videoPresenter.stopAudio();
                        videoPresenter.stopTalk();
                        videoPresenter.stopVideoData();
                        videoPresenter.stopVideo();
                        videoPresenter = null;
                    }

                    // Stops the live clock; from here updatePlayTime, driven by the playback
                    // Timer, supplies the displayed time.
                    uiHandler.removeMessages(MSG_TIME_TICK);
                    livePlayLayout.setVisibility(View.VISIBLE);
                    // 播放控制部分
                    //获取要播放的文件名
                    String playFile = msg.getData().getString(KEY_PLAY_FILE);
                    //获取要播放的开始时间
                    long startPlayTime = msg.getData().getLong(KEY_PLAY_TIME);

                    CommonUtil.logInfo(1, "playFile:" + playFile + "  startPlayTime:" + startPlayTime);
                    // New presenters on every start. CloudAndSdPresenter answers through
                    // handleSDStartVideo, which prepares and starts the recorded stream on this
                    // videoPresenter.
                    videoPresenter = new VideoPresenter(DNCameraLiveActivity.this, videoDataType, player);
                    cloudSdPresenter = new CloudAndSdPresenter(DNCameraLiveActivity.this, videoDataType);
                    DisplayMetrics displayMetrics = getDisplayMetrics();
                    //设置设备id
                    videoPresenter.setData(device_id);
                    cloudSdPresenter.setData(device_id);

                    // Player sized to the full screen width at a 16:9 aspect.
                    videoPresenter.initPlay(displayMetrics.widthPixels, (float) 16 / (float) 9, ScreenType.One);
                    if (videoDataType == VideoDataType.CLOUD) {
                        cloudSdPresenter.getCloudPlayerInfo(startPlayTime, 1);//通道号默认1
                    } else if (videoDataType == VideoDataType.DISK) {
                        //设备的pos就是当前回放文件的名字
                        long pos = Long.parseLong(playFile);
                        // parseLong throws NumberFormatException on non-digit text; file names
                        // here are built from the start times in the record reply, so they are
                        // digits.
                        cloudSdPresenter.getSDPlayerInfo(pos, 1);
                    }

                    playStatusText.setText(getString(R.string.record_play));
                    videoStatusText.setVisibility(View.INVISIBLE);
                    loadingLayout.setVisibility(View.INVISIBLE);

                    uiHandler.obtainMessage(MSG_PLAY_STATE, 1).sendToTarget();

                    break;
                case START_PLAY_LIVE:
                    System.out.println("dev  playRecordHandler START_PLAY_LIVE");
                    playbackMode = false;

                    // Talk is turned off while the old presenter still exists, so its talk channel
                    // is stopped before it is dropped.
                    showTalkOff();

                    if (videoPresenter != null) {
                        videoPresenter.stopAudio();
                        videoPresenter.stopTalk();
                        videoPresenter.stopVideoData();
                        videoPresenter.stopVideo();
                        videoPresenter = null;
                    }

                    // Clearing the file makes updatePlayTime return early, so a still-running
                    // playback timer no longer advances files or refreshes the time.
                    currentRecordFile = null;

                    // Checks run in order: a device listing both IPC and HUB gets IPC_HUB even if
                    // it also lists garage door or doorbell, garage door wins over doorbell, and
                    // anything else plays as ONLINE_IPC.
                    VideoDataType videoType = VideoDataType.ONLINE_IPC;

                    if (cameraDevice.getProductTypes().contains(ProductType.IPC) && cameraDevice.getProductTypes().contains(ProductType.HUB)) {
                        videoType = VideoDataType.IPC_HUB;
                    } else if (cameraDevice.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                        videoType = VideoDataType.GARAGE;
                    } else if (cameraDevice.getProductTypes().contains(ProductType.DOORBELL)) {
                        videoType = VideoDataType.DOORBELL;
                    }

                    videoPresenter = new VideoPresenter(DNCameraLiveActivity.this, videoType, player);

                    startLiveVideo();

                    AppState.playState = 0;
                    videoStatusText.setVisibility(View.INVISIBLE);
                    playStatusText.setText(getString(R.string.live_play));
                    livePlayLayout.setVisibility(View.INVISIBLE);

                    uiHandler.removeMessages(MSG_TIME_TICK);
                    // Restarts the live clock; the removal just above keeps a second
                    // self-rescheduling chain from starting when live is requested twice.
                    uiHandler.obtainMessage(MSG_TIME_TICK).sendToTarget();
                    break;
            }
        }
    };
    /**
     * Receives JSON replies to the extend-data queries sent from this screen. Replies with a
     * non-zero result or shorter than 18 characters are dropped; cmd 0x6109 carries the recording
     * list and cmd 0x6001 carries status, and any other cmd is dropped. View changes are posted
     * with runOnUiThread, each after a destroyed check.
     */
    public final OnExtendDataCallback extendDataCallback = new OnExtendDataCallback() {
        @Override
        public void onRecieve(String deviceId, MsgType msgType, byte[] bytes) {
            if (destroyed) {
                return;
            }
            CommonUtil.logDebug(1, "SHIXGET1 recive id:" + deviceId + "\n type:" + msgType + "\nLen:" + bytes.length + "\n" + new String(bytes));
            JSONObject obj;
            final String data = new String(bytes);
            try {
                obj = new JSONObject(data);
                // A missing result, cmd or other required key throws JSONException, and the catch
                // at the end then ignores the whole reply.
                if (obj.getInt("result") != 0) {
                    return;
                }
                if (data.length() < 18) {
                    return;
                }
                int cmd = obj.getInt("cmd");
                // Only 0x6109 gets past the inner test: 0x6002 and every value other than 0x6109
                // return.
                if (cmd != 0x6001) {
                    if (cmd == 0x6002 || cmd != 0x6109) {
                        return;
                    }
                    //录像相关的指令回复
                    //录像文件个数
                    final int recordnum = obj.getInt("record_num0");
                    CommonUtil.logInfo(1, "SHIXGET1 recordnum:" + recordnum);
                    reconnectCount++;
                    // Empty-list retry: the first empty reply makes reconnectCount 1 and the
                    // second makes it 2, each scheduling a new query three seconds later; the
                    // third reaches 3 and schedules none. Either way the code continues below with
                    // the empty list.
                    if (recordnum == 0 && reconnectCount < 3) {
                        if (destroyed) {
                            return;
                        }

                        new AsyncTask<Void, Void, Void>() {

                            // Rebuilds the seven-day record query, 604800 seconds back from now in
                            // epoch seconds, and sends it on channel 1 with the same format as the
                            // query sent after a status reply.
                            private void sendRecordQuery() {
                                Long start = (new Date().getTime() / 1000);
                                long end = start;
                                start = start - 604800;
                                //获取设备的录像列表
                                JSONObject records = new JSONObject();
                                try {
                                    records.put("record_startime", start);
                                    records.put("record_endtime", end);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String query = "get_recordfile_bytime.cgi?user=admin&pwd=a123&" + records.toString();

                                CommonUtil.logInfo(1, "SHIXGET1 SEND:" + query);
                                SendExtendDataRequest sendRequest = new SendExtendDataRequest();
                                sendRequest.setCh_no(1);
                                sendRequest.setData(query.getBytes());

                                Velravik.get().getDeviceSdk().command().sendExtendData(cameraDevice.getCmdDeviceInfo(), sendRequest)
                                        .subscribe(new Subscriber<BaseCmdResponse>() {
                                            @Override
                                            public void onError(Throwable e) {
                                                CommonUtil.logInfo(1, "SHIX1 sendExtendDataSHIX " + e);
                                            }

                                            @Override
                                            public void onNext(BaseCmdResponse response) {
                                                CommonUtil.logInfo(1, "SHIXGET1 send " + response.getCode() + " Len:" + query.length() + "  Send:" + query);
                                            }

                                            @Override
                                            public void onCompleted() {
                                            }
                                        });
                            }

                            @Override
                            public Void doInBackground(Void... voids) {
                                try {
                                    // The three-second wait runs on the AsyncTask's worker thread;
                                    // onPostExecute then sends from the main thread.
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }

                            @Override
                            public void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                // onDestroy sets reconnectCount to 5, so a retry still waiting
                                // when the screen closes sends nothing.
                                if (reconnectCount > 3) {
                                    return;
                                }
                                runOnUiThread(() -> sendRecordQuery());
                            }

                            @Override
                            public void onPreExecute() {
                                super.onPreExecute();
                            }
                        }.execute();
                    }
                    List<RecordFile> recordFile = new ArrayList<>();

                    //遍历所有的录像文件，将其放入列表中
                    for (int i = 0; i < recordnum; i++) {
                        String nameKey = "record_name0[" + i + "]";
                        String sizeKey = "record_size0[" + i + "]";
                        String startTimeKey = "record_starttime0[" + i + "]";
                        String endTimeKey = "record_endtime0[" + i + "]";
                        String alarmKey = "record_alarm0[" + i + "]";
                        CommonUtil.logInfo(1, "SHIXGET1 key1:" + nameKey + "  key2;" + sizeKey + "  key3:" + startTimeKey + "  key4:" + endTimeKey + "  key5:" + alarmKey);
                        RecordFile file = new RecordFile();
                        // The start time becomes the file name after a Long round trip, which
                        // normalises it, e.g. "0012" becomes "12". Non-digit text throws
                        // NumberFormatException, which the JSONException catch does not handle.
                        String filename = obj.getString(startTimeKey);
                        file.setFileName("" + Long.valueOf(filename));
                        file.setStartTime(Long.valueOf(obj.getString(startTimeKey)));

                        file.setEndTime(Long.valueOf(obj.getString(endTimeKey)));
                        // Entries whose end time is 0 are skipped, so they never reach recordFiles
                        // or the time bar.
                        if (file.getEndTime() == 0) {
                            continue;
                        }

                        // The alarm flag becomes the file type, which then sets each clip's type
                        // on the time bar.
                        file.setFileType(obj.getInt(alarmKey));
                        recordFile.add(file);
                    }
                    //遍历结束
                    if (destroyed) {
                        return;
                    }

                    // Empty result: schedule a live-time check three seconds later for the first
                    // two empties only, and keep the previous recordFiles and clips untouched.
                    if (CollectionUtils.isEmpty(recordFile)) {
                        if (emptySearchCount < 2) {
                            uiHandler.sendEmptyMessageDelayed(MSG_CHECK_LIVE, 3000);
                        }
                        emptySearchCount++;
                        return;
                    }
                    String log3;
                    log3 = "recordDataList data:" + data;
                    RecordFile last = recordFile.get(recordFile.size() - 1);
                    String log4;
                    log4 = "Last file, fileName:" + last.getFileName() + ", startTime:" + last.getStartTime() + ", endTime:" + last.getEndTime();

                    // Start and end seconds become millisecond clips, e.g. 1000 to 1060 s gives
                    // 1,000,000 to 1,060,000 ms. Clips are appended to the shared list without
                    // clearing it, while recordFiles below is replaced.
                    for (RecordFile file : recordFile) {
                        if (file.getEndTime() == 0) {
                            continue;
                        }
                        TimeClip p = new TimeClip(file.getStartTime() * 1000L, file.getEndTime() * 1000L, file.getFileType());
                        SimpleDateFormat dateFormatHolder = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String log5 = "recordDataList rdet1 start:" + p.getStartTime() + " end:" + p.getEndTime();
                        String log6 = "recordDataList rdet2 start:" + dateFormatHolder.format(p.getStartTime()) + " end:" + dateFormatHolder.format(p.getEndTime());
                        recordTimeClips.add(p);
                    }

                    if (destroyed) {
                        return;
                    }
                    recordFiles.clear();
                    recordFiles.addAll(recordFile);
                    String log7 = "recordDataList size:" + recordTimeClips.size();
                    if (destroyed) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeBar.setRecordDataExistTimeClipsList(recordTimeClips);
                        }
                    });
                    return;
                }
                if (destroyed) {
                    return;
                }
                // Status reply (cmd 0x6001) from here on: battery fields first, both required,
                // saved per device and then shown.
                batteryStatus = obj.getInt("batstatus");
                batteryCapacity = obj.getInt("batcapacity");

                CommonUtil.logInfo(1, "batstatus:" + batteryStatus + "  batcapacity:" + batteryCapacity);

                SharedPreferences.Editor batEditor = batteryPrefs.edit();
                batEditor.putInt("status" + cameraDevice.getDeviceId(), batteryStatus);
                batEditor.putInt("capacity" + cameraDevice.getDeviceId(), batteryCapacity);
                // commit writes synchronously on this thread, so the cached battery values are
                // stored before the views change.
                batEditor.commit();

                if (destroyed) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String pstr = batteryCapacity + "%";
                        batteryText.setVisibility(View.VISIBLE);
                        batteryImage.setVisibility(View.VISIBLE);
                        batteryImage.setVisibility(View.VISIBLE);

                        batteryText.setText(pstr);
                        batteryImage.setImageResource(getBatteryIcon(batteryCapacity));

                        // batstatus 1 shows the charging icon; any other value hides it.
                        if (batteryStatus == 1) {
                            chargingImage.setVisibility(View.VISIBLE);
                        } else {
                            chargingImage.setVisibility(View.GONE);
                        }
                    }
                });

                try {
                    // Product fields are optional: a missing one throws inside this inner try,
                    // skipping the save and leaving the stored product info as it was.
                    int product_type = obj.getInt("product_type");
                    int product_model = obj.getInt("product_model");

                    // The pair 8/7 is stored as 5/0, so it is not treated as type 8: its battery
                    // views stay visible, contrDev does not accept it, and the light button stays
                    // hidden.
                    if (product_type == 8 && product_model == 7) {
                        product_type = 5;
                        product_model = 0;
                    }

                    // Type 8 hides the battery views that were just shown.
                    if (product_type == 8) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                batteryText.setVisibility(View.GONE);
                                batteryImage.setVisibility(View.GONE);
                                chargingImage.setVisibility(View.GONE);
                            }
                        });
                    }
                    // Stored per device; contrDev and the light-button check read it back with
                    // getProductType and getProductModel.
                    CommonUtil.saveProductInfo(DNCameraLiveActivity.this, cameraDevice.getDeviceId(), product_type, product_model);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A missing light field lands in the catch and sets lightState to -1, which
                    // hides the light button.
                    int light = obj.getInt("light");
                    lightState = obj.getInt("light");
                    lightState = light;
                } catch (Exception e) {
                    e.printStackTrace();
                    lightState = -1;
                }

                CommonUtil.logDebug(1, "SHIXGET1 product_type:" + CommonUtil.getProductType(DNCameraLiveActivity.this, cameraDevice.getDeviceId()));
                CommonUtil.logInfo(1, "SHIXGET1 product_model:" + CommonUtil.getProductModel(DNCameraLiveActivity.this, cameraDevice.getDeviceId()));

                // tz is required: if it is absent, JSONException ends the handling here and the
                // record query below is never sent.
                utcOffset = obj.getInt("tz");

                if (destroyed) {
                    return;
                }
                // On the main thread: decide the light button, save the time zone, then ask the
                // device for its recording list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int product_type = CommonUtil.getProductType(DNCameraLiveActivity.this, cameraDevice.getDeviceId());
                        int product_model = CommonUtil.getProductModel(DNCameraLiveActivity.this, cameraDevice.getDeviceId());
                        // The light button's container is shown only for product type 8 model 6
                        // with a known light state; the icon follows that state, 0 closed and
                        // anything else open.
                        if (lightState >= 0 && product_type == 8 && product_model == 6) {
                            ((View) lightImage.getParent()).setVisibility(View.VISIBLE);
                            if (lightState == 0) {
                                lightImage.setImageResource(R.drawable.icon_light_close);
                            } else {
                                lightImage.setImageResource(R.drawable.icon_light_open);
                            }
                        } else {
                            ((View) lightImage.getParent()).setVisibility(View.INVISIBLE);
                        }

                        // Saved under "common.tz" plus the device id; onCreate reads the same key,
                        // so the next visit starts with this offset.
                        CommonUtil.SetCommonShareIntValue(DNCameraLiveActivity.this, "common.tz" + cameraDevice.getDeviceId(), null, utcOffset);
                        CommonUtil.logDebug(1, "Live shixUtcOffset:" + utcOffset);

                        // Query window is the last seven days: 604800 seconds before now up to
                        // now, both in epoch seconds.
                        Long start = (new Date().getTime() / 1000);
                        long end = start;
                        start = start - 604800;
                        //获取设备的录像列表
                        //用json定义交互内容
                        JSONObject records = new JSONObject();
                        try {
                            records.put("record_startime", start);
                            records.put("record_endtime", end);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String query = "get_recordfile_bytime.cgi?user=admin&pwd=a123&" + records.toString();

                        CommonUtil.logInfo(1, "SHIXGET1 SEND:" + query);
                        SendExtendDataRequest sendRequest = new SendExtendDataRequest();
                        sendRequest.setCh_no(1);
                        sendRequest.setData(query.getBytes());

                        Velravik.get().getDeviceSdk().command().sendExtendData(cameraDevice.getCmdDeviceInfo(), sendRequest)
                                .subscribe(new Subscriber<BaseCmdResponse>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        CommonUtil.logInfo(1, "SHIX1 sendExtendDataSHIX " + e);
                                    }

                                    @Override
                                    public void onNext(BaseCmdResponse response) {
                                        CommonUtil.logInfo(1, "SHIX1 send " + response.getCode() + " Len:" + query.length() + "  Send:" + query);
                                    }

                                    @Override
                                    public void onCompleted() {
                                    }
                                });
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    public float touchDownX = 0, touchUpX = 0;
    public float touchDownY = 0, touchUpY = 0;

    /**
     * Millisecond units for the time-bar window arithmetic in initTimeBar.
     */
    private static long ONE_MINUTE_MS = 60000L;
    private static long ONE_HOUR_MS = 60000L * 60L;
    private static long ONE_DAY_MS = ONE_HOUR_MS * 24L;
    private PopupWindow playPopup = null;
    private TextView popupPlayText;

    /**
     * Steps media volume by one: at the maximum a raise does nothing and at 0 a lower does
     * nothing, so the value stays between 0 and the stream maximum.
     */
    private void adjustMediaVolume(boolean up) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        String log9 = "===处理前媒体音量====" + curVolume + "  /" + maxVolume;
        if (up) {//调高音量
            if (curVolume != maxVolume) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume + 1, 0);
            }
        } else {//调低音量
            if (curVolume >= 1) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume - 1, 0);
            }
        }
    }

    /**
     * Sets up the screen for the device at AppState.playPosition. The saved time-zone offset is
     * read before initTimeBar so the initial window and clock use it, and views are found in
     * initViews before listeners, animations and the time bar use them. Live playback itself
     * starts from onResume, which follows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paramsRequested = false;
        AppState.isRefreshing = true;
        // Assumes deviceHolders has an entry at playPosition; an out-of-range index throws here.
        cameraDevice = (AppState.deviceHolders.get(AppState.playPosition)).getDnDevice();
        batteryPrefs = this.getSharedPreferences("shix.bat", MODE_PRIVATE);
        loginPrefs = this.getSharedPreferences("loguserpwd", MODE_PRIVATE);
        loginUser = loginPrefs.getString("loginuser", "");
        reconnectCount = 0;
        // Offset saved by an earlier status reply, or 28800 seconds when none was saved.
        utcOffset = CommonUtil.GetCommonShareIntValue(this, "common.tz" + cameraDevice.getDeviceId(), 28800);
        String log8 = "dev dn CommonUtil.GetCommonShareIntValue shixUtcOffset=" + utcOffset;
        videoDataType = VideoDataType.DISK;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Density is truncated to an int, e.g. 2.75 becomes 2; the direction popup offset is a
        // multiple of it.
        screenDensity = (int) dm.density;
        Calendar cal = Calendar.getInstance();
        int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        cal.add(Calendar.MILLISECOND, -offset);
        long millisLocal = cal.getTimeInMillis();
        setContentView(R.layout.activity_camera_live_dn);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        playbackMode = false;
        // Inherited fields; device_id is the value setData passes to the presenters.
        device = cameraDevice;
        device_id = device.getDeviceId();
        livePlayEnabled = true;
        voiceOn = false;

        talking = false;
        findViewById(R.id.lyBack).setOnClickListener(this);
        initViews();
        bindClickListeners();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        registerForceLogoutReceiver();
        player = findViewById(R.id.splayer);
        player.setOnTouchListener(this);
        ((TextView) findViewById(R.id.tvHeaderTitle)).setText(cameraDevice.getAlias());
        initAnimations();
        initTimeBar();
        initMoreMenu();

        voiceImage.setImageResource(R.drawable.preview_icon_voice_mute);
        fullVoiceImage.setImageResource(R.drawable.preview_full_icon_voice_mute);
        voiceOn = false;

        // Replies for this device id now reach extendDataCallback; onDestroy unregisters with the
        // same id and callback.
        registerExtendCallback(cameraDevice.getDeviceId(), extendDataCallback);
        String log10 = "SHIX1 registerCallback  ID:" + cameraDevice.getDeviceId();

        destroyed = false;

        CommonUtil.logInfo(1, " SystemValue.isInGroud :" + AppState.isInBackground);
    }

    /**
     * Starts the live stream on videoPresenter, which the caller must have just created; with no
     * presenter nothing happens. Offline devices get the player set up but no stream. The start
     * runs 200 ms after prepare, and audio starts only if voice is on.
     */
    private void startLiveVideo() {
        DisplayMetrics dm = getDisplayMetrics();
        if (videoPresenter == null) {
            return;
        }
        videoPresenter.initPlay(dm.widthPixels, (float) 16 / (float) 9, ScreenType.One);

        //设置设备ID
        videoPresenter.setData(device_id);
        CommonUtil.logInfo(1, "初始化时传入的ID:" + device_id);
        // 当设备状态非离线时，启动视频与音频
        if (cameraDevice.getOnlineType() != OnlineType.OFFLINE) {
            videoPresenter.prepare();

            // The delayed task reads the field when it runs, so it acts on whichever presenter is
            // current at that moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPresenter.startVideo();
                    CommonUtil.logTag("测试", "进入播放界面请求视频（同时带有唤醒）：ID:" + device_id);
                    if (voiceOn) {// 打开声音时，启动音频
                        videoPresenter.startAudio();
                    }
                }
            }, 200);
        }
    }

    /**
     * Cancel and exit buttons both route to onClick.
     */
    private void initExitDialog() {
        exitDialog = new Dialog(this, R.style.customDialog);
        exitDialog.setContentView(R.layout.dialog_exit_play);
        exitDialog.findViewById(R.id.tvCancel).setOnClickListener(this);
        exitDialog.findViewById(R.id.tvExit).setOnClickListener(this);
    }

    private void showVoiceDialog(int currentLevel) {
        if (voiceDialog == null) {
            voiceDialog = new Dialog(this, R.style.customDialog);
            voiceDialog.setContentView(R.layout.dialog_voice);
        }
    }

    private void registerExtendCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }

    /**
     * A local broadcast with the force-logout action reaches the receiver, which is given this
     * activity; onDestroy unregisters it.
     */
    private void registerForceLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velravik.video.force_logout");
        //创建广播接收器
        forceLogoutReceiver = new ForceLogoutBroadcastFinishReceiver(this);
        //注册广播接收器
        LocalBroadcastManager.getInstance(this).registerReceiver(forceLogoutReceiver, intentFilter);
    }

    /**
     * Voice on: audio is routed to the speaker, with Bluetooth SCO stopped and the audio mode set
     * to communication.
     */
    private void showVoiceEnabled() {
        voiceImage.setImageResource(R.drawable.icon_voice);
        fullVoiceImage.setImageResource(R.drawable.icon_fullscreen_voice);

        if (videoPresenter != null) {
            videoPresenter.startAudio();
        }
        voiceOn = true;

        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(true);
    }

    private void showVoiceMuted() {
        voiceImage.setImageResource(R.drawable.preview_icon_voice_mute);
        fullVoiceImage.setImageResource(R.drawable.preview_full_icon_voice_mute);

        if (videoPresenter != null) {
            videoPresenter.stopAudio();
        }
        voiceOn = false;
    }

    /**
     * Talk on, used by press-and-hold on the talk buttons; the touch handler refuses it in
     * playback mode before calling this.
     */
    private void showTalkOn() {
        fullSpeakImage.setImageResource(R.drawable.preview_icon_talk_white_pre);
        speakImage.setImageResource(R.drawable.preview_icon_talk_pre);

        if (videoPresenter != null) {
            videoPresenter.startTalk();
        }
        talking = true;
    }

    private void showTalkOff() {
        fullSpeakImage.setImageResource(R.drawable.preview_icon_talk_white);
        speakImage.setImageResource(R.drawable.preview_icon_talk);

        if (videoPresenter != null) {
            videoPresenter.stopTalk();
        }
        talking = false;
    }

    private void updateCurrentTime() {
        computeCurrentTimeSec();
        computeCurrentTimeSec();
    }

    /**
     * Device wall time in seconds: epoch seconds plus utcOffset, e.g. 1,700,000,000 + 28800 =
     * 1,700,028,800.
     */
    private long computeCurrentTimeSec() {
        String log = "getCurrentTimeSec(): System:" + (System.currentTimeMillis() / 1000) + ", utc offset:" + utcOffset;
        return (System.currentTimeMillis() / 1000) + utcOffset;
    }

    /**
     * Starts the one-second playback ticker. The task and Timer are created only if absent, so
     * repeated calls keep one timer. playRecordTime is seeded from the file name, e.g. file "1000"
     * with utcOffset 28800 gives 29,800,000 ms.
     */
    public void startPlayTimer() {
        if (recordTimerTask == null) {
            recordTimerTask = new TimerTask() {
                @Override
                public void run() {
                    elapsedSeconds += 1;
                    updatePlayTime(elapsedSeconds);
                }
            };
        }
        if (recordTimer == null) {
            recordTimer = new Timer();
            // Runs on the Timer's own thread; updatePlayTime only posts messages to the handlers
            // for work that touches views.
            recordTimer.schedule(recordTimerTask, 0, 1000);
        }
        if (currentRecordFile != null && !"".contentEquals(currentRecordFile)) {
            playRecordTime = Long.parseLong(currentRecordFile) * 1000 + utcOffset * 1000;
        }
    }

    /**
     * Cancels and nulls both the task and the Timer so the next startPlayTimer builds fresh ones,
     * since a cancelled TimerTask cannot be scheduled again.
     */
    public void stopPlayTimer() {
        elapsedSeconds = 0;

        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }

        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    /**
     * Maps the sensor angle to a requested orientation: 0 to 57 and 306 up give portrait, 125 to
     * 236 reverse portrait, and 58 to 124 and 237 to 305 landscape. The -1 reported when the
     * device lies flat matches neither branch. Requests are skipped when already in the target
     * orientation or when the matching gate is off.
     */
    private final void initOrientationListener() {
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                String log = "rotation:" + rotation;
                int requestedOrientation = getRequestedOrientation();
                if ((rotation >= 0 && rotation <= 57) || rotation >= 306 || rotation >= 125 && rotation <= 236) {//设备处于竖直方向，根据物理感应方向旋转为竖屏
                    rotateToLandscape = true;
                    if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                            && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                            && rotateToPortrait) {
                        if (rotation >= 125 && rotation <= 236) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        }
                    }
                } else if ((rotation >= 58 && rotation < 125) || (rotation >= 237 && rotation < 306)) {//设备处于水平方向，根据物理感应方向旋转为横屏
                    rotateToPortrait = true;

                    if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                        return;
                    }
                    if (rotateToLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
            }
        };
        orientationListener.enable();
    }

    /**
     * Tears down with callbacks silenced first: unregister and set destroyed, clear pending UI
     * messages, stop the presenter, remove the receiver and timer, then block pending record
     * retries. Devices that support suspend are asked to suspend on exit.
     */
    @Override
    public void onDestroy() {
        CommonUtil.logInfo(1, "SHIX1 unregisterCallback");
        CommonUtil.logTag("测试", "退出视频观看 ID:" + device_id);
        unregisterExtendCallback(cameraDevice.getDeviceId(), extendDataCallback);

        AppState.refreshCount = 0;

        AppState.isRefreshing = false;
        destroyed = true;
        uiHandler.removeCallbacksAndMessages(null);
        // 停止视频播放
        if (videoPresenter != null) {
            CommonUtil.logInfo(1, "大拿停止音频视频");
            videoPresenter.stopAudio();
            videoPresenter.stopTalk();
            videoPresenter.stopVideoData();
            videoPresenter.stopVideo();
            videoPresenter = null;
        }
        unregisterForceLogoutReceiver();

        stopPlayTimer();

        reconnectCount = 5;

        if (DeviceFeatureHelper.isSuspend(cameraDevice)) {//可挂起的设备退出时挂起
            SuspendManager.suspend(cameraDevice, SuspendLevel.SUSPEND);
            CommonUtil.logInfo(1, "dncameraliveactivity休眠设备");
        }
        super.onDestroy();
    }

    private void unregisterExtendCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }

    private void unregisterForceLogoutReceiver() {
        if (forceLogoutReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(forceLogoutReceiver);
        }
    }

    /**
     * Back first leaves full screen; otherwise it stops any running local recording, takes a
     * snapHead while playing, and asks through the exit dialog instead of finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (videoPresenter != null && isPlaying) {
            videoPresenter.snapHead();
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fullScreen) {
                fullScreen = false;
                toggleFullscreen(false);
                // Portrait is forced and landscape rotation disabled so the sensor listener does
                // not swing back until the device is held upright again.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                rotateToLandscape = false;
                return true;
            }
            if (videoPresenter != null) {
                switch (videoPresenter.getRecordState()) {
                    case RUNNING:
                    case STARTED:
                        videoPresenter.clickRecord();
                        recordImage.setImageResource(R.drawable.icon_record_video_n);
                        fullRecordImage.setImageResource(R.drawable.icon_fullscreen_movie);
                        hideRecordTips();
                        break;
                    default:
                        break;
                }
            }
            if (videoPresenter != null && isPlaying) {
                videoPresenter.snapHead();
            }
            exitDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops local recording and all streaming and drops the presenter; onResume rebuilds it
     * through START_PLAY_LIVE. paramsRequested is cleared so the next RUNNING state sends a fresh
     * status query.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        paramsRequested = false;
        uiHandler.removeCallbacksAndMessages(MSG_CHECK_LIVE);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (videoPresenter != null) {
            switch (videoPresenter.getRecordState()) {
                case RUNNING:
                case STARTED:
                    videoPresenter.clickRecord();
                    recordImage.setImageResource(R.drawable.icon_record_video_n);
                    fullRecordImage.setImageResource(R.drawable.icon_fullscreen_movie);
                    hideRecordTips();
                    break;
                default:
                    break;
            }
        }
        // 暂停时，停止视频播放
        if (videoPresenter != null) {
            CommonUtil.logInfo(1, "大拿停止音频视频");
            videoPresenter.stopAudio();
            videoPresenter.stopTalk();
            videoPresenter.stopVideoData();
            videoPresenter.stopVideo();
            videoPresenter = null;
        }
    }

    /**
     * Every resume, including the first after onCreate, posts START_PLAY_LIVE, so this is where
     * live playback begins.
     */
    @Override
    public void onResume() {
        super.onResume();
        ptzBusy = false;
        playRecordHandler.obtainMessage(START_PLAY_LIVE).sendToTarget();
        paused = false;

        if (resumeFlag) {
        }

        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    /**
     * Initial window ends three hours after the device's current time and spans visibleDays days:
     * with 7 days, right = now + 10,800,000 ms and left = right − 604,800,000 ms, with the cursor
     * at the right edge. The live clock is started at the end.
     */
    private void initTimeBar() {
        long screenRightTime1 = computeCurrentTimeSec() * 1000 + ONE_HOUR_MS * 3;
        long screenLeftTime1 = screenRightTime1 - visibleDays * ONE_DAY_MS;
        timeBar.setUtcOffset(utcOffset);
        String log8 = "dev dn vTimeBar.setUtcOffset shixUtcOffset=" + utcOffset;
        timeBar.initTimeRange(screenLeftTime1, screenRightTime1, screenRightTime1);

        timeBar.setOnBarMoveListener(new ScalableTimebarView.OnBarMoveListener() {
            // After a drag ends: isOnTouch true returns to live, false searches recordFiles for
            // the cursor time and schedules playback.
            @Override
            public void onBarMoveFinish(long screenLeftTime, long screenRightTime, long currentTime, boolean isOnTouch) {
                seeking = false;
                middleTimeText.setText(timeFormat.format(new Date(currentTime)));
                String log = "screen left time:" + screenLeftTime + ", screenRightTime:" + screenRightTime + ", currentTime:" + currentTime;
                if (!livePlayEnabled) {
                    return;
                }
                if (isOnTouch) {//直播
                    playbackMode = false;
                    System.out.println("dev 从新启动 initTimeBar");
                    playRecordHandler.obtainMessage(START_PLAY_LIVE).sendToTarget();
                } else {//录像回放
                    playbackMode = true;

                    //先判断当前时间点有没有录像，有则播放该文件
                    long position = currentTime / 1000;
                    String log8 = "playTime:" + position;
                    int index = -1;
                    String playFile = null;
                    // Finds the recording containing the cursor, start inclusive and end
                    // exclusive. Example: start 1000, end 1060, utcOffset 28800, cursor 29830 s
                    // gives 29800 ≤ 29830 < 29860, so that file plays from 29830.
                    for (int i = 0; i < recordFiles.size(); i++) {
                        RecordFile file = recordFiles.get(i);
                        long startSec = file.getStartTime() + utcOffset;
                        if (startSec <= position && file.getEndTime() + utcOffset > position) {//判断当前时间是否在录像文件的时间范围内
                            //得到播放文件名
                            playFile = file.getFileName();
                            currentFileTimeLen = file.getEndTime() - file.getStartTime();
                            index = i;
                            break;
                        }
                    }
                    currentRecordIndex = index;
                    currentRecordFile = playFile;
                    if (currentRecordIndex == -1) {//当前时间点没有录像
                        // No recording at the cursor: take the first later recording whose end
                        // lies inside the visible window and play it from its own start.
                        for (int i = 0; i < recordFiles.size(); i++) {
                            RecordFile item = recordFiles.get(i);
                            if (item.getStartTime() + utcOffset >= position && item.getEndTime() + utcOffset <= screenRightTime / 1000) {//取之后在刻度范围内的第一个录像，从其开始时间播放
                                currentRecordIndex = i;
                                currentRecordFile = item.getFileName();
                                position = item.getStartTime() + utcOffset;
                                currentFileTimeLen = item.getEndTime() - item.getStartTime();
                                break;
                            }
                        }
                        // Neither search matched: show the no-recording message; the current
                        // stream is left as it was.
                        if (currentRecordIndex == -1) {
                            // 提示屏幕中无录像文件
                            uiHandler.obtainMessage(MSG_PLAY_STATE, STATE_NO_RECORD_FILE).sendToTarget();
                            return;
                        }
                    }
                    CommonUtil.logInfo(1, "curPlayRecordIndex:" + currentRecordIndex + "   curPlayRecordFile:" + currentRecordFile);
                    Message playMsg = playRecordHandler.obtainMessage(START_PLAY_SD_RECORD);
                    Bundle args = new Bundle();
                    args.putString(KEY_PLAY_FILE, currentRecordFile);
                    args.putLong(KEY_PLAY_TIME, position);
                    playMsg.setData(args);
                    // Delayed 500 ms; a new drag clears playRecordHandler, so quick successive
                    // drags start only the last choice.
                    playRecordHandler.sendMessageDelayed(playMsg, 500);
                }
            }

            // While dragging: cancel pending switches, stop the live clock and refresh messages,
            // and show the cursor time in the label.
            @Override
            public void onBarMove(long screenLeftTime, long screenRightTime, long currentTime) {
                playRecordHandler.removeCallbacksAndMessages(null);
                uiHandler.removeMessages(MSG_TIME_TICK);
                uiHandler.removeMessages(MSG_REFRESH_TIME);
                seeking = true;
                middleTimeText.setText(timeFormat.format(new Date(currentTime)));
            }
        });
        timeBar.setOnBarScaledListener(new ScalableTimebarView.OnBarScaledListener() {
            @Override
            public void onBarScaled(long screenLeftTime, long screenMiddleTime, long screenRightTime) {
            }

            @Override
            public void onBarScaleFinish(long screenLeftTime, long screenMiddleTime, long screenRightTime) {
                seeking = false;
            }
        });
        // Starts the live clock as soon as the screen opens.
        uiHandler.obtainMessage(MSG_TIME_TICK).sendToTarget();
    }

    /**
     * Builds the bottom popup once; its SD button opens the recording search screen. The menu key
     * and touches outside dismiss it.
     */
    public void initMoreMenu() {
        moreMenuView = LayoutInflater.from(this).inflate(R.layout.popup_more_funtion, null);

        moreMenuView.findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreMenuPopup.dismiss();
            }
        });

        moreMenuView.findViewById(R.id.buttonSD).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreMenuPopup.dismiss();
                Intent i = new Intent(DNCameraLiveActivity.this, RecordFileSearchActivity.class);
                startActivity(i);
            }
        });

        moreMenuPopup = new PopupWindow(moreMenuView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置popWindow的显示和消失动画
        moreMenuPopup.setAnimationStyle(R.style.MainAnimationPreview);
        moreMenuPopup.setFocusable(true);
        moreMenuPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        moreMenuPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        moreMenuPopup.setOutsideTouchable(true);
        moreMenuPopup.setBackgroundDrawable(new ColorDrawable(0));

        moreMenuView.setFocusableInTouchMode(true);

        moreMenuView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    moreMenuPopup.dismiss();
                }
                return false;
            }
        });

        moreMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreMenuPopup.dismiss();
            }
        });
        moreMenuPopup.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    moreMenuPopup.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Sends a camera_control JSON with param and value on channel 1. Building and subscribing
     * happen in onPreExecute, on the calling main thread; doInBackground does no work.
     */
    private void sendCameraControl(int param, int val) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                JSONObject cameraControl = new JSONObject();
                try {
                    cameraControl.put("param", param);
                    cameraControl.put("value", val);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String data = "camera_control.cgi?user=admin&pwd=a123&" + cameraControl.toString();
                SendExtendDataRequest sendRequest = new SendExtendDataRequest();
                sendRequest.setCh_no(1);
                sendRequest.setData(data.getBytes());

                Velravik.get().getDeviceSdk().command().sendExtendData(cameraDevice.getCmdDeviceInfo(), sendRequest)
                        .subscribe(new Subscriber<BaseCmdResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                CommonUtil.logInfo(1, "SHIXINFO onError e=" + e.getMessage());
                            }

                            @Override
                            public void onNext(BaseCmdResponse response) {
                                CommonUtil.logInfo(1, "SHIXINFO   send " + response.getCode());
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });

            }

            @Override
            public Void doInBackground(Void... params) {
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
            }
        }.execute();
    }

    /**
     * Finds the views. It must run after setContentView and before bindClickListeners and
     * initAnimations, which use these fields; it also resets loadRetries and builds the exit
     * dialog, picker and direction popup.
     */
    public void initViews() {
        setStatusBarColor(R.color.yellow);

        touchButton = findViewById(R.id.btnTouch);
        touchButton.setOnTouchListener(this);

        loadRetries = 0;
        headerView = findViewById(R.id.lyHeader);

        topBar = findViewById(R.id.rlTopBar);
        bottomBar = findViewById(R.id.rlBottomBar);

        loadingLayout = findViewById(R.id.llLoading);

        voiceImage = findViewById(R.id.ivVoice);
        fullVoiceImage = bottomBar.findViewById(R.id.ivFullVoice);
        recordImage = findViewById(R.id.ivRecord);
        findViewById(R.id.ivRecordFile).setOnClickListener(this);
        fullRecordImage = bottomBar.findViewById(R.id.ivFullRecord);
        speakImage = findViewById(R.id.ivSpeak);

        fullSpeakImage = findViewById(R.id.ivFullSpeak);

        recordTipsLayout = findViewById(R.id.llRecordTips);
        recordTipsImage = recordTipsLayout.findViewById(R.id.ivRecordTips);
        recordTimeText = recordTipsLayout.findViewById(R.id.tvRecordTime);

        resolutionPopup = new ResolutionPopup(this);
        timeBar = findViewById(R.id.vTimeBar);
        directionImage = findViewById(R.id.ivDirection);
        lockImage = findViewById(R.id.ivLock);
        fullLockImage = findViewById(R.id.ivFullLock);
        messageImage = findViewById(R.id.ivMessage);
        fullMessageImage = findViewById(R.id.ivFullMessage);
        playStatusText = findViewById(R.id.tvPlayStatusTips);
        videoStatusText = findViewById(R.id.tvVideoStatus);
        middleTimeText = findViewById(R.id.tvMiddleTime);
        livePlayLayout = findViewById(R.id.llPlayLive);
        fullScreenImage = findViewById(R.id.ivFullScreen);
        batteryText = findViewById(R.id.tv_Electricity);
        batteryImage = findViewById(R.id.ivBattery);
        chargingImage = findViewById(R.id.ivBatterying);
        ((TextView) topBar.findViewById(R.id.tvDeviceName)).setText(cameraDevice.getAlias());

        initExitDialog();
        initOptionsPicker();
        initPlayPopup();
    }

    /**
     * Popup naming the pan-tilt direction; contrDev shows it when a step is sent and dismisses it
     * after 1.5 seconds.
     */
    public void initPlayPopup() {
        View songNameView = LayoutInflater.from(this).inflate(R.layout.popupplay, null);
        popupPlayText = songNameView.findViewById(R.id.textView1_play);
        playPopup = new PopupWindow(songNameView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        playPopup.setBackgroundDrawable(new ColorDrawable(0));

        playPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                playPopup.dismiss();
            }
        });
        playPopup.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    playPopup.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public void handleCloudStartVideo(CloudPlayback2 info, int ch) {
    }

    /**
     * Callback from CloudAndSdPresenter with the SD playback group; starts the recorded stream,
     * whose RUNNING state then starts the playback timer.
     */
    @Override
    public void handleSDStartVideo(SdRecordGroup info) {
        CommonUtil.logInfo(1, "handleSDStartVideo");
        if (videoPresenter != null) {
            videoPresenter.setSDRecordData(info);
            videoPresenter.prepare();
            videoPresenter.startVideo();
            if (voiceOn) {// 打开声音时，启动音频
                videoPresenter.startAudio();
            }
        }
    }

    public void onPlayFinished() {

    }

    public void onPlayPosition(int pos) {

    }

    public void onPlayProgress(int pos) {

    }

    public void onPlayDuration(int duration) {

    }

    public void onSeekTo(int pos) {

    }

    /**
     * Picker holding a single leave-message option; choosing it only dismisses the picker.
     */
    private void initOptionsPicker() {
        optionsPicker = new OptionsPickerView<>(this);
        optionsPicker.setCancelable(true);
        leaveMessageOptions = new ArrayList<>();
        leaveMessageOptions.add(getString(R.string.doorbell_leave_msg_1));
        optionsPicker.setPicker(leaveMessageOptions);
        optionsPicker.setLabels("");
        optionsPicker.setTitle(getString(R.string.doorbell_choose_leave_msg_title));
        optionsPicker.setTitleSize(18.0F);
        optionsPicker.setContentTextSize(16.0F);
        optionsPicker.setTitleColor(R.color.z6);
        optionsPicker.setSubmitColor(R.color.green);
        optionsPicker.setCyclic(false);
        optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                if (optionsPicker.isShowing()) {
                    optionsPicker.dismiss();
                }
            }
        });
    }

    /**
     * Stream buttons go to clickListener, navigation and layout buttons to onClick, and the talk
     * buttons use the touch listener for press-and-hold.
     */
    public void bindClickListeners() {
        voiceImage.setOnClickListener(clickListener);
        fullVoiceImage.setOnClickListener(clickListener);
        recordImage.setOnClickListener(clickListener);
        fullRecordImage.setOnClickListener(clickListener);
        bottomBar.findViewById(R.id.ivFullScreenShot).setOnClickListener(clickListener);
        findViewById(R.id.ivScreenShot).setOnClickListener(clickListener);
        findViewById(R.id.ivResolution).setOnClickListener(clickListener);
        findViewById(R.id.ivFullResolution).setOnClickListener(clickListener);
        findViewById(R.id.ivMessage).setOnClickListener(clickListener);
        findViewById(R.id.ivFullMessage).setOnClickListener(clickListener);
        findViewById(R.id.ivOperator).setOnClickListener(this);
        findViewById(R.id.ivOperator1).setOnClickListener(this);
        findViewById(R.id.ivOperator2).setOnClickListener(this);
        lightImage = findViewById(R.id.ivOperator3);
        lightImage.setOnClickListener(this);
        speakImage.setOnTouchListener(this);
        fullSpeakImage.setOnTouchListener(this);
        fullScreenImage.setOnClickListener(this);
        livePlayLayout.setOnClickListener(this);
        topBar.findViewById(R.id.ivBack).setOnClickListener(this);

        // Resolution 0 is sent as 3; other values pass unchanged inside the live_res field.
        resolutionPopup.setOnResolutionSelectedListener(new ResolutionPopup.ResolutionSelectListener() {
            @Override
            public void onResolutionSelected(int resolution) {
                int liveRes = resolution;
                if (liveRes == 0) {
                    liveRes = 3;
                }
                String data = "bat_door_control.cgi?user=admin&pwd=a123&{\"live_res\":" + liveRes + "}";
                CommonUtil.logInfo(1, "SHIX send " + data);
                SendExtendDataRequest sendRequest = new SendExtendDataRequest();
                sendRequest.setCh_no(1);
                sendRequest.setData(data.getBytes());
                Velravik.get().getDeviceSdk().command().sendExtendData(cameraDevice.getCmdDeviceInfo(), sendRequest)
                        .subscribe(new Subscriber<BaseCmdResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                CommonUtil.logInfo(1, "SHIX sendExtendData" + e);
                            }

                            @Override
                            public void onNext(BaseCmdResponse response) {
                                CommonUtil.logInfo(1, "SHIX send " + response.getCode() + " Len:41  Send:bat_door_control.cgi?user=admin&pwd=a123&  resolution:");
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivOperator:
                Intent recordFile = new Intent(this, RecordFileSearchActivity.class);
                startActivity(recordFile);
                break;

            case R.id.ivOperator1:
                AppState.fromLivePage = 1;
                Intent rd_setting = new Intent(DNCameraLiveActivity.this, DeviceSettingsActivity.class);
                startActivity(rd_setting);
                break;

            case R.id.ivOperator2:
                AppState.fromLivePage = 1;
                // 进入报警消息
                Intent alarmRecord = new Intent(DNCameraLiveActivity.this, AlarmMsgActivity.class);
                startActivity(alarmRecord);
                break;
            case R.id.ivOperator3:
                // 灯光操作
                if (lightOn == 0) {
                    lightOn = 1;
                    sendCameraControl(102, 1);
                    lightImage.setImageResource(R.drawable.icon_light_open);
                } else {
                    lightOn = 0;
                    sendCameraControl(102, 0);
                    lightImage.setImageResource(R.drawable.icon_light_close);
                }
                break;
            case R.id.ivFullScreen:
            case R.id.ivBack:
                // Toggles full screen and locks the orientation to match; the rotation gates
                // follow so the sensor listener agrees with the choice.
                fullScreen = !fullScreen;
                toggleFullscreen(fullScreen);
                setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                rotateToLandscape = fullScreen;
                rotateToPortrait = !fullScreen;
                break;
            case R.id.ivRecordFile:
                if (moreMenuPopup != null) {
                    moreMenuPopup.showAtLocation(headerView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tvCancel:
                exitDialog.dismiss();
                break;

            case R.id.tvExit:
                // Pending messages are cleared before leaving so no switch runs after finish;
                // MainActivity is brought to the top of its task.
                uiHandler.removeCallbacksAndMessages(null);
                playRecordHandler.removeCallbacksAndMessages(null);
                exitDialog.dismiss();
                Intent intent = new Intent(DNCameraLiveActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                finish();
                break;
            case R.id.llPlayLive:
                if (livePlayEnabled) {
                    System.out.println("dev 从新启动 llPlayLive");
                    playRecordHandler.obtainMessage(START_PLAY_LIVE).sendToTarget();
                }
                break;
            // Same as the Back key outside full screen: stop local recording, snapHead while
            // playing, then confirm through the dialog.
            case R.id.lyBack:
                if (videoPresenter != null) {
                    switch (videoPresenter.getRecordState()) {
                        case RUNNING:
                        case STARTED:
                            videoPresenter.clickRecord();
                            recordImage.setImageResource(R.drawable.icon_record_video_n);
                            fullRecordImage.setImageResource(R.drawable.icon_fullscreen_movie);
                            hideRecordTips();
                            break;
                        default:
                            break;
                    }
                }
                if (videoPresenter != null && isPlaying) {
                    videoPresenter.snapHead();
                }
                exitDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickBack(View view) {
        super.onClickBack(view);
    }

    @Override
    public void onClickRecord(View view) {
        super.onClickRecord(view);
    }

    @Override
    public void onClickResize(View view) {
        super.onClickResize(view);
    }

    /**
     * Swipes on the touch button become pan-tilt steps when the finger moves more than 50 px; up,
     * down, left and right are tested in that order, so a diagonal of 60 up and 80 right counts as
     * up. Shorter moves toggle the bars in full screen. The talk buttons talk while held.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        CommonUtil.logDebug(1, "onTouch");
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btnTouch:
                if (event.getAction() == MotionEvent.ACTION_DOWN) { // 按下
                    touchDownX = event.getX();
                    touchDownY = event.getY();

                } else if (event.getAction() == MotionEvent.ACTION_UP) { // 抬起
                    touchUpX = event.getX();
                    touchUpY = event.getY();
                    //向上拖动
                    if (touchDownY - touchUpY > 50) {

                        contrDev(0, ContentCommon.CMD_PTZ_UP);
                        return false;
                    }
                    //向下拖动
                    if (touchUpY - touchDownY > 50) {

                        contrDev(0, ContentCommon.CMD_PTZ_DOWN);
                        return false;
                    }
                    //向左拖动
                    if (touchDownX - touchUpX > 50) {

                        contrDev(0, ContentCommon.CMD_PTZ_LEFT);
                        return false;
                    }
                    //向右拖动
                    if (touchUpX - touchDownX > 50) {
                        contrDev(0, ContentCommon.CMD_PTZ_RIGHT);
                        return false;
                    } else {
                        if (fullScreen) {
                            if (barsShown) {
                                topBarHideAnimator.start();
                                bottomBarHideAnimator.start();
                            } else {
                                topBarShowAnimator.start();
                                bottomBarShowAnimator.start();
                            }
                            barsShown = !barsShown;
                        }
                    }
                }
                break;
            case R.id.ivSpeak:
            case R.id.ivFullSpeak:
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    showTalkOff();
                } else if (MotionEvent.ACTION_DOWN == event.getAction()) {
                    // In playback mode the press is consumed with a toast, so the matching release
                    // only calls showTalkOff.
                    if (playbackMode) {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return true;
                    }

                    showTalkOn();
                }
                return true;
        }
        return false;
    }

    /**
     * Sends one pan-tilt step for stored product types 0 and 8 only. A busy flag holds off new
     * swipes for 1.5 seconds while the direction popup shows. The first argument is not read.
     */
    private void contrDev(final int i, final int dir) {
        if (ptzBusy) {
            return;
        }

        int ptzStyle = CommonUtil.getProductType(DNCameraLiveActivity.this, cameraDevice.getDeviceId());
        CommonUtil.getProductModel(DNCameraLiveActivity.this, cameraDevice.getDeviceId());

        if (ptzStyle == 0 || ptzStyle == 8) {
            // 转动开始
            new AsyncTask<Void, Void, Void>() {
                @Override
                public void onPreExecute() {
                    ptzBusy = true;
                    if (playPopup != null &&
                            playPopup.isShowing()) {
                        playPopup.dismiss();
                    }
                    if (playPopup != null &&
                            !playPopup.isShowing()) {
                        if (dir == ContentCommon.CMD_PTZ_UP) {
                            popupPlayText.setText(R.string.cmd_control_up);
                        } else if (dir == ContentCommon.CMD_PTZ_DOWN) {
                            popupPlayText.setText(R.string.cmd_control_down);
                        } else if (dir == ContentCommon.CMD_PTZ_LEFT) {
                            popupPlayText.setText(R.string.cmd_control_left);
                        } else if (dir == ContentCommon.CMD_PTZ_RIGHT) {
                            popupPlayText.setText(R.string.cmd_control_right);
                        }

                        if (fullScreen) {
                            playPopup.showAtLocation(headerView, Gravity.CENTER, 0, 0);
                        } else {
                            // Placed below the header by 150 density units, e.g. density 3 gives
                            // 450 px.
                            playPopup.showAtLocation(headerView, Gravity.TOP, 0, screenDensity * 150);
                        }
                    }

                    JSONObject cameraControl = new JSONObject();

                    try {
                        cameraControl.put("command", dir);
                        cameraControl.put("onestep", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String data = "decoder_control.cgi?user=admin&pwd=a123&" + cameraControl.toString();
                    SendExtendDataRequest sendRequest = new SendExtendDataRequest();
                    sendRequest.setCh_no(1);
                    sendRequest.setData(data.getBytes());

                    Velravik.get().getDeviceSdk().command().sendExtendData(cameraDevice.getCmdDeviceInfo(), sendRequest)
                            .subscribe(new Subscriber<BaseCmdResponse>() {

                                @Override
                                public void onError(Throwable e) {
                                    CommonUtil.logInfo(1, "SHIXYT onError e=" + e.getMessage());
                                }

                                @Override
                                public void onNext(BaseCmdResponse response) {
                                    CommonUtil.logInfo(1, "SHIXYT 云台控制 send " + response.getCode());
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
                }

                @Override
                public Void doInBackground(Void... params) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void unused) {

                    if (playPopup != null &&
                            playPopup.isShowing()) {
                        playPopup.dismiss();
                    }

                    ptzBusy = false;
                }
            }.execute();
        }
    }

    public void onSetParamsResult(final long userId, final long paramType, final int result) {
    }

    public void onGetParamsResult(final long userId, final long paramType, final String devCustomParam) {
        final String log4 = "[onGetParamsResult] paramType:" + paramType + ", param:\n" + devCustomParam;
    }

    /**
     * Same list handling as the 0x6109 reply, but ignored while paused; an empty list only counts
     * toward emptySearchCount.
     */
    public void onSearchRecordFileResult(final long errCode, final List<RecordFile> recordFile) {
        String log11;
        log11 = "onSearchRecordFileResult, file size:" + recordFile.size();
        if (paused) {
            return;
        }
        if (CollectionUtils.isEmpty(recordFile)) {
            emptySearchCount++;
            return;
        }
        String log3;
        RecordFile last = recordFile.get(recordFile.size() - 1);
        log3 = "Last file, fileName:" + last.getFileName() + ", startTime:" + last.getStartTime() + ", endTime:" + last.getEndTime();

        for (RecordFile file : recordFile) {
            if (file.getEndTime() == 0) {
                continue;
            }
            recordTimeClips.add(new TimeClip(file.getStartTime() * 1000L, file.getEndTime() * 1000L, file.getFileType()));
        }

        recordFiles.clear();
        recordFiles.addAll(recordFile);
        String log7 = "recordDataList size:" + recordTimeClips.size();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timeBar.setRecordDataExistTimeClipsList(recordTimeClips);
            }
        });
    }

    public void onPlayStatusChanged(final long userId, final long status, final String recordFileName) {
        String log11;
        log11 = "onPlayStatusChanged, userId:" + userId + ", fileName:" + recordFileName + ", status:" + status;
    }

    public void onDeviceStatusChanged(final long userId, final int status) {
        String log11;
        log11 = "onDeviceStatusChanged, userId:" + userId + ", status:" + status;
    }

    /**
     * Stores the reported time and file; seeking does not change what is stored.
     */
    public void onPlayTimeChanged(final long recordFileTime, final long playTime, final String fileName) {
        String log8;
        log8 = "onPlayTimeChanged, fileName:" + fileName + ", time:" + playTime;
        playRecordTime = playTime;
        currentRecordFile = fileName;
        if (seeking) {
            return;
        }
    }

    /**
     * Advances playback time one second per tick. Past the end of the current recording it posts
     * the next recording by index, or, if none is left and playback mode is on, switches to live.
     * Example: file "1000", offset 28800, length 60 s ends at 29,860,000 ms, and the tick that
     * passes it starts the next file at its start plus offset.
     */
    private void updatePlayTime(int callTimeCount) {
        playRecordTime = playRecordTime + 1 * 1000;
        CommonUtil.logInfo(1, "callTimeCount:" + callTimeCount + "  Time:" + playRecordTime + "   File:" + currentRecordFile + "  currentFileTimeLen:" + currentFileTimeLen);
        if (seeking) {
            return;
        }
        // Nothing to advance in live mode, where currentRecordFile is null.
        if (currentRecordFile == null || "".equals(currentRecordFile)) {
            return;
        }
        if (utcOffset > 0) {
            if (playRecordTime > (Long.parseLong(currentRecordFile) * 1000 + utcOffset * 1000 + currentFileTimeLen * 1000)) {
                // The next file is simply the next index in reply order.
                if (recordFiles.size() > currentRecordIndex + 1) {
                    currentRecordIndex++;
                    RecordFile next = recordFiles.get(currentRecordIndex);
                    currentRecordFile = next.getFileName();
                    currentFileTimeLen = next.getEndTime() - next.getStartTime();
                    String log3;
                    log3 = "play next file:" + currentRecordFile;

                    Message playMsg = playRecordHandler.obtainMessage(START_PLAY_SD_RECORD);
                    Bundle args = new Bundle();
                    args.putString(KEY_PLAY_FILE, currentRecordFile);
                    args.putLong(KEY_PLAY_TIME, next.getStartTime() + utcOffset);
                    playMsg.setData(args);
                    // Sent at once, unlike the 500 ms delay used after a drag.
                    playMsg.sendToTarget();
                    return;
                } else if (playbackMode) {
                    System.out.println("dev 从新启动 callTimeCount");
                    playRecordHandler.obtainMessage(START_PLAY_LIVE).sendToTarget();
                }
            }
        } else {
            if (playRecordTime > (Long.parseLong(currentRecordFile) * 1000 + utcOffset * 1000 + currentFileTimeLen * 1000)) {
                if (recordFiles.size() > currentRecordIndex + 1) {
                    currentRecordIndex++;
                    RecordFile next = recordFiles.get(currentRecordIndex);
                    currentRecordFile = next.getFileName();
                    currentFileTimeLen = next.getEndTime() - next.getStartTime();
                    String log3;
                    log3 = "play next file:" + currentRecordFile;

                    Message playMsg = playRecordHandler.obtainMessage(START_PLAY_SD_RECORD);
                    Bundle args = new Bundle();
                    args.putString(KEY_PLAY_FILE, currentRecordFile);
                    args.putLong(KEY_PLAY_TIME, next.getStartTime() + utcOffset);
                    playMsg.setData(args);
                    playMsg.sendToTarget();
                    return;
                } else if (playbackMode) {
                    System.out.println("dev 从新启动 callTimeCount");
                    playRecordHandler.obtainMessage(START_PLAY_LIVE).sendToTarget();
                }
            }

        }
        CommonUtil.logInfo(1, "refreshTime...currentPlayRecordTime:" + playRecordTime);
        if (currentRecordFile != null) {
            // Posted to uiHandler because this method runs on the Timer thread.
            uiHandler.obtainMessage(MSG_REFRESH_TIME, playRecordTime).sendToTarget();
        }
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Sends get_status once per stream start; the reply arrives in extendDataCallback as cmd
     * 0x6001 and triggers the record query. The send happens in onPostExecute on the main thread
     * and is skipped if the screen was destroyed meanwhile.
     */
    private void requestDeviceStatus() {
        if (paramsRequested) {
            return;
        }
        paramsRequested = true;

        new AsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                if (destroyed) {
                    return null;
                }
                if (destroyed) {
                    return null;
                }
                if (destroyed) {
                    return null;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                return null;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                if (destroyed) {
                    return;
                }
                CommonUtil.logInfo(1, "SHIXGET1 开始发获取参数的指令");
                SendExtendDataRequest sendRequest = new SendExtendDataRequest();
                sendRequest.setCh_no(1);
                String data = "get_status.cgi?user=admin&pwd=a123";
                sendRequest.setData(data.getBytes());
                Velravik.get().getDeviceSdk().command().sendExtendData(cameraDevice.getCmdDeviceInfo(), sendRequest)
                        .subscribe(new Subscriber<BaseCmdResponse>() {

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(BaseCmdResponse response) {
                                CommonUtil.logInfo(1, "SHIXGET1 send " + response.getCode() + " Len:" + data.length() + "  Send:" + data);
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
            }
        }.execute();
    }

    public void onDeviceP2PModeChanged(final long userId, final int mode) {
    }

    /**
     * Resizes the swipe area to the new orientation: portrait height is 150 × density, so density
     * 3 gives 450 px; landscape is screen height minus 160 × density, 1080 − 480 = 600 px.
     * Full-screen state follows the orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        bottomBar.setVisibility(View.GONE);
        if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            toggleFullscreen(false);
            fullScreen = false;
            //现在是竖屏了
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHight = dm.heightPixels;
            int screenDensity = (int) dm.density;
            String log4 = "现在是竖屏:" + screenHight + "   " + (screenDensity * 200);

            FrameLayout.LayoutParams touchParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenDensity * 150);

            touchParams.gravity = Gravity.CENTER;
            touchButton.setLayoutParams(touchParams);
        } else {
            //横屏
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHight = dm.heightPixels;
            int screenDensity = (int) dm.density;
            FrameLayout.LayoutParams touchParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHight - screenDensity * 160);

            touchParams.gravity = Gravity.CENTER;
            toggleFullscreen(true);
            fullScreen = true;

            touchButton.setLayoutParams(touchParams);
        }

    }

    /**
     * The blink fades the record dot from 1 to 0 over 500 ms and back, repeating until cleared;
     * the bar animators slide the top bar up and the bottom bar down.
     */
    private void initAnimations() {
        blinkAnimation = new AlphaAnimation(1, 0);
        blinkAnimation.setDuration(500);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);

        topBarShowAnimator = AnimationUtil.slideUpAnimator(topBar, true);
        topBarHideAnimator = AnimationUtil.slideUpAnimator(topBar, false);
        bottomBarShowAnimator = AnimationUtil.slideDownAnimator(bottomBar, true);
        bottomBarHideAnimator = AnimationUtil.slideDownAnimator(bottomBar, false);
    }

    /**
     * Starts the recording counter at 00:00; the first tick lands one second later.
     */
    private void showRecordTips() {
        recordTipsLayout.setVisibility(View.VISIBLE);
        Message msg = uiHandler.obtainMessage(MSG_RECORD_TIP_TICK);
        uiHandler.sendMessageDelayed(msg, 1000);

        recordTimeText.setText("00:00");
        recordTipSeconds = 0;
        recordTipsImage.startAnimation(blinkAnimation);
    }

    private void hideRecordTips() {
        recordTipsImage.clearAnimation();
        uiHandler.removeMessages(MSG_RECORD_TIP_TICK);
        recordTipsLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides both bars and resets barsShown in either direction. Full screen hides the header and
     * the full-screen button and sets the window fullscreen flag; the normal view restores them
     * and the yellow status bar.
     */
    private void toggleFullscreen(boolean full) {
        hideDelayMs = 250;
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        barsShown = false;
        if (full) {
            bottomBar.setVisibility(View.GONE);

            headerView.setVisibility(View.GONE);

            ((View) fullScreenImage.getParent()).setVisibility(View.GONE);


            setStatusBarColor(android.R.color.transparent);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FrameLayout.LayoutParams touchParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            headerView.setVisibility(View.VISIBLE);
            ((View) fullScreenImage.getParent()).setVisibility(View.VISIBLE);

            setStatusBarColor(R.color.yellow);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FrameLayout.LayoutParams touchParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * On Android M and later, MIUI or Flyme, the status bar is made translucent and tinted with
     * zero alpha; older systems get a solid color.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || StatusBarUtil.isMiui() || StatusBarUtil.isFlyme()) {
            StatusBarUtil.setTranslucent(this);
            StatusBarUtil.setColorWithAlpha(this, getResources().getColor(color), 0.0F);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(color));
        }
    }

    /**
     * Reacts to stream state. RUNNING marks playing, requests status once and restarts the
     * playback timer only in playback mode. START_FAIL and TIME_OUT rebuild a live presenter after
     * cancelling suspend on the device, limited by loadRetries.
     */
    @Override
    public void showVideoState(String format, StreamState state) {
        super.showVideoState(format, state);
        switch (state) {
            case RUNNING:
                isPlaying = true;
                CommonUtil.logTag("测试", "加载到视频，此时设备应该是在线状态ID:" + device_id);
                requestDeviceStatus();

                // Stopping first resets elapsed seconds, and startPlayTimer then reseeds
                // playRecordTime from the current file.
                stopPlayTimer();

                if (playbackMode) {
                    startPlayTimer();
                }

                break;

            case STARTED:
                isPlaying = false;
                break;

            case STOPPED:
                // 停止播放
                stopPlayTimer();
                break;

            case START_FAIL:
                showToast(R.string.video_loadingfail, 3);
                //最多重新加载两次
                if (loadRetries < 2) {
                    loadRetries++;
                    SuspendManager.suspend(cameraDevice, SuspendLevel.CANCEL_SUSPEND);
                    if (videoPresenter != null) {
                        videoPresenter.stopAudio();
                        videoPresenter.stopTalk();
                        videoPresenter.stopVideoData();
                        videoPresenter.stopVideo();
                        videoPresenter = null;
                    }
                    // Suspend is also cancelled on the selected device when it supports suspend.
                    if (AppState.deviceHolders.get(AppState.playPosition).getDnDevice() != null) {
                        if (DeviceFeatureHelper.isSuspend(AppState.deviceHolders.
                                get(AppState.playPosition).getDnDevice())) {
                            SuspendManager.suspend(AppState.deviceHolders.
                                    get(AppState.playPosition).getDnDevice(), SuspendLevel.CANCEL_SUSPEND);

                        }
                    }
                    // Same type order as START_PLAY_LIVE: IPC with HUB, then garage door, then
                    // doorbell, else ONLINE_IPC.
                    VideoDataType dataType = VideoDataType.ONLINE_IPC;
                    if (cameraDevice.getProductTypes().contains(ProductType.IPC)
                            && cameraDevice.getProductTypes().contains(ProductType.HUB)) {
                        dataType = VideoDataType.IPC_HUB;
                    } else if (cameraDevice.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                        dataType = VideoDataType.GARAGE;
                    } else if (cameraDevice.getProductTypes().contains(ProductType.DOORBELL)) {
                        dataType = VideoDataType.DOORBELL;
                    }
                    videoPresenter = new VideoPresenter(this, dataType, player);
                    startLiveVideo();
                }
                break;

            case TIME_OUT:
                showToast(R.string.video_loadingtimeout, 3);
                //最多重新加载两次
                if (loadRetries < 2) {
                    loadRetries++;
                    SuspendManager.suspend(cameraDevice, SuspendLevel.CANCEL_SUSPEND);
                    if (videoPresenter != null) {
                        videoPresenter.stopAudio();
                        videoPresenter.stopTalk();
                        videoPresenter.stopVideoData();
                        videoPresenter.stopVideo();
                        videoPresenter = null;
                    }
                    VideoDataType dataType = VideoDataType.ONLINE_IPC;
                    if (cameraDevice.getProductTypes().contains(ProductType.IPC)
                            && cameraDevice.getProductTypes().contains(ProductType.HUB)) {
                        dataType = VideoDataType.IPC_HUB;
                    } else if (cameraDevice.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                        dataType = VideoDataType.GARAGE;
                    } else if (cameraDevice.getProductTypes().contains(ProductType.DOORBELL)) {
                        dataType = VideoDataType.DOORBELL;
                    }
                    videoPresenter = new VideoPresenter(this, dataType, player);
                    startLiveVideo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Steps of 20: 81 gives the 100 icon, 80 the 80 icon, 21 the 40 icon, and 20 or below,
     * including negatives, the 20 icon.
     */
    public int getBatteryIcon(int level) {
        if (level > 80) {
            return R.drawable.home_power_100;
        } else if (level > 60) {
            return R.drawable.home_power_80;
        } else if (level > 40) {
            return R.drawable.home_power_60;
        } else if (level > 20) {
            return R.drawable.home_power_40;
        } else {
            return R.drawable.home_power_20;
        }
    }

    /**
     * Handles the buttons that act on the stream; clicks are ignored until a presenter exists and
     * the stream is playing.
     */
    public class ControlClickListener implements View.OnClickListener {

        private ControlClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (videoPresenter == null) {
                return;
            }

            if (!isPlaying) {
                return;
            }

            switch (v.getId()) {
                case R.id.ivVoice:
                case R.id.ivFullVoice:
                    if (voiceOn) {
                        showVoiceMuted();

                    } else {
                        showVoiceEnabled();

                    }
                    break;
                case R.id.ivMessage:
                case R.id.ivFullMessage:
                    optionsPicker.show();
                    break;
                case R.id.ivLock:
                case R.id.ivFullLock:
                    if (screenLocked) {
                        lockImage.setImageResource(R.drawable.icon_lock);
                        fullLockImage.setImageResource(R.drawable.icon_fullscreen_lock);
                    } else {
                        lockImage.setImageResource(R.drawable.icon_unlock);
                        fullLockImage.setImageResource(R.drawable.icon_fullscreen_unlock);
                    }
                    screenLocked = !screenLocked;
                    break;
                case R.id.ivRecord:
                case R.id.ivFullRecord:

                    // Icons follow the state before clickRecord toggles it: idle or stopped means
                    // recording is starting, started or running means it is stopping.
                    switch (videoPresenter.getRecordState()) {
                        case IDLE:
                        case STOPPED:
                            CommonUtil.logInfo(1, "startRecord");
                            recordImage.setImageResource(R.drawable.icon_record_video_p);
                            fullRecordImage.setImageResource(R.drawable.preview_full_icon_movie_stop);
                            showRecordTips();

                            break;
                        case STARTED:
                        case RUNNING:
                            CommonUtil.logInfo(1, "stopRecord");
                            recordImage.setImageResource(R.drawable.icon_record_video_n);
                            fullRecordImage.setImageResource(R.drawable.icon_fullscreen_movie);
                            hideRecordTips();
                            break;
                        default:
                            break;
                    }

                    videoPresenter.clickRecord();
                    break;

                case R.id.ivFullResolution:
                    if (playbackMode) {

                        showToast(R.string.live_not_support_in_playback, 1);
                        return;
                    }

                    // Centers the popup horizontally on the button and puts its bottom 70 dp above
                    // the screen bottom.
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    resolutionPopup.showAtLocation(v, Gravity.NO_GRAVITY,
                            location[0] + v.getWidth() / 2 - resolutionPopup.getWidth() / 2,
                            v.getResources().getDisplayMetrics().heightPixels - DisplayUtils.dp2px(DNCameraLiveActivity.this, 70.0F) - resolutionPopup.getHeight());
                    break;
                case R.id.ivResolution:

                    if (playbackMode) {

                        showToast(R.string.live_not_support_in_playback, 1);
                        return;
                    }

                    int[] localtion = new int[2];
                    v.getLocationInWindow(localtion);
                    resolutionPopup.showAsDropDown(v, v.getWidth() / 2 - resolutionPopup.getWidth() / 2, 0);
                    break;
                case R.id.ivScreenShot:
                case R.id.ivFullScreenShot:
                    // The shutter sound plays apart from the capture; the MediaPlayer releases
                    // itself on completion, and a failure to create it is only printed.
                    try {
                        //播放快门声音
                        final MediaPlayer shutterPlayer = MediaPlayer.create(DNCameraLiveActivity.this, R.raw.photoshutter);
                        shutterPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                //播放完毕后释放MediaPlayer
                                shutterPlayer.release();

                            }
                        });
                        shutterPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    showToast(R.string.take_picture_success, 4);
                    videoPresenter.capture();
                    break;

                case R.id.ivSpeak:
                case R.id.ivFullSpeak:
                    if (playbackMode) {
                        showToast(R.string.live_not_support_in_playback, 1);
                        return;
                    }

                    if (talking) {
                        showTalkOff();
                    } else {
                        showTalkOn();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
