/*
 * Shows live video from one camera and lets the user record, take snapshots, talk, listen, steer
 * and configure it, in one of two modes chosen in onCreate. In AP mode (an intent SSID or device
 * id that CameraProtocol.isApDevice accepts) a LocalDevice is built and driven through
 * DeviceHelper2, DeviceManager2 and DeviceSDK parameter calls, video is drawn by a GLRender on the
 * GLSurfaceView, and KeepAliveThread watches for fresh video. In cloud mode the Device from
 * AppState.deviceHolders plays through a VideoPresenter on the SPlayer, commands go out as
 * CGI-style strings through sendExtendData, and status replies come back through
 * extendDataCallback. Both paths parse device state into fields that refreshControls redraws on
 * the UI thread, and isActivityDestroyed makes late callbacks and delayed tasks return early.
 */
package com.velravik.video;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.view.IPlayerGestureView;
import com.mycam.cam.R;
import com.veldavio.common.widget.SwitchView;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.module.device.view.AlarmMsgActivity;
import com.veldavio.microshare.module.device.view.add.ApSettingActivity;
import com.veldavio.microshare.module.device.view.live.RecordFileSearchActivity;
import com.veldavio.microshare.module.device.view.setting.DeviceSettingsActivity;
import com.veldavio.microshare.module.device.view.setting.UserSettingActivity;
import com.veldavio.microshare.sdk.DeviceSDK;
import com.veldavio.microshare.sdk.entity.RecordFile;
import com.veldavio.microshare.util.media.GLRender;

import app.camera.AppState;
import app.camera.CameraProtocol;
import app.camera.CommonUtil;
import app.device.DeviceHelper2;
import app.device.DeviceManager2;
import app.device.TimeFormatUtil;
import app.device.live.LiveContract;
import touch.ScreenType;
import app.device.listener.StreamState;
import app.util.StatusBarUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, touch and long-click listener for most controls. It is also the callback
 * target for DeviceHelper2, DeviceSDK status, playback and parameter results, the live presenter
 * and player gestures, so most behaviour is dispatched by view id or callback type into the
 * methods below.
 */
public class NDNCameraLiveActivity extends BaseVideoActivity implements View.OnClickListener, View.OnTouchListener,
        DeviceHelper2.HelperListener, DeviceSDK.RecordFileCallback, DeviceSDK.DeviceStatusCallback, DeviceSDK.PlayRecordCallback,
        LiveContract.Callback, DeviceSDK.DeviceParamsCallback, IPlayerGestureView, View.OnLongClickListener
{
    private static final String TAG = "----NDNCameraLiveActivity";
    private static final int MODE_NORMAL = 0;
    private static final int MODE_AP = 1;
    private static final int STATE_IDLE = 2;
    private static final int STATE_BUSY = 3;
    /**
     * What-code of the handler message that advances the recording clock; hideRecordTips removes
     * pending ones, and that is how the clock stops.
     */
    private static final int MSG_REFRESH = 4;
    private static final int MSG_PAGE = 5;
    private static final int MSG_RETRY = 6;
    /**
     * Static, so a listener set through setMessageListener is shared by every instance of this
     * activity and stays set after an instance is destroyed; extendDataCallback hands it each raw
     * payload before any parsing or filtering.
     */
    private static MessageListener messageListener;
    private LinearLayout moreLandLayout;
    private RadioGroup videoModeGroup;
    private SeekBar outVolumeSeekBar;
    private ImageView videoLandIcon;
    private RadioButton videoMode1RadioButton;
    private SeekBar lcdPwmSeekBar;
    private ImageView picLandIcon;
    private RadioButton videoMode2RadioButton;
    private TextView inVolumeText;
    private ImageView talkLandIcon;
    private RadioButton videoMode3RadioButton;
    private TextView outVolumeText;
    private ImageView audioLandIcon;
    private RadioButton videoMode4RadioButton;
    private TextView lcdPwmText;
    private ImageView moreLandIcon;
    private RadioGroup batModeGroup;
    private View seeView1;
    private TextView videoLandText;
    private RadioButton batMode1RadioButton;
    private View modeSelectView;
    private View seeView2;
    private TextView picLandText;
    private RadioButton batMode2RadioButton;
    private PopupWindow modeSelectPopup;
    private View seeView3;
    private TextView talkLandText;
    private LinearLayout batModeLayout;
    private Button workMode1Button;
    private View seeView4;
    private TextView audioLandText;
    private LinearLayout videoModeLayout;
    private Button workMode2Button;
    private LinearLayout mirrorLayout;
    private TextView moreLandText;
    private View batModeView;
    private View solarSelectView;
    private LinearLayout flippingLayout;
    private LinearLayout batteryStatusLayout;
    private View videoModeView;
    private PopupWindow solarSelectPopup;
    private View seeView5;
    private TextView electricityText;
    /**
     * Battery work mode as last reported under bat_mode or chosen in the mode popup or radio
     * group; 0 and 1 select the two Operating_mode labels, and -1, set when the key is missing,
     * hides the row.
     */
    private int workMode;
    private Button solarMode1Button;
    private View seeView6;
    private ImageView batteryIcon;
    /**
     * Light array mode from arry_led or from the light controls; refreshControls has labels for 0,
     * 1 and 3, and -1 hides the row. The third radio button of the more popup sends 2, which has
     * no label of its own.
     */
    private int lightArrayMode;
    private Button solarMode2Button;
    private View lightView;
    private ImageView batteryChargingIcon;
    private Button solarMode3Button;
    private SwitchView lightSwitch;
    /**
     * Cloud-mode device taken from AppState.deviceHolders at AppState.playPosition. It stays null
     * in AP mode, which is why initView falls back to the "AP" title and why the senders that call
     * dnDevice.getCmdDeviceInfo are reached from cloud-mode branches.
     */
    private Device dnDevice;
    private View playSelectView;
    private Button ledModeButton;
    /**
     * Cloud-mode video view handed to the VideoPresenter; onCreate hides it in AP mode, where
     * glSurfaceView is shown instead.
     */
    private SPlayer player;
    private LinearLayout ytDeviceLayout;
    private PopupWindow playSelectPopup;
    private Button workButton;
    private Button highLowButton;
    private LinearLayout cloudSetLayout;
    private Button playMode1Button;
    private LinearLayout indicatorLightLayout;
    private Button fullscreenButton;
    private LinearLayout presetLayout;
    private Button playMode2Button;
    private LinearLayout infraredLampLayout;
    private Button configButton;
    private Button playMode3Button;
    private SwitchView indicatorLightSwitch;
    /**
     * AP-mode camera record built in initDevice; its user id keys the DeviceSDK parameter calls
     * and DeviceManager2 status queries, and the password dialog replaces its password before
     * reconnecting.
     */
    private LocalDevice localDevice;
    private View cloudView;
    private SwitchView infraredLampSwitch;
    /**
     * AP-mode helper created in initDevice; it runs stream, audio, talk, recording and snapshots
     * for the local camera, and its videoReceived flag is what KeepAliveThread polls and clears.
     */
    private DeviceHelper2 deviceHelper;
    private PopupWindow cloudPopup;
    private View seeView7;
    private DeviceManager2 deviceManager;
    private ImageButton ptzUpButton;
    private View seeView8;
    private ImageButton ptzDownButton;
    private LinearLayout solarLampLayout;
    /**
     * Refreshed on every readWifiSsid call from the application context, so the keep-alive thread
     * always reads the current Wi-Fi state.
     */
    private WifiManager wifiManager;
    private ImageButton ptzLeftButton;
    private View solarLampView;
    private ImageButton ptzRightButton;
    private Button solarLampButton;
    private TextView statusText;
    private ImageButton ptzCloseButton;
    private RelativeLayout headerLayout;
    private ImageView ptzZoomOutIcon;
    private RelativeLayout backgroundLayout;
    private GLSurfaceView glSurfaceView;
    private int saveProductLog;
    private ImageView ptzZoomInIcon;
    private RelativeLayout mainBackgroundLayout;
    /**
     * Renderer created in initDevice and attached to glSurfaceView; startLiveStream and the
     * password dialog pass it to deviceHelper.startStream.
     */
    private GLRender renderer;
    private ImageView wifiSignalIcon;
    private Button ptzCenterButton;
    private LinearLayout bottomLayout;
    private TextView lowBatteryText;
    private LinearLayout landscapeBottomLayout;
    private Dialog apConfigDialog;
    private FrameLayout ptzBackground;
    private LinearLayout rightFunctionLayout;
    private Dialog apPasswordTipDialog;
    private EditText passwordInput;
    private View presetView;
    private LinearLayout videoLayout;
    private Dialog passwordInputDialog;
    /**
     * Local broadcast receiver for forced logout; non-null exactly while registered, which
     * registerForceLogout and unregisterForceLogout use to avoid double registration.
     */
    private ForceLogoutBroadcastFinishReceiver forceLogoutReceiver;
    private PopupWindow presetPopup;
    private LinearLayout picLayout;
    private Dialog tipDialog;
    private ImageButton presetCloseButton;
    private LinearLayout talkLayout;
    private Button preset1Button;
    private LinearLayout audioLayout;
    /**
     * Preferences file that keeps the last battery status and capacity per device under the keys
     * status plus id and capacity plus id.
     */
    private SharedPreferences prefs;
    private Button preset2Button;
    private LinearLayout moreLayout;
    private Button preset3Button;
    private ImageView videoIcon;
    /**
     * Charging state from batstatus; refreshControls shows the charging icon only when it equals
     * 1.
     */
    private int batteryStatus;
    private Button preset4Button;
    private ImageView picIcon;
    /**
     * Battery percentage from batcapacity. refreshControls shows the low-battery tip below 20,
     * hides the battery block when negative in the low-power branch, and hides it for exactly 0 on
     * non-4G models outside that branch.
     */
    private int batteryCapacity;
    private Button preset5Button;
    private ImageView talkIcon;
    private int lightStatus;
    private Button preset6Button;
    private ImageView audioIcon;
    private Button preset7Button;
    private ImageView moreIcon;
    private LinearLayout recordTipsLayout;
    private Button preset8Button;
    private TextView videoText;
    private ImageView recordTipsIcon;
    private Button preset9Button;
    private TextView picText;
    private TextView recordTimeText;
    private View moreFunctionView;
    private TextView talkText;
    /**
     * Seconds shown by the recording clock; startRecordTimer and the cloud record start reset it,
     * and each MSG_REFRESH tick adds one.
     */
    private int recordSeconds;
    private PopupWindow moreFunctionPopup;
    private TextView audioText;
    /**
     * Blink animation built once in initBlinkAnimation and restarted on the record indicator by
     * every startRecordTimer call.
     */
    private AlphaAnimation blinkAnimation;
    /**
     * Solar LED status from solar_led_status; 0, 1 and 2 add a status label after the percentage
     * on solar models, while -1 or any other value leaves only the percentage.
     */
    private int solarLedStatus;
    private SwitchView flippingSwitch;
    private TextView moreText;
    /**
     * Used only when cloud-mode listening starts, to set communication mode and pick speaker or
     * wired headset.
     */
    private AudioManager audioManager;
    private SwitchView mirrorSwitch;
    private LinearLayout videoLandLayout;
    private Button touchButton;
    private LinearLayout seeLayout1;
    private LinearLayout picLandLayout;
    private Dialog exitDialog;
    private LinearLayout seeLayout2;
    private LinearLayout talkLandLayout;
    private LinearLayout seeLayout3;
    private LinearLayout audioLandLayout;
    private SeekBar inVolumeSeekBar;
    /**
     * Set in onCreate from CameraProtocol.isApDevice(device_id) and consulted by most handlers to
     * choose between the DeviceHelper2 path and the VideoPresenter or sendExtendData path.
     */
    private boolean isApMode = false;
    /**
     * Gates the back icon's exit dialog: onResume in cloud mode clears it and handler message 123
     * sets it again 2000 ms later, so taps on the back icon in the first two seconds after
     * resuming do nothing. The hardware back key in onKeyDown does not check it.
     */
    private boolean exitConfirmEnabled = true;
    /**
     * True while the landscape layout is active; set by the fullscreen button and by
     * onConfigurationChanged, and read by onKeyDown and onResume.
     */
    private boolean isFullscreen = false;
    /**
     * Which stream quality the high/low button currently shows; each accepted press flips it and
     * sends the other quality.
     */
    private boolean isHighLevel = false;
    /**
     * Set in onDestroy and checked by the handler, the delayed start runnables, parameter results
     * and extendDataCallback, so work arriving after destruction does not touch views.
     */
    private boolean isActivityDestroyed = false;
    /**
     * Device time offset passed to the playback screens as deviceUTCOffset; onCreate loads it from
     * the common.tz key of this device with 28800 as the fallback, and tz fields of status replies
     * overwrite and store it.
     */
    private int deviceTimeZone = 28800;
    /**
     * Product type and model, first read from CommonUtil's stored values for the device and later
     * replaced by device reports; refreshControls, the low-battery rules, the AP dialogs and the
     * start delay branch on them.
     */
    public int productType = 0;
    public int productModel = 0;
    /**
     * Running log of audio, talk and video state changes; each show*State callback appends one
     * line and writes the whole buffer to statusText, so it grows for the life of the activity.
     */
    private StringBuffer logBuffer = new StringBuffer("");
    private String lineSeparator = "\n";
    private boolean isNormalPlay = false;
    /**
     * Loop condition of KeepAliveThread; onCreate sets it before starting the thread, and
     * onDestroy or the thread's own Wi-Fi check clear it, which ends the thread within about one
     * second.
     */
    private boolean isLoopRunning = false;
    private boolean isRecording = false;
    /**
     * Counts KeepAliveThread's one-second ticks; the video check runs on every multiple of 5, and
     * the count goes back to 0 while paused.
     */
    private int heartbeatCounter = 0;
    /**
     * Set in onPause and cleared in onResume in AP mode, so the keep-alive check does not judge a
     * stream that was stopped on purpose.
     */
    private boolean isPaused = false;
    /**
     * Limits KeepAliveThread to one status query, made the first time video is seen; onDestroy
     * resets it.
     */
    private boolean heartbeatSent = false;
    private String loginUser = "";
    /**
     * False when the saved login user differs from the device's owner account, which hides the
     * settings entry in cloud mode.
     */
    private boolean isOwner = true;
    /**
     * Main-thread handler, since the field initializer runs while the activity is constructed on
     * the main thread; it drives the recording clock and re-arms the exit confirmation.
     */
    private Handler uiHandler = new Handler()
    {
        @Override
        public Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Messages still queued after onDestroy are dropped so they do not touch released
            // views.
            if (isActivityDestroyed)
            {
                return;
            }
            switch (msg.what)
            {
                // Each tick adds one second, shows it and queues the next tick 1000 ms later, so
                // the clock keeps running until hideRecordTips or the exit path removes the
                // pending message; startRecordTimer queues the first one.
                case MSG_REFRESH:
                    recordSeconds++;
                    recordTimeText.setText(TimeFormatUtil.formatSeconds(recordSeconds));
                    uiHandler.sendEmptyMessageDelayed(MSG_REFRESH, 1000L);
                    break;
                // Posted by onResume in cloud mode 2000 ms after resuming; re-arms the back icon's
                // exit dialog.
                case 123:
                    exitConfirmEnabled = true;
                    break;
            }
        }
    };
    /**
     * Snapshots taken in onPause in AP mode of what was running just before the streams are
     * stopped.
     */
    private boolean wasTalking = false;
    private boolean wasAudio = false;
    private boolean wasVideo = false;
    private boolean wasPlayingSound = false;
    /**
     * Listening flag kept by touchView in both modes and talk flag kept in cloud mode; the more
     * and settings buttons refuse to open while isAudioOn is set, onPause uses both to stop the
     * presenter, and showTalkState retries a failed talk start while isTalkOn holds.
     */
    private boolean isAudioOn = false;
    private boolean isTalkOn = false;
    /**
     * Press and release times of the talk button in milliseconds; their difference decides whether
     * cloud-mode talk stops at once or after a delay.
     */
    private long talkStartTime = 0L;
    private long talkEndTime = 0L;
    private int pendingCount = 0;
    /**
     * Switch and mode values parsed from status replies; -1 means the key was missing and makes
     * refreshControls hide the matching row of the more popup.
     */
    private int ledEnable = 0;
    private int irLedMode = 0;
    private int solarLedMode = 0;
    private int doorLcd = 0;
    /**
     * Mirror and flip switch states, both derived from videoMode: 0 sets neither, 1 mirror only, 2
     * flip only, 3 both.
     */
    private int mirrorMode = 0;
    private int flipMode = 0;
    /**
     * Combined mirror/flip value reported by the device; it is -1 until a report with videomode
     * arrives, and refreshControls hides the mirror and flip rows while it is negative.
     */
    private int videoMode = -1;
    /**
     * Microphone and speaker volumes shown on seek bars that run from 0 to 31; both must be
     * non-negative for the volume rows to appear.
     */
    private int inVolume = -1;
    private int outVolume = -1;
    /**
     * LCD PWM level shown on a seek bar that runs from 0 to 255.
     */
    private int lcdPwm = 0;
    /**
     * Reported ccid and sys_ver strings, saved per device only when longer than three characters.
     */
    private String simCardId = "";
    /**
     * Reported signal level from signal_4g; -1 hides the signal icon, other values pick an icon in
     * getSignalIcon.
     */
    private int signal4gLevel = -1;
    private String systemVersion = "";
    /**
     * Set by a PTZ long press so that the next finger lift sends the matching stop command; plain
     * clicks leave it false and send no stop.
     */
    private boolean isPtzPressed = false;

    /**
     * Receives each raw extend-data payload as a string, before this activity checks its result
     * code or length.
     */
    public interface MessageListener
    {
        void onMessage(String content);
    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off, since extendDataCallback
     * checks for null before calling it.
     */
    public static void setMessageListener(MessageListener listener)
    {
        NDNCameraLiveActivity.messageListener = listener;
    }

    /**
     * Returns false for every context; in this class it only feeds a log string in
     * onConfigurationChanged.
     */
    public static boolean isTabletLayout(Context context)
    {
        return false;
    }

    /**
     * Handles touches on the bottom-bar buttons of both layouts. onTouch passes only ACTION_DOWN
     * or ACTION_UP, and every path returns true, so the event is consumed. Audio, record and
     * snapshot act on the press, push-to-talk acts on press and release, and the more, PTZ and
     * preset entries act on release.
     */
    @SuppressLint("ResourceAsColor")
    private boolean touchView(View view, int action)
    {
        CommonUtil.logDebug(1, "SHIXNDEV  touchView:" + action);
        switch (view.getId())
        {
            // Audio toggles on press only; a release falls through to the break with no effect.
            case R.id.ll_audio:
            case R.id.ll_audio_l:
                CommonUtil.logDebug(1, "SHIXNDEV  ll_audio touchView:" + action);
                if (action == MotionEvent.ACTION_DOWN)
                {
                    if (isApMode)
                    {
                        // AP mode reads the helper's playing state instead of isAudioOn, so the
                        // label follows the stream even after onPause stopped the audio.
                        if (deviceHelper.isAudioPlaying())
                        {
                            stopAudio();
                            audioText.setText(R.string.n_play_buttom_audio);
                            audioLandText.setText(R.string.n_play_buttom_audio);
                            audioIcon.setImageResource(R.drawable.n_play_buttom_audionormal);
                            audioText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));
                            audioLandIcon.setImageResource(R.drawable.n_play_buttom_audionormal);
                            audioLandText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));
                            isAudioOn = false;
                        }
                        else
                        {
                            startAudio();
                            audioText.setText(R.string.n_play_buttom_audio_no);
                            audioLandText.setText(R.string.n_play_buttom_audio_no);
                            audioIcon.setImageResource(R.drawable.n_play_buttom_audiopress);
                            audioText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_press));
                            audioLandIcon.setImageResource(R.drawable.n_play_buttom_audiopress);
                            audioLandText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_press));
                            isAudioOn = true;
                        }
                    }
                    else
                    {
                        // Cloud mode decides from isAudioOn; the flag flips first, and the
                        // presenter call and label change follow only when videoPresenter exists.
                        if (isAudioOn)
                        {
                            isAudioOn = false;
                            if (videoPresenter != null)
                            {
                                videoPresenter.stopAudio();
                                CommonUtil.logDebug(1, "SHIXNDEV  ll_audio stopAudio");
                                audioIcon.setImageResource(R.drawable.n_play_buttom_audionormal);
                                audioText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));
                                audioLandIcon.setImageResource(R.drawable.n_play_buttom_audionormal);
                                audioLandText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));

                                audioText.setText(R.string.n_play_buttom_audio);
                                audioLandText.setText(R.string.n_play_buttom_audio);
                            }
                        }
                        else
                        {
                            isAudioOn = true;
                            if (videoPresenter != null)
                            {
                                videoPresenter.startAudio();
                                // Puts the phone in communication mode with Bluetooth SCO off
                                // before choosing speaker or wired headset, so camera sound is not
                                // routed over Bluetooth SCO.
                                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                audioManager.stopBluetoothSco();
                                audioManager.setBluetoothScoOn(false);

                                // play through the speaker unless a wired headset is plugged in
                                if (audioManager.isWiredHeadsetOn())
                                    audioManager.setSpeakerphoneOn(false);
                                else
                                    audioManager.setSpeakerphoneOn(true);
                                CommonUtil.logDebug(1, "SHIXNDEV  ll_audio startAudio");
                                audioText.setText(R.string.n_play_buttom_audio_no);
                                audioLandText.setText(R.string.n_play_buttom_audio_no);
                                audioIcon.setImageResource(R.drawable.n_play_buttom_audiopress);
                                audioText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_press));
                                audioLandIcon.setImageResource(R.drawable.n_play_buttom_audiopress);
                                audioLandText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_press));
                            }
                        }
                    }
                }
                break;
            // Opens the PTZ popup on release at the bottom of the window, with the header view
            // supplying the window token.
            case R.id.ll_cloudSet:
                if (action == MotionEvent.ACTION_UP)
                {
                    if (cloudPopup != null)
                        cloudPopup.showAtLocation(headerLayout, Gravity.BOTTOM, 0, 0);
                }
                break;
            // Recording or listening blocks the playback screen; the check runs for both press and
            // release, so each of them shows a toast.
            case R.id.ll_more:
            case R.id.ll_more_l:
                if (isRecording)
                {
                    showToast(R.string.recording_stop, 1);
                    return true;
                }
                else if (isAudioOn)
                {
                    showToast(R.string.sound_stop, 1);
                    return true;
                }
                else
                {
                    // Only ACTION_UP reaches the else branch, since onTouch filters out all other
                    // actions; it restores the text colour and opens the recorded-file search.
                    if (action == MotionEvent.ACTION_DOWN)
                    {
                        moreText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_press));
                        moreLandText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_press));
                    }
                    else
                    {
                        moreText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));
                        moreLandText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));

                        // AP playback sets AppState.playMode to 10 and passes the camera's user
                        // id, the product type stored for its AP name and the time offset; cloud
                        // playback sets playMode to 1 and passes the offset and the current
                        // productType.
                        if (isApMode)
                        {
                            AppState.playMode = 10;
                            Intent intent = new Intent(NDNCameraLiveActivity.this, RecordFileSearchActivity.class);
                            intent.putExtra("userId",
                                    localDevice.getUserId());
                            int product_type = CommonUtil.getProductType(NDNCameraLiveActivity.this,
                                    localDevice.getDeviceAPName());
                            intent.putExtra(
                                    "product_type",
                                    product_type);
                            intent.putExtra(
                                    "deviceUTCOffset",
                                    deviceTimeZone);
                            String info = "touchView: PLAYBECKTIME:"
                                    + deviceTimeZone
                                    + " product_type:"
                                    + product_type;
                            startActivity(intent);
                        }
                        else
                        {
                            AppState.playMode = 1;
                            Intent intent = new Intent(NDNCameraLiveActivity.this, RecordFileSearchActivity.class);
                            intent.putExtra("deviceUTCOffset", deviceTimeZone);
                            intent.putExtra("product_type", productType);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.ll_pic:
            case R.id.ll_pic_l:
                // Without every storage permission of this API level, a dialog offers the request
                // and the capture is skipped.
                if (!CommonUtil.hasPermissions(NDNCameraLiveActivity.this, storagePermissions()))
                {
                    new AlertDialog.Builder(NDNCameraLiveActivity.this).setTitle(R.string.Permission_prompt)
                            .setMessage(NDNCameraLiveActivity.this.getResources().getString(R.string.WRITE_EXTERNAL_STORAGE))
                            .setPositiveButton(R.string.check_app_goMarket, (dialog, which) -> requestStorageForPicture(dialog, which))
                            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).create().show();
                    break;
                }

                // A press plays the shutter sound, reports success and requests the capture; a
                // release only restores icons and colours.
                if (action == MotionEvent.ACTION_DOWN)
                {
                    // MediaPlayer.create returns null when the sound cannot be prepared; the
                    // resulting exception lands in the catch, so a silent shutter does not stop
                    // the capture below.
                    try
                    {
                        MediaPlayer shutterPlayer = MediaPlayer.create(getApplicationContext(), R.raw.photoshutter);
                        // The completion listener frees the player once the sound ends, so each
                        // press creates and releases its own instance.
                        shutterPlayer.setOnCompletionListener(mp -> shutterPlayer.release());
                        shutterPlayer.start();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    showToast(R.string.take_picture_success, 4);
                    picIcon.setImageResource(R.drawable.n_play_buttom_pic);
                    picLandIcon.setImageResource(R.drawable.n_play_buttom_pic);
                    // AP capture goes through the helper and any exception it throws is ignored;
                    // cloud capture goes through the presenter.
                    if (isApMode)
                    {
                        try
                        {
                            deviceHelper.takePicture();
                        }
                        catch (Exception e)
                        {
                        }
                        break;
                    }
                    videoPresenter.capture();
                    break;
                }
                picIcon.setImageResource(R.drawable.n_play_buttom_pic);
                picText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));
                picLandIcon.setImageResource(R.drawable.n_play_buttom_pic);
                picLandText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));
                break;
            case R.id.ll_preset:
                if (action == MotionEvent.ACTION_UP)
                {
                    if (presetPopup != null)
                        presetPopup.showAtLocation(headerLayout, Gravity.BOTTOM, 0, 0);
                }
                break;
            // Push-to-talk: press opens the talk channel and release closes it, after the
            // RECORD_AUDIO check below.
            case R.id.ll_talk:
            case R.id.ll_talk_l:
                // Without RECORD_AUDIO a dialog offers the request and the touch is consumed with
                // no talk started.
                if (!CommonUtil.hasPermissions(NDNCameraLiveActivity.this, new String[]
                        { "android.permission.RECORD_AUDIO" }))
                {
                    new AlertDialog.Builder(NDNCameraLiveActivity.this).setTitle(R.string.Permission_prompt)
                            .setMessage(NDNCameraLiveActivity.this.getResources().getString(R.string.RECORD_AUDIO))
                            .setPositiveButton(R.string.check_app_goMarket, (dialog, which) -> requestAudioPermission(dialog, which))
                            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).create().show();
                    break;
                }
                if (action == MotionEvent.ACTION_DOWN)
                {
                    // Start time of the press, compared with talkEndTime on release in cloud mode.
                    talkStartTime = System.currentTimeMillis();
                    talkIcon.setImageResource(R.drawable.n_play_buttom_talking);
                    talkText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_press));

                    talkLandIcon.setImageResource(R.drawable.n_play_buttom_talking);
                    talkLandText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_press));

                    if (isApMode)
                        startTalk();
                    else
                    {
                        if (videoPresenter != null)
                        {
                            isTalkOn = true;
                            videoPresenter.startTalk();
                        }
                    }
                }
                else
                {
                    talkEndTime = System.currentTimeMillis();

                    talkIcon.setImageResource(R.drawable.n_play_buttom_talk);
                    talkText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));

                    talkLandIcon.setImageResource(R.drawable.n_play_buttom_talk);
                    talkLandText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));

                    if (isApMode)
                        stopTalk();
                    else
                    {
                        // Holds longer than 3000 ms stop talk at once; shorter ones stop through
                        // the delayed task below. For example a 1.2 s press stops about 2 s after
                        // release, while a 4 s press stops at release.
                        if (talkEndTime - talkStartTime > 3000L)
                        {
                            if (videoPresenter != null)
                            {
                                isTalkOn = false;
                                videoPresenter.stopTalk();
                            }
                        }
                        else
                        {
                            // short presses keep the talk channel open a little longer before stopping
                            new AsyncTask<Void, Void, Void>()
                            {
                                // Runs on a background thread, so the 2000 ms wait does not block
                                // the UI.
                                @Override
                                public Void doInBackground(Void... params)
                                {
                                    try
                                    {
                                        Thread.sleep(2000L);
                                    }
                                    catch (InterruptedException e)
                                    {
                                        e.printStackTrace();
                                    }

                                    return null;
                                }

                                @Override
                                public void onPostExecute(Void result)
                                {
                                    // onPostExecute runs on the main thread, so isTalkOn is
                                    // cleared there alongside the UI handlers; showTalkState stops
                                    // retrying once it is false.
                                    if (videoPresenter != null)
                                    {
                                        isTalkOn = false;
                                        videoPresenter.stopTalk();
                                        CommonUtil.logTrace(1, "SHIXTALK stopTalk()");
                                    }
                                    super.onPostExecute(result);
                                }
                            }.execute();
                        }
                    }
                }
                break;
            // Record button: starting also turns on audio and the on-screen clock, stopping turns
            // audio off and hides the clock.
            case R.id.ll_video:
            case R.id.ll_video_l:
                if (!CommonUtil.hasPermissions(NDNCameraLiveActivity.this, storagePermissions()))
                {
                    new AlertDialog.Builder(NDNCameraLiveActivity.this).setTitle(R.string.Permission_prompt).setMessage(NDNCameraLiveActivity.this.getResources().getString(R.string.WRITE_EXTERNAL_STORAGE)).setPositiveButton(R.string.check_app_goMarket, (dialog, which) -> requestStoragePermission(dialog, which)).setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).create().show();
                    break;
                }
                if (action == MotionEvent.ACTION_DOWN)
                {
                    // AP mode asks the helper whether it is recording, so the same press toggles
                    // helper recording and helper audio together.
                    if (isApMode)
                    {
                        if (deviceHelper.isRecording())
                        {
                            videoIcon.setImageResource(R.drawable.n_play_buttom_video);
                            videoText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));
                            videoLandIcon.setImageResource(R.drawable.n_play_buttom_video);
                            videoLandText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));

                            deviceHelper.stopRecordVideo();
                            stopAudio();
                            hideRecordTips();
                            isRecording = false;
                        }
                        else
                        {
                            videoIcon.setImageResource(R.drawable.n_play_buttom_videoing);
                            videoText.setTextColor(getResources().getColor(R.color.red));

                            videoLandIcon.setImageResource(R.drawable.n_play_buttom_videoing);
                            videoLandText.setTextColor(getResources().getColor(R.color.red));

                            deviceHelper.startRecording();
                            startAudio();
                            startRecordTimer();
                            isRecording = true;
                        }
                    }
                    else
                    {
                        // The presenter's state before clickRecord picks the label change: RUNNING
                        // or STARTED means this press stops, STOPPED or IDLE means it starts and
                        // the clock restarts from 0. Any other state leaves the labels, and
                        // clickRecord is still called.
                        switch ((videoPresenter.getRecordState()))
                        {
                            case RUNNING:
                            case STARTED:
                                CommonUtil.logError(1, "stopRecord");
                                videoIcon.setImageResource(R.drawable.n_play_buttom_video);
                                videoText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));
                                videoLandIcon.setImageResource(R.drawable.n_play_buttom_video);
                                videoLandText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));

                                hideRecordTips();
                                isRecording = false;
                                if (videoPresenter != null)
                                    videoPresenter.stopAudio();
                                break;
                            case STOPPED:
                            case IDLE:
                                CommonUtil.logError(1, "startRecord");
                                videoIcon.setImageResource(R.drawable.n_play_buttom_videoing);
                                videoText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_press));

                                videoLandIcon.setImageResource(R.drawable.n_play_buttom_videoing);
                                videoLandText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_press));

                                recordSeconds = 0;
                                startRecordTimer();
                                isRecording = true;
                                if (videoPresenter != null)
                                    videoPresenter.startAudio();
                                break;
                            default:
                                break;
                        }
                        // Called after the labels change in every branch, both to start and to
                        // stop recording.
                        videoPresenter.clickRecord();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * AP-mode watchdog started in onCreate. Each one-second tick while not paused raises
     * heartbeatCounter, and every fifth tick, when the password dialog is not open, checks whether
     * deviceHelper.videoReceived was set since the last check and then clears it, so each
     * five-second window needs new video.
     */
    public class KeepAliveThread extends Thread
    {
        @Override
        public void run()
        {
            super.run();
            // isLoopRunning is checked again after the sleep and inside the branches, so a stop
            // requested during the sleep ends the thread without acting on old state.
            while (isLoopRunning)
            {
                try
                {
                    Thread.sleep(1000L);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                if (!isLoopRunning)
                    return;

                // While paused the counter returns to 0, so the first check after resuming comes a
                // full five ticks later.
                if (isPaused)
                {
                    heartbeatCounter = 0;
                    continue;
                }
                heartbeatCounter++;
                // Without pauses the check runs when the counter reaches 5, 10, 15 and so on;
                // while the password dialog shows those ticks are skipped.
                if (heartbeatCounter % 5 == 0 && !passwordInputDialog.isShowing())
                {
                    if (deviceHelper != null && deviceHelper.videoReceived)
                    {
                        // Only the first window with video triggers a status query; heartbeatSent
                        // stays true until onDestroy.
                        if (!heartbeatSent)
                        {
                            heartbeatSent = true;
                            deviceManager.queryDeviceStatus(localDevice.getUserId());
                        }
                        if (!isLoopRunning)
                            return;
                    }
                    else if (deviceHelper != null && !deviceHelper.videoReceived)
                    {
                        if (!isLoopRunning)
                            return;

                        // no video received: stay only while still connected to a BCM_ access point
                        String wifiName = readWifiSsid();
                        // readWifiSsid yields "null ssid" with Wi-Fi off, which also fails the
                        // prefix test. The finish call is posted to the UI thread and skipped for
                        // ids that contain Mycam_AP, but the loop stops in both cases.
                        if (wifiName == null || wifiName.length() <= 0 || !wifiName.startsWith("BCM_"))
                        {
                            runOnUiThread(() ->
                            {
                                isLoopRunning = false;
                                if (device_id.indexOf("Mycam_AP") < 0)
                                    finish();
                            });
                        }
                        else
                        {
                            // Still on a BCM_ network: only the shared retry count rises and the
                            // loop continues.
                            AppState.apRetryCount++;
                        }
                    }
                    // Cleared after each check so the next window must see fresh video to count as
                    // alive.
                    deviceHelper.videoReceived = false;
                }
            }
        }
    }

    /**
     * Thin wrappers reached only from AP-mode branches; they need deviceHelper, which initDevice
     * creates.
     */
    private void startAudio()
    {
        deviceHelper.startAudio();
    }

    private void startTalk()
    {
        deviceHelper.startTalk();
    }

    private void stopAudio()
    {
        deviceHelper.stopAudio();
    }

    private void stopTalk()
    {
        deviceHelper.stopTalk();
    }

    /**
     * Menu key closes the PTZ popup; returning false lets the key continue to other handlers.
     */
    private boolean onCloudKey(View view, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_MENU)
            cloudPopup.dismiss();
        return false;
    }

    /**
     * Touch interceptor that closes the PTZ popup on outside touches and returns false so normal
     * touch handling still runs.
     */
    private boolean onCloudTouchOutside(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
            cloudPopup.dismiss();
        return false;
    }

    /**
     * Dismiss listener registered in initCloudPopup.
     */
    private void dismissCloudPopup()
    {
        cloudPopup.dismiss();
    }

    /**
     * Clearing the field lets registerForceLogout register again and makes repeated calls do
     * nothing.
     */
    private void unregisterForceLogout()
    {
        if (forceLogoutReceiver != null)
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(forceLogoutReceiver);
            forceLogoutReceiver = null;
        }
    }

    /**
     * Must receive the same callback instance that was registered; onDestroy passes
     * extendDataCallback, the instance onCreate registered.
     */
    private void unregisterExtendListener(String deviceId, OnExtendDataCallback callback)
    {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }

    /**
     * A long press starts continuous movement with onestep 0 and marks the press, so the touch
     * handler sends the stop command on release.
     */
    private boolean onPtzUpLongPress(View view)
    {
        isPtzPressed = true;
        sendPtzCommand(0, ContentCommon.CMD_PTZ_UP);
        return true;
    }

    /**
     * Press shows the direction highlight and vibrates; release sends the stop command only after
     * a long press and restores the plain background. Returning false for these two actions leaves
     * the button's own click and long-click handling in effect; any other action returns true.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onPtzUpTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                ptzBackground.setBackgroundResource(R.drawable.n_ptz_bg_up);
                CommonUtil.vibrate(NDNCameraLiveActivity.this);
                return false;
            case MotionEvent.ACTION_UP:
                if (isPtzPressed)
                {
                    isPtzPressed = false;
                    sendPtzCommand(0, ContentCommon.CMD_PTZ_UP_STOP);
                }
                ptzBackground.setBackgroundResource(R.drawable.n_ptz_bg);
                return false;
        }
        return true;
    }

    /**
     * Same pattern as the up direction, with the down commands.
     */
    private boolean onPtzDownLongPress(View view)
    {
        isPtzPressed = true;
        sendPtzCommand(0, ContentCommon.CMD_PTZ_DOWN);
        return true;
    }

    /**
     * Same as onPtzUpTouch, with the down highlight and the down stop command.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onPtzDownTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                ptzBackground.setBackgroundResource(R.drawable.n_ptz_bg_down);
                CommonUtil.vibrate(NDNCameraLiveActivity.this);
                return false;
            case MotionEvent.ACTION_UP:
                if (isPtzPressed)
                {
                    isPtzPressed = false;
                    sendPtzCommand(0, ContentCommon.CMD_PTZ_DOWN_STOP);
                }
                ptzBackground.setBackgroundResource(R.drawable.n_ptz_bg);
                return false;
        }
        return true;
    }

    /**
     * Same pattern as the up direction, with the left commands.
     */
    private boolean onPtzLeftLongPress(View view)
    {
        isPtzPressed = true;
        sendPtzCommand(0, ContentCommon.CMD_PTZ_LEFT);
        return true;
    }

    /**
     * Same as onPtzUpTouch, with the left highlight and the left stop command.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onPtzLeftTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                ptzBackground.setBackgroundResource(R.drawable.n_ptz_bg_left);
                CommonUtil.vibrate(NDNCameraLiveActivity.this);
                return false;
            case MotionEvent.ACTION_UP:
                if (isPtzPressed)
                {
                    isPtzPressed = false;
                    sendPtzCommand(0, ContentCommon.CMD_PTZ_LEFT_STOP);
                }
                ptzBackground.setBackgroundResource(R.drawable.n_ptz_bg);
                return false;
        }
        return true;
    }

    /**
     * Same pattern as the up direction, with the right commands.
     */
    private boolean onPtzRightLongPress(View view)
    {
        isPtzPressed = true;
        sendPtzCommand(0, ContentCommon.CMD_PTZ_RIGHT);
        return true;
    }

    /**
     * Same as onPtzUpTouch, with the right highlight and the right stop command.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onPtzRightTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                ptzBackground.setBackgroundResource(R.drawable.n_ptz_bg_rigth);
                CommonUtil.vibrate(NDNCameraLiveActivity.this);
                return false;
            case MotionEvent.ACTION_UP:
                if (isPtzPressed)
                {
                    isPtzPressed = false;
                    sendPtzCommand(0, ContentCommon.CMD_PTZ_RIGHT_STOP);
                }
                ptzBackground.setBackgroundResource(R.drawable.n_ptz_bg);
                return false;
        }
        return true;
    }

    /**
     * Sends a pan-tilt command in cloud mode and does nothing in AP mode. fastjson serialises the
     * map into a JSON object with command and onestep, appended after the decoder_control.cgi path
     * and its credentials. oneStep is 1 for clicks and presets and 0 for long presses that later
     * send a stop.
     */
    private void sendPtzCommand(int oneStep, int command)
    {
        if (isApMode)
        {
            return;
        }
        Map<String, Integer> map = new HashMap<>();
        map.put("command", command);
        map.put("onestep", oneStep);
        String cgi = "decoder_control.cgi?user=admin&pwd=a123&" + JSON.toJSONString(map);
        CommonUtil.logTrace(1, "SHIX CGI_SET_DECORD_CONTROL: " + cgi);
        // Channel 1 carries the text as bytes in the platform default charset; the subscriber only
        // logs the result code or error, so a failed send shows nothing on screen.
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(1);
        request.setData(cgi.getBytes());
        Velravik.get().getDeviceSdk().command().sendExtendData(dnDevice.getCmdDeviceInfo(), request)
                .subscribe(new rx.Subscriber<BaseCmdResponse>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        CommonUtil.logError(1, "SHIXYT onError e=" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseCmdResponse response)
                    {
                        CommonUtil.logTrace(1, "SHIXYT \u4e91\u53f0\u63a7\u5236 send " + response.getCode());
                    }

                    @Override
                    public void onCompleted()
                    {
                    }
                });
    }

    /**
     * Sends the live_res value in cloud mode: level 0 is sent as 3 and any other level as is, so
     * the high/low button sends 3 for high and 2 for low.
     */
    private void setLiveResolution(int level)
    {
        String cgi = "bat_door_control.cgi?user=admin&pwd=a123&{\"live_res\":" + (level == 0 ? 3 : level) + "}";
        String info = "dnRET: " + cgi;
        CommonUtil.logError(1, "SHIX send " + cgi);
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(1);
        request.setData(cgi.getBytes());
        Velravik.get().getDeviceSdk().command().sendExtendData(dnDevice.getCmdDeviceInfo(), request)
                .subscribe(new rx.Subscriber<BaseCmdResponse>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        CommonUtil.logError(1, "SHIX sendExtendData" + e);
                    }

                    @Override
                    public void onNext(BaseCmdResponse response)
                    {
                        CommonUtil.logVerbose(1, "SHIX send " + response.getCode() + " Len:41  Send:" + cgi);
                    }

                    @Override
                    public void onCompleted()
                    {
                    }
                });
    }

    /**
     * Asks the cloud camera for its status; unlike the other senders it sets no channel number,
     * and the subscriber only logs the send code without reading any answer.
     */
    private void requestDeviceStatus()
    {
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setData("get_status.cgi?user=admin&pwd=a123".getBytes());
        Velravik.get().getDeviceSdk().command().sendExtendData(dnDevice.getCmdDeviceInfo(), request)
                .subscribe(new rx.Subscriber<BaseCmdResponse>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        String info = "SHIX " + e;
                    }

                    @Override
                    public void onNext(BaseCmdResponse response)
                    {
                        CommonUtil.logInfo(1, "SHIXGET1 send " + response.getCode() + " Len:34  Send:get_status.cgi?user=admin&pwd=a123");
                    }

                    @Override
                    public void onCompleted()
                    {
                    }
                });
    }

    /**
     * AP-mode time sync: first requests parameter 9985, whose answer onGetParamsResult parses,
     * then sets parameter 8213 to the phone's clock and zone with NTP off.
     */
    private void syncDeviceTime()
    {
        String info = "getParmsAp: " + localDevice.getUserId();
        DeviceSDK.getInstance().getDeviceParam(localDevice.getUserId(), 9985);
        // Raw offset in seconds without daylight saving, e.g. a zone two hours east of UTC gives
        // 7200000 / 1000 = 7200; now is the current epoch time in whole seconds, cast to int.
        int timezone = TimeZone.getDefault().getRawOffset() / 1000;
        int now = (int) (Calendar.getInstance().getTimeInMillis() / 1000L);
        try
        {
            JSONObject timeJson = new JSONObject();
            timeJson.put("now", now);
            timeJson.put("timezone", timezone);
            timeJson.put("ntp_enable", 0);
            timeJson.put("ntp_svr", "");
            DeviceSDK.getInstance().setDeviceParam(localDevice.getUserId(), 8213, timeJson.toString());
            CommonUtil.logInfo(1, "SHIX APTIME:" + timeJson.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Mode 2 moves to a stored preset and mode 3 stores the current position after a vibration;
     * both send the code as a single-step PTZ command, and any other mode does nothing.
     */
    private void sendPresetCommand(int mode, int code)
    {
        if (mode == 2)
        {
            sendPtzCommand(1, code);
            showToast(R.string.n_play_pre_get, 1);
        }
        else if (mode == 3)
        {
            CommonUtil.vibrate(NDNCameraLiveActivity.this);
            sendPtzCommand(1, code);
            showToast(R.string.n_play_pre_set, 1);
        }
    }

    /**
     * Single-step moves bound to the four arrow buttons of the more popup; like every PTZ send
     * they do nothing in AP mode.
     */
    private void onPtzUpClick(View v)
    {
        sendPtzCommand(1, ContentCommon.CMD_PTZ_UP);
    }

    private void onPtzDownClick(View v)
    {
        sendPtzCommand(1, ContentCommon.CMD_PTZ_DOWN);
    }

    private void onPtzLeftClick(View v)
    {
        sendPtzCommand(1, ContentCommon.CMD_PTZ_LEFT);
    }

    private void onPtzRightClick(View v)
    {
        sendPtzCommand(1, ContentCommon.CMD_PTZ_RIGHT);
    }

    /**
     * The four radio buttons map in order to arry_led values 0, 1, 2 and 3; both the field and the
     * device command are updated.
     */
    private void onVideoModeChanged(RadioGroup group, int checkedId)
    {
        if (checkedId == videoMode1RadioButton.getId())
        {
            lightArrayMode = 0;
            contrDev(44, 0);
        }
        else if (checkedId == videoMode2RadioButton.getId())
        {
            lightArrayMode = 1;
            contrDev(44, 1);
        }
        else if (checkedId == videoMode3RadioButton.getId())
        {
            lightArrayMode = 2;
            contrDev(44, 2);
        }
        else if (checkedId == videoMode4RadioButton.getId())
        {
            lightArrayMode = 3;
            contrDev(44, 3);
        }
    }

    private void dismissMoreFunctionPopup()
    {
        moreFunctionPopup.dismiss();
    }

    private boolean onMoreTouchOutside(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
            moreFunctionPopup.dismiss();
        return false;
    }

    /**
     * Returns the current Wi-Fi name without surrounding quotes, or "null ssid" when Wi-Fi is off.
     * When the connection info gives a name CameraProtocol does not accept as an AP device, the
     * name of the configured network with the same network id is used instead, if one matches.
     */
    private String readWifiSsid()
    {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean wifiEnabled = wifiManager.isWifiEnabled();
        String result = "null ssid";
        if (wifiEnabled)
        {
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            String ssid = connectionInfo.getSSID();
            if (!CameraProtocol.isApDevice(ssid))
            {
                // look the SSID up in the configured networks when the connection info does not report it
                int networkId = connectionInfo.getNetworkId();
                for (WifiConfiguration configuration : wifiManager.getConfiguredNetworks())
                {
                    if (configuration.networkId == networkId)
                    {
                        ssid = configuration.SSID;
                        break;
                    }
                }
            }
            if (ssid != null)
            {
                int length = ssid.length();
                // Android reports UTF-8 names wrapped in double quotes; for example "BCM_1" with
                // its quotes becomes BCM_1, while an unquoted name passes unchanged.
                result = ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, length - 1) : ssid;
            }
        }
        return result;
    }

    private boolean onPresetKey(View view, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_MENU)
            presetPopup.dismiss();
        return false;
    }

    /**
     * Stops the blink, removes the pending clock tick so the recording time stops, and hides the
     * tips row; with no recording running it only hides the row.
     */
    private void hideRecordTips()
    {
        recordTipsIcon.clearAnimation();
        uiHandler.removeMessages(MSG_REFRESH);
        recordTipsLayout.setVisibility(View.INVISIBLE);
    }

    private void dismissPresetPopup()
    {
        presetPopup.dismiss();
    }

    /**
     * Sends one param/value pair. In AP mode it is set at once as DeviceSDK parameter 8230 with
     * JSON holding param and value; in cloud mode the same JSON follows camera_control.cgi and
     * goes through sendExtendData on channel 1. Callers pass 5 for mirror/flip, 24 and 25 for
     * volumes, 40 and 41 for the LCD controls, 44 for the light array, 45 for work mode, 47 and 48
     * for indicator and infrared switches, 49 for solar lamp mode.
     */
    private void contrDev(int param, int value)
    {
        if (isApMode)
        {
            try
            {
                JSONObject json = new JSONObject();
                json.put("param", param);
                json.put("value", value);
                DeviceSDK.getInstance().setDeviceParam(localDevice.getUserId(), 8230, json.toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            return;
        }
        // All cloud-mode work happens in onPreExecute, which runs on the calling thread when
        // execute is called; doInBackground and onPostExecute do nothing.
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            public void onPreExecute()
            {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("param", param);
                    json.put("value", value);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                String cgi = "camera_control.cgi?user=admin&pwd=a123&" + json.toString();
                SendExtendDataRequest request = new SendExtendDataRequest();
                request.setCh_no(1);
                request.setData(cgi.getBytes());
                Velravik.get().getDeviceSdk().command()
                        .sendExtendData(dnDevice.getCmdDeviceInfo(), request).subscribe(new rx.Subscriber<BaseCmdResponse>()
                        {
                            @Override
                            public void onError(Throwable e)
                            {
                                CommonUtil.logError(1, "SHIXINFO onError e=" + e.getMessage());
                            }

                            @Override
                            public void onNext(BaseCmdResponse response)
                            {
                                CommonUtil.logError(1, "SHIXINFO   send " + response.getCode());
                            }

                            @Override
                            public void onCompleted()
                            {
                            }
                        });
            }

            @Override
            public Void doInBackground(Void... params)
            {
                return null;
            }

            @Override
            public void onPostExecute(Void result)
            {
            }
        }.execute();
    }

    /**
     * Fades from opaque to transparent over 500 ms and back, without end, so the record indicator
     * blinks once a second until hideRecordTips clears it.
     */
    private void initBlinkAnimation()
    {
        blinkAnimation = new AlphaAnimation(1.0F, 0.0F);
        blinkAnimation.setDuration(500L);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * Builds and connects the AP-mode camera. The GL renderer is attached first so startLiveStream
     * has a target, DeviceSDK is initialised only if it is not yet, and the LocalDevice gets a
     * fixed id and name, the admin user, the AP name from device_id and the password chosen below.
     */
    private void initDevice()
    {
        GLRender render = renderer = new GLRender(glSurfaceView);
        glSurfaceView.setRenderer(render);
        DeviceSDK.getInstance();
        boolean init = DeviceSDK.isInit();
        String password = "";
        if (!init)
        {
            DeviceSDK.init("");
        }
        localDevice = new LocalDevice();
        localDevice.setDeviceId("HSL-536863-NPHTG");
        localDevice.setDeviceName("Camera");
        // Ids containing Mycam_AP use the password saved for that id and stay empty when none was
        // saved, which later lets refreshControls show the password tip for model 35; other AP
        // cameras use the fixed password.
        if (device_id.indexOf("Mycam_AP") >= 0)
        {
            String savedPassword = CommonUtil.getApPassword(this, device_id);
            if (savedPassword != null)
            {
                password = savedPassword;
            }
        }
        else
        {
            password = "a123";
        }
        CommonUtil.logError(5, "AP password set");
        localDevice.setDeviceMgrUserPwd(password);
        localDevice.setDeviceMgrUser("admin");
        localDevice.setDeviceAPName(device_id);
        localDevice.setDeviceStatus(-1);
        localDevice.setDeviceType(39);
        // The helper wraps localDevice with this activity as its listener, status callback and
        // playback callback, and DeviceSDK parameter results are routed to onGetParamsResult, all
        // before the device is created and connected.
        deviceHelper = new DeviceHelper2(this, localDevice);
        deviceHelper.setListener(this);
        deviceHelper.setStatusCallback(this);
        deviceHelper.setPlayRecordCallback(this);
        DeviceSDK.getInstance().setDeviceParamsCallback(this);
        deviceManager = DeviceManager2.getInstance();
        // createDevice comes before connectDevice; the password dialog repeats the same pair after
        // closing the device.
        deviceManager.createDevice(localDevice);
        deviceManager.connectDevice(localDevice);
    }

    private boolean onPresetTouchOutside(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
            presetPopup.dismiss();
        return false;
    }

    /**
     * Redraws the status bar and the more popup from the parsed fields; refreshMoreUi posts it to
     * the UI thread after each report. Later blocks can override earlier ones: hidesBattery, the
     * model group 4 layout and a negative videoMode hide rows that earlier blocks showed.
     */
    private void refreshControls()
    {
        // The PTZ entry row is set only in cloud mode, shown for code group B models; AP mode
        // keeps what onCreate set.
        if (!isApMode)
        {
            if (CameraProtocol.isCodeGroupB(productModel))
                ytDeviceLayout.setVisibility(View.VISIBLE);
            else
                ytDeviceLayout.setVisibility(View.GONE);
        }
        // Low-power branch: product type 10 with model group 4 or a low-power model. Inside it the
        // low-battery tip needs a model that shows it, less than 20 percent and cloud mode, so 15
        // percent in AP mode still hides it.
        if (productType == 10 && (CameraProtocol.getModelGroup(productModel) == 4 || CameraProtocol.isLowPowerModel(productModel)))
        {
            if (productType >= 10 && CameraProtocol.showsLowBatteryTip(productModel))
            {
                if (batteryCapacity < 20 && !isApMode)
                    lowBatteryText.setVisibility(View.VISIBLE);
                else
                    lowBatteryText.setVisibility(View.GONE);
            }
            else
            {
                lowBatteryText.setVisibility(View.GONE);
            }
            // A negative capacity hides the battery block in this branch; a value of 0 still shows
            // it.
            if (batteryCapacity >= 0)
            {
                batteryStatusLayout.setVisibility(View.VISIBLE);
                if (CameraProtocol.isSolarModel(productModel))
                {
                    String text;
                    // Solar text joins percentage and status label, e.g. capacity 75 with status 1
                    // gives "75%  " followed by the Solar_led_status and Solar_led_status1
                    // strings.
                    if (solarLedStatus == 0)
                        text = batteryCapacity + "%  " + getResources().getString(R.string.Solar_led_status)
                                + getResources().getString(R.string.Solar_led_status0);
                    else if (solarLedStatus == 1)
                        text = batteryCapacity + "%  " + getResources().getString(R.string.Solar_led_status)
                                + getResources().getString(R.string.Solar_led_status1);
                    else if (solarLedStatus == 2)
                        text = batteryCapacity + "%  " + getResources().getString(R.string.Solar_led_status)
                                + getResources().getString(R.string.Solar_led_status2);
                    else
                        text = batteryCapacity + "%";
                    electricityText.setText(text);
                }
                else if (CameraProtocol.isSimpleBatteryModel(productModel))
                {
                    electricityText.setVisibility(View.INVISIBLE);
                }
                else
                {
                    String percent = batteryCapacity + "%";
                    electricityText.setText(CameraProtocol.hidesBatteryPercent(productModel) ? "" : percent);
                }
                // Simple-battery models use the two-step icon, full from 20 up; other models use
                // the five-step icon from getBatteryIcon.
                if (CameraProtocol.isSimpleBatteryModel(productModel))
                    batteryIcon.setImageResource(getChargingIcon(batteryCapacity));
                else
                    batteryIcon.setImageResource(getBatteryIcon(batteryCapacity));
                if (batteryStatus == 1)
                    batteryChargingIcon.setVisibility(View.VISIBLE);
                else
                    batteryChargingIcon.setVisibility(View.INVISIBLE);
            }
            else
            {
                batteryStatusLayout.setVisibility(View.GONE);
            }
        }
        else if (batteryCapacity == 0 && !CameraProtocol.is4gModel(productModel))
        {
            // Outside the low-power branch a capacity of exactly 0 hides the block unless the
            // model is a 4G model.
            batteryStatusLayout.setVisibility(View.GONE);
        }
        else
        {
            batteryStatusLayout.setVisibility(View.VISIBLE);
            if (CameraProtocol.isSolarModel(productModel))
            {
                String text;
                if (solarLedStatus == 0)
                    text = batteryCapacity + "%  " + getResources().getString(R.string.Solar_led_status)
                            + getResources().getString(R.string.Solar_led_status0);
                else if (solarLedStatus == 1)
                    text = batteryCapacity + "%  " + getResources().getString(R.string.Solar_led_status)
                            + getResources().getString(R.string.Solar_led_status1);
                else if (solarLedStatus == 2)
                    text = batteryCapacity + "%  " + getResources().getString(R.string.Solar_led_status)
                            + getResources().getString(R.string.Solar_led_status2);
                else
                    text = batteryCapacity + "%";
                electricityText.setText(text);
            }
            else
            {
                String percent = batteryCapacity + "%";
                electricityText.setText(CameraProtocol.hidesBatteryPercent(productModel) ? "" : percent);
            }
            batteryIcon.setImageResource(getBatteryIcon(batteryCapacity));
            if (batteryStatus == 1)
                batteryChargingIcon.setVisibility(View.VISIBLE);
            else
                batteryChargingIcon.setVisibility(View.INVISIBLE);
        }
        // hidesBattery overrides every branch above.
        if (CameraProtocol.hidesBattery(productModel))
        {
            batteryStatusLayout.setVisibility(View.GONE);
        }
        // The signal icon appears only in cloud mode, after a report with a non-negative
        // signal_4g, and only for Wi-Fi-signal or 4G models.
        if (!isApMode && signal4gLevel >= 0 && (CameraProtocol.showsWifiSignal(productModel) || CameraProtocol.is4gModel(productModel)))
        {
            wifiSignalIcon.setVisibility(View.VISIBLE);
            wifiSignalIcon.setImageResource(getSignalIcon(signal4gLevel));
        }
        else
        {
            wifiSignalIcon.setVisibility(View.GONE);
        }
        // Labels exist for 0, 1 and 3; value 2 keeps the label the button already had. The row
        // shows only for models with array light support, and the model group 4 block below can
        // hide it again.
        if (lightArrayMode >= 0)
        {
            if (lightArrayMode == 0)
                ledModeButton.setText(R.string.Array_light_mode_1);
            else if (lightArrayMode == 1)
                ledModeButton.setText(R.string.Array_light_mode_2);
            else if (lightArrayMode == 3)
                ledModeButton.setText(R.string.Array_light_mode_3);
            if (CameraProtocol.supportsArrayLight(productModel))
            {
                videoModeLayout.setVisibility(View.VISIBLE);
                videoModeView.setVisibility(View.VISIBLE);
            }
            else
            {
                videoModeLayout.setVisibility(View.GONE);
                videoModeView.setVisibility(View.GONE);
            }
        }
        else
        {
            videoModeLayout.setVisibility(View.GONE);
            videoModeView.setVisibility(View.GONE);
        }
        // A missing led_enable hides the row and its divider; nothing in this class shows them
        // again, so they stay hidden for later reports.
        if (ledEnable >= 0)
        {
            if (ledEnable == 0)
                indicatorLightSwitch.setOpened(false);
            else
                indicatorLightSwitch.setOpened(true);
        }
        else
        {
            seeView7.setVisibility(View.GONE);
            indicatorLightLayout.setVisibility(View.GONE);
        }
        // Same rule for irled_mode and the infrared row and divider.
        if (irLedMode >= 0)
        {
            if (irLedMode == 0)
                infraredLampSwitch.setOpened(false);
            else
                infraredLampSwitch.setOpened(true);
        }
        else
        {
            seeView8.setVisibility(View.GONE);
            infraredLampLayout.setVisibility(View.GONE);
        }
        // Same rule for solar_led_mode; values above 2 keep the old label.
        if (solarLedMode >= 0)
        {
            if (solarLedMode == 0)
                solarLampButton.setText(R.string.Solar_mode1);
            else if (solarLedMode == 1)
                solarLampButton.setText(R.string.Solar_mode2);
            else if (solarLedMode == 2)
                solarLampButton.setText(R.string.Solar_mode3);
        }
        else
        {
            solarLampView.setVisibility(View.GONE);
            solarLampLayout.setVisibility(View.GONE);
        }
        // bat_mode 0 and 1 set the label; the row shows only for models that support work mode.
        if (workMode >= 0)
        {
            if (workMode == 0)
                workButton.setText(R.string.Operating_mode_1);
            else if (workMode == 1)
                workButton.setText(R.string.Operating_mode_2);
            if (CameraProtocol.supportsWorkMode(productModel))
            {
                batModeLayout.setVisibility(View.VISIBLE);
                batModeView.setVisibility(View.VISIBLE);
            }
            else
            {
                batModeLayout.setVisibility(View.GONE);
                batModeView.setVisibility(View.GONE);
            }
        }
        else
        {
            batModeLayout.setVisibility(View.GONE);
            batModeView.setVisibility(View.GONE);
        }
        // Both volumes must be present; a missing key in the reply sets both to -1 and hides the
        // volume rows and dividers.
        if (inVolume >= 0 && outVolume >= 0)
        {
            seeView1.setVisibility(View.VISIBLE);
            seeView2.setVisibility(View.VISIBLE);
            seeView3.setVisibility(View.VISIBLE);
            seeLayout1.setVisibility(View.VISIBLE);
            seeLayout2.setVisibility(View.VISIBLE);
            inVolumeSeekBar.setProgress(inVolume);
            outVolumeSeekBar.setProgress(outVolume);
            inVolumeText.setText(String.valueOf(inVolume));
            outVolumeText.setText(String.valueOf(outVolume));
        }
        else
        {
            seeView1.setVisibility(View.GONE);
            seeView2.setVisibility(View.GONE);
            seeView3.setVisibility(View.GONE);
            seeLayout1.setVisibility(View.GONE);
            seeLayout2.setVisibility(View.GONE);
        }
        // Model group 4 with product type 10 or above replaces mirror/flip with the LCD rows and
        // hides the light-array and work-mode rows set above.
        if (productType >= 10 && CameraProtocol.getModelGroup(productModel) == 4)
        {
            mirrorLayout.setVisibility(View.GONE);
            flippingLayout.setVisibility(View.GONE);
            seeView5.setVisibility(View.GONE);
            seeLayout3.setVisibility(View.VISIBLE);
            seeView4.setVisibility(View.VISIBLE);
            lightView.setVisibility(View.VISIBLE);
            if (doorLcd == 1)
                lightSwitch.setOpened(true);
            else
                lightSwitch.setOpened(false);
            lcdPwmSeekBar.setProgress(lcdPwm);
            lcdPwmText.setText(String.valueOf(lcdPwm));
            videoModeLayout.setVisibility(View.GONE);
            videoModeView.setVisibility(View.GONE);
            batModeLayout.setVisibility(View.GONE);
            batModeView.setVisibility(View.GONE);
        }
        else
        {
            seeView5.setVisibility(View.VISIBLE);
            mirrorLayout.setVisibility(View.VISIBLE);
            flippingLayout.setVisibility(View.VISIBLE);
            seeLayout3.setVisibility(View.GONE);
            seeView4.setVisibility(View.GONE);
            lightView.setVisibility(View.GONE);
            if (mirrorMode == 0)
                mirrorSwitch.setOpened(false);
            else
                mirrorSwitch.setOpened(true);
            if (flipMode == 0)
                flippingSwitch.setOpened(false);
            else
                flippingSwitch.setOpened(true);
        }
        // Runs last, so a missing videomode hides mirror and flip whatever the model block
        // decided.
        if (videoMode < 0)
        {
            mirrorLayout.setVisibility(View.GONE);
            flippingLayout.setVisibility(View.GONE);
        }
        // Unless the product type is 2 or the id contains Mycam_AP, the AP configuration dialog
        // opens. Otherwise the config button is hidden, a product type and model of 0 open the
        // password dialog, and model 35 with an empty password on a Mycam_AP id opens the password
        // tip. Each dialog opens only if not already showing, since this runs after every report.
        if (isApMode)
        {
            if (productType != 2 && device_id.indexOf("Mycam_AP") < 0)
            {
                if (apConfigDialog != null && !apConfigDialog.isShowing())
                    apConfigDialog.show();
            }
            else
            {
                configButton.setVisibility(View.INVISIBLE);
                if (productModel == 0 && productType == 0)
                {
                    if (passwordInputDialog != null && !passwordInputDialog.isShowing())
                        passwordInputDialog.show();
                }
                if (productModel == 35 && localDevice.getDeviceMgrUserPwd().equalsIgnoreCase("") && device_id.indexOf("Mycam_AP") >= 0)
                {
                    if (apPasswordTipDialog != null && !apPasswordTipDialog.isShowing())
                        apPasswordTipDialog.show();
                }
            }
        }
    }

    /**
     * Request code 0 is shared by all three permission requests in this class.
     */
    private void requestStoragePermission(DialogInterface dialog, int which)
    {
        ActivityCompat.requestPermissions(this, storagePermissions(), 0);
    }

    /** The media permissions from API 33 on, the legacy storage permission before. */
    private static String[] storagePermissions()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            return new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    /**
     * Both buttons route to onClick, where tvCancel closes the dialog and tvExit leaves to
     * MainActivity.
     */
    private void initExitDialog()
    {
        exitDialog = new Dialog(this, R.style.customDialog);
        exitDialog.setContentView(R.layout.dialog_exit_play);
        exitDialog.findViewById(R.id.tvCancel).setOnClickListener(this);
        exitDialog.findViewById(R.id.tvExit).setOnClickListener(this);
    }

    /**
     * Binds header, status bar, both bottom bars and the video views. Each bottom-bar button of
     * both bars gets this activity as touch listener and the portrait ones also as click listener;
     * onClick has no case for these ids, so their work is done in touchView.
     */
    private void initView()
    {
        TextView titleView = findViewById(R.id.tvHeaderTitle);
        titleView.setText(dnDevice != null ? dnDevice.getAlias() : "AP");
        wifiSignalIcon = findViewById(R.id.ivWifiSigne);
        ytDeviceLayout = findViewById(R.id.ll_ytdev);
        backgroundLayout = findViewById(R.id.rlyBg);
        mainBackgroundLayout = findViewById(R.id.rlyMainBg);
        cloudSetLayout = findViewById(R.id.ll_cloudSet);
        cloudSetLayout.setOnTouchListener(this);
        lowBatteryText = findViewById(R.id.tv_show_low);
        lowBatteryText.setVisibility(View.GONE);
        electricityText = findViewById(R.id.tv_Electricity);
        batteryIcon = findViewById(R.id.ivBattery);
        batteryChargingIcon = findViewById(R.id.ivBatterying);
        touchButton = findViewById(R.id.btnTouch);
        touchButton.setOnClickListener(this);
        batteryStatusLayout = findViewById(R.id.ll_batstatus);
        recordTipsLayout = findViewById(R.id.llRecordTips);
        recordTipsIcon = findViewById(R.id.ivRecordTips);
        recordTimeText = findViewById(R.id.tvRecordTime);
        bottomLayout = findViewById(R.id.shix_LL_buttom);
        landscapeBottomLayout = findViewById(R.id.ll_landscreen_buttom);
        rightFunctionLayout = findViewById(R.id.ll_r_f);
        headerLayout = findViewById(R.id.lyHeader);
        player = findViewById(R.id.splayer);
        configButton = findViewById(R.id.btn_config);
        videoLayout = findViewById(R.id.ll_video);
        picLayout = findViewById(R.id.ll_pic);
        talkLayout = findViewById(R.id.ll_talk);
        audioLayout = findViewById(R.id.ll_audio);
        moreLayout = findViewById(R.id.ll_more);
        videoIcon = findViewById(R.id.im_video);
        picIcon = findViewById(R.id.im_pic);
        talkIcon = findViewById(R.id.im_talk);
        audioIcon = findViewById(R.id.im_audio);
        moreIcon = findViewById(R.id.im_more);
        videoText = findViewById(R.id.tv_video);
        picText = findViewById(R.id.tv_pic);
        talkText = findViewById(R.id.tv_talk);
        audioText = findViewById(R.id.tv_audio);
        moreText = findViewById(R.id.tv_more);
        videoLandLayout = findViewById(R.id.ll_video_l);
        picLandLayout = findViewById(R.id.ll_pic_l);
        talkLandLayout = findViewById(R.id.ll_talk_l);
        audioLandLayout = findViewById(R.id.ll_audio_l);
        moreLandLayout = findViewById(R.id.ll_more_l);
        videoLandIcon = findViewById(R.id.im_video_l);
        picLandIcon = findViewById(R.id.im_pic_l);
        talkLandIcon = findViewById(R.id.im_talk_l);
        audioLandIcon = findViewById(R.id.im_audio_l);
        moreLandIcon = findViewById(R.id.im_more_l);
        videoLandText = findViewById(R.id.tv_video_l);
        picLandText = findViewById(R.id.tv_pic_l);
        talkLandText = findViewById(R.id.tv_talk_l);
        audioLandText = findViewById(R.id.tv_audio_l);
        moreLandText = findViewById(R.id.tv_more_l);
        findViewById(R.id.ivOperator1).setOnClickListener(this);
        findViewById(R.id.ivOperator).setOnClickListener(this);
        highLowButton = findViewById(R.id.btn_hl);
        fullscreenButton = findViewById(R.id.btn_full);
        fullscreenButton.setOnClickListener(this);
        highLowButton.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        talkLayout.setOnClickListener(this);
        audioLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        videoLayout.setOnTouchListener(this);
        picLayout.setOnTouchListener(this);
        talkLayout.setOnTouchListener(this);
        audioLayout.setOnTouchListener(this);
        moreLayout.setOnTouchListener(this);
        videoLandLayout.setOnTouchListener(this);
        picLandLayout.setOnTouchListener(this);
        talkLandLayout.setOnTouchListener(this);
        audioLandLayout.setOnTouchListener(this);
        moreLandLayout.setOnTouchListener(this);
        configButton.setOnClickListener(this);
        statusText = findViewById(R.id.textViewStatus);
        findViewById(R.id.ivBack).setOnClickListener(this);
    }

    private void requestStorageForPicture(DialogInterface dialog, int which)
    {
        ActivityCompat.requestPermissions(this, storagePermissions(), 0);
    }

    /**
     * Picks the VideoDataType from the device's product types in priority order: IPC with HUB,
     * then garage door, then doorbell, else ONLINE_IPC. A device listing IPC, HUB and DOORBELL
     * therefore gets IPC_HUB. The presenter is bound to this activity and the SPlayer.
     */
    private void initPlayer()
    {
        VideoDataType type = VideoDataType.ONLINE_IPC;
        if (dnDevice.getProductTypes().contains(ProductType.IPC) && dnDevice.getProductTypes().contains(ProductType.HUB))
        {
            type = VideoDataType.IPC_HUB;
        }
        else if (dnDevice.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR))
        {
            type = VideoDataType.GARAGE;
        }
        else if (dnDevice.getProductTypes().contains(ProductType.DOORBELL))
        {
            type = VideoDataType.DOORBELL;
        }
        CommonUtil.logVerbose(1, "\u521d\u59cb\u5316videoPresenter  initPlay onlineIpc:" + type + "  ProductTypes():"
                + dnDevice.getProductTypes());
        videoPresenter = new VideoPresenter(this, type, player);
    }

    /**
     * Tip dialog reusing the restart layout with its own texts; confirming opens
     * UserSettingActivity for localDevice. refreshControls shows it for model 35 Mycam_AP cameras
     * without a password.
     */
    private void initApPasswordDialog()
    {
        apPasswordTipDialog = new Dialog(this, R.style.customDialog);
        apPasswordTipDialog.setContentView(R.layout.dialog_restart_equ);
        ((TextView) apPasswordTipDialog.findViewById(R.id.title)).setText(R.string.ap_camera_pwd_title);
        ((TextView) apPasswordTipDialog.findViewById(R.id.tvTips)).setText(R.string.ap_camera_pwd_msg);
        ((TextView) apPasswordTipDialog.findViewById(R.id.tvCancel)).setText(R.string.ap_camera_pwd_cancel);
        ((TextView) apPasswordTipDialog.findViewById(R.id.tvRestart)).setText(R.string.ap_camera_pwd_ok);
        apPasswordTipDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                apPasswordTipDialog.dismiss();
            }
        });
        apPasswordTipDialog.findViewById(R.id.tvRestart).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                apPasswordTipDialog.dismiss();
                Intent intent = new Intent(NDNCameraLiveActivity.this, UserSettingActivity.class);
                intent.putExtra("device", localDevice);
                NDNCameraLiveActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Dialog for the AP camera password, opened by refreshControls when product type and model are
     * both 0. While it shows, KeepAliveThread skips its checks.
     */
    private void initPasswordInputDialog()
    {
        passwordInputDialog = new Dialog(this, R.style.customDialog);
        passwordInputDialog.setContentView(R.layout.dialog_input_pwd);
        passwordInput = passwordInputDialog.findViewById(R.id.etPwdCamera);
        passwordInputDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                passwordInputDialog.dismiss();
            }
        });
        passwordInputDialog.findViewById(R.id.tvRestart).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Confirming restarts the connection in order: stop the stream, close the device,
                // store the new password, create and connect again, save the password and product
                // type 10 with model 35 for this id, restart the stream and re-sync time, which
                // also requests a new parameter 9985 report.
                passwordInputDialog.dismiss();
                String password = passwordInput.getText().toString();
                if (password == null)
                {
                    password = "";
                }
                // reconnect to the camera with the entered password
                deviceHelper.stopPlayStream();
                deviceManager.closeDeviceById(localDevice.getUserId());
                localDevice.setDeviceMgrUserPwd(password);
                deviceManager.createDevice(localDevice);
                deviceManager.connectDevice(localDevice);
                CommonUtil.saveApPassword(NDNCameraLiveActivity.this, localDevice.getDeviceAPName(), password);
                CommonUtil.saveProductInfo(NDNCameraLiveActivity.this, device_id, 10, 35);
                deviceHelper.startStream(renderer);
                syncDeviceTime();
            }
        });
    }

    /**
     * AP configuration prompt; confirming opens ApSettingActivity for localDevice, the same screen
     * the config button opens.
     */
    private void initApConfigDialog()
    {
        apConfigDialog = new Dialog(this, R.style.customDialog);
        apConfigDialog.setContentView(R.layout.dialog_restart_equ);
        ((TextView) apConfigDialog.findViewById(R.id.title))
                .setText(R.string.ap_dialog_config_show_title);
        ((TextView) apConfigDialog.findViewById(R.id.tvTips))
                .setText(R.string.ap_dialog_config_show_mid);
        ((TextView) apConfigDialog.findViewById(R.id.tvCancel))
                .setText(R.string.ap_dialog_config_show_no);
        ((TextView) apConfigDialog.findViewById(R.id.tvRestart))
                .setText(R.string.ap_dialog_config_show_sure);
        apConfigDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                apConfigDialog.dismiss();
            }
        });
        apConfigDialog.findViewById(R.id.tvRestart).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                apConfigDialog.dismiss();
                Intent intent = new Intent(NDNCameraLiveActivity.this, ApSettingActivity.class);
                intent.putExtra("device", localDevice);
                NDNCameraLiveActivity.this.startActivity(intent);
            }
        });
    }

    private void requestAudioPermission(DialogInterface dialog, int which)
    {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 0);
    }

    /**
     * Starts AP-mode video into the renderer built by initDevice; onResume calls it each time, and
     * onPause stops the stream when it was playing.
     */
    private void startLiveStream()
    {
        deviceHelper.startStream(renderer);
    }

    /**
     * Called for every click and long click, including ids that are not presets, which fall to the
     * default branch.
     */
    private void handlePresetTouch(int id, boolean isLongPress)
    {
        // a long press stores the preset, a click moves to it
        switch (id)
        {
            // Preset n stores with code 28 + 2n and moves with code 29 + 2n, e.g. preset 1 gives
            // 30 and 31, preset 9 gives 46 and 47.
            case R.id.pre1:
                if (isLongPress)
                    sendPresetCommand(3, 30);
                else
                    sendPresetCommand(2, 31);
                break;
            case R.id.pre2:
                if (isLongPress)
                    sendPresetCommand(3, 32);
                else
                    sendPresetCommand(2, 33);
                break;
            case R.id.pre3:
                if (isLongPress)
                    sendPresetCommand(3, 34);
                else
                    sendPresetCommand(2, 35);
                break;
            case R.id.pre4:
                if (isLongPress)
                    sendPresetCommand(3, 36);
                else
                    sendPresetCommand(2, 37);
                break;
            case R.id.pre5:
                if (isLongPress)
                    sendPresetCommand(3, 38);
                else
                    sendPresetCommand(2, 39);
                break;
            case R.id.pre6:
                if (isLongPress)
                    sendPresetCommand(3, 40);
                else
                    sendPresetCommand(2, 41);
                break;
            case R.id.pre7:
                if (isLongPress)
                    sendPresetCommand(3, 42);
                else
                    sendPresetCommand(2, 43);
                break;
            case R.id.pre8:
                if (isLongPress)
                    sendPresetCommand(3, 44);
                else
                    sendPresetCommand(2, 45);
                break;
            case R.id.pre9:
                if (isLongPress)
                    sendPresetCommand(3, 46);
                else
                    sendPresetCommand(2, 47);
                break;
            default:
                break;
        }
    }

    /**
     * Cloud-mode start sequence run on every resume. It marks the list entry for heartbeats, gives
     * the presenter the device id and a 16:9 (1.7777778) frame at screen width, and for devices
     * not offline calls prepare and then startVideo after a delay: 200 ms for product type 8, 500
     * ms otherwise. An offline device gets initPlay only.
     */
    private void startPlaybackSync()
    {
        AppState.deviceHolders.get(AppState.playPosition).setSendHeat(true);
        DisplayMetrics metrics = getDisplayMetrics();
        videoPresenter.setData(device_id);
        videoPresenter.initPlay(metrics.widthPixels, 1.7777778F, ScreenType.One);
        CommonUtil.logVerbose(1, "\u64ad\u653e\u89c6\u9891 playVideo ID:" + device_id);
        if (dnDevice.getOnlineType() != OnlineType.OFFLINE)
        {
            videoPresenter.prepare();
            CommonUtil.logVerbose(1, "\u64ad\u653e\u89c6\u9891 prepare ID:" + device_id);
            CommonUtil.logVerbose(1, "\u64ad\u653e\u89c6\u9891 startVideo ID:" + device_id);
            if (productType == 8)
            {
                // The delayed runnable checks isActivityDestroyed, so a start scheduled just
                // before the activity closes is dropped; the Handler binds to the main thread
                // because onResume runs there.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (isActivityDestroyed)
                            return;
                        videoPresenter.startVideo();
                        CommonUtil.logInfo(1, "SHIXCRASH  playVideo startVideo:" + device_id);
                    }
                }, 200L);
            }
            else
            {
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (isActivityDestroyed)
                            return;
                        videoPresenter.startVideo();
                        CommonUtil.logInfo(1, "SHIXCRASH  playVideo startVideo:" + device_id);
                    }
                }, 500L);
            }
        }
    }

    /**
     * Changes only background, text colour and requested orientation; the layout switch itself
     * happens in onConfigurationChanged once the orientation changes.
     */
    private void toggleFullscreen(boolean isFull)
    {
        if (isFull)
        {
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.black_color));
            electricityText.setTextColor(getResources().getColor(R.color.white));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else
        {
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.n_play_bg));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            electricityText.setTextColor(getResources().getColor(R.color.alpha_60));
        }
    }

    private void registerExtendListener(String deviceId, OnExtendDataCallback callback)
    {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }

    /**
     * Does nothing when already registered; the receiver listens for the local force_logout action
     * and onDestroy removes it in cloud mode.
     */
    private void registerForceLogout()
    {
        if (forceLogoutReceiver != null)
        {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velravik.video.force_logout");
        forceLogoutReceiver = new ForceLogoutBroadcastFinishReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(forceLogoutReceiver, filter);
    }

    /**
     * Runs refreshControls on the UI thread so it can be called from callback threads;
     * runOnUiThread runs it at once when already on the UI thread.
     */
    private void refreshMoreUi()
    {
        String info = "rehreshMoreUi: " + productType + "  product_model:" + productModel + " isApPlay:" + isApMode;
        runOnUiThread(() -> refreshControls());
    }

    /**
     * Shows the row at 00:00, queues the first MSG_REFRESH tick one second later and starts the
     * blink; recordSeconds is zeroed before that tick can run, since both happen on the UI thread.
     */
    private void startRecordTimer()
    {
        recordTipsLayout.setVisibility(View.VISIBLE);
        Message message = uiHandler.obtainMessage(MSG_REFRESH);
        uiHandler.sendMessageDelayed(message, 1000L);
        recordTimeText.setText("00:00");
        recordSeconds = 0;
        recordTipsIcon.startAnimation(blinkAnimation);
    }

    /**
     * Picks the icon from signal4gLevel. 4G models use five icons for levels 1 or below, 2, 3, 4
     * and 5 or more; other models use n_wifis_2 up to level 3, n_wifis_3 at 4 and n_wifis_4 above.
     * For example level 4 on a Wi-Fi model gives n_wifis_3.
     */
    public int getSignalIcon(int type)
    {
        if (CameraProtocol.is4gModel(productModel))
        {
            if (signal4gLevel <= 1)
            {
                return R.drawable.hsl_4h_1;
            }
            else if (signal4gLevel <= 2)
            {
                return R.drawable.hsl_4h_2;
            }
            else if (signal4gLevel <= 3)
            {
                return R.drawable.hsl_4h_3;
            }
            else if (signal4gLevel <= 4)
            {
                return R.drawable.hsl_4h_4;
            }
            else
                return R.drawable.hsl_4h_5;
        }
        else
        {
            if (signal4gLevel <= 2)
            {
                return R.drawable.n_wifis_2;
            }
            else if (signal4gLevel <= 3)
                return R.drawable.n_wifis_2;
            else if (signal4gLevel <= 4)
                return R.drawable.n_wifis_3;
            else
                return R.drawable.n_wifis_4;
        }
    }

    /**
     * Builds the PTZ popup. Each arrow has a click listener for one step through onClick, a
     * long-click listener for continuous movement and a touch listener for the highlight and the
     * stop on release. The popup is focusable and outside-touchable with a transparent background,
     * and outside touches, the menu key and the close button dismiss it.
     */
    public void initCloudPopup()
    {
        isPtzPressed = false;
        cloudView = LayoutInflater.from(this).inflate(R.layout.popup_cloud, null);
        ptzBackground = cloudView.findViewById(R.id.fl_bg);
        ptzUpButton = cloudView.findViewById(R.id.btnPtz_up);
        ptzDownButton = cloudView.findViewById(R.id.btnPtz_down);
        ptzLeftButton = cloudView.findViewById(R.id.btnPtz_left);
        ptzRightButton = cloudView.findViewById(R.id.btnPtz_right);
        ptzCloseButton = cloudView.findViewById(R.id.buttonClose);
        ptzZoomOutIcon = cloudView.findViewById(R.id.btnPtz_small);
        ptzZoomInIcon = cloudView.findViewById(R.id.btnPtz_large);
        ptzCenterButton = cloudView.findViewById(R.id.btnPtz_cer);
        presetLayout = cloudView.findViewById(R.id.ll_preset);
        presetLayout.setOnTouchListener(this);
        ptzUpButton.setOnClickListener(this);
        ptzDownButton.setOnClickListener(this);
        ptzLeftButton.setOnClickListener(this);
        ptzRightButton.setOnClickListener(this);
        ptzCloseButton.setOnClickListener(this);
        ptzZoomOutIcon.setOnClickListener(this);
        ptzZoomInIcon.setOnClickListener(this);
        ptzCenterButton.setOnClickListener(this);
        ptzUpButton.setOnLongClickListener(view -> onPtzUpLongPress(view));
        ptzUpButton.setOnTouchListener((view, event) -> onPtzUpTouch(view, event));
        ptzDownButton.setOnLongClickListener(view -> onPtzDownLongPress(view));
        ptzDownButton.setOnTouchListener((view, event) -> onPtzDownTouch(view, event));
        ptzLeftButton.setOnLongClickListener(view -> onPtzLeftLongPress(view));
        ptzLeftButton.setOnTouchListener((view, event) -> onPtzLeftTouch(view, event));
        ptzRightButton.setOnLongClickListener(view -> onPtzRightLongPress(view));
        ptzRightButton.setOnTouchListener((view, event) -> onPtzRightTouch(view, event));
        // Full screen width and content height, so it is shown as a bottom sheet by the cloud
        // entry.
        cloudPopup = new PopupWindow(cloudView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        cloudPopup.setAnimationStyle(R.style.MainAnimationPreview);
        cloudPopup.setFocusable(true);
        cloudPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        cloudPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        cloudPopup.setOutsideTouchable(true);
        cloudPopup.setBackgroundDrawable(new ColorDrawable(0));
        cloudView.setFocusableInTouchMode(true);
        cloudView.setOnKeyListener((view, keyCode, event) -> onCloudKey(view, keyCode, event));
        cloudPopup.setOnDismissListener(() -> dismissCloudPopup());
        cloudPopup.setTouchInterceptor((view, event) -> onCloudTouchOutside(view, event));
    }

    /**
     * Work mode popup; its two buttons are handled in onClick and send bat_mode 0 or 1 through
     * contrDev(45). The menu key and outside touches close it.
     */
    public void initModeSelectPopup()
    {
        modeSelectView = LayoutInflater.from(this).inflate(R.layout.popup_mode_select1, null);
        workMode1Button = modeSelectView.findViewById(R.id.btn_modework1);
        workMode2Button = modeSelectView.findViewById(R.id.btn_modework2);
        workMode1Button.setOnClickListener(this);
        workMode2Button.setOnClickListener(this);
        modeSelectPopup = new PopupWindow(modeSelectView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        modeSelectPopup.setAnimationStyle(R.style.MainAnimationPreview);
        modeSelectPopup.setFocusable(true);
        modeSelectPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        modeSelectPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        modeSelectPopup.setOutsideTouchable(true);
        modeSelectPopup.setBackgroundDrawable(new ColorDrawable(0));
        modeSelectView.setFocusableInTouchMode(true);
        modeSelectView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_MENU)
                {
                    modeSelectPopup.dismiss();
                }
                return false;
            }
        });
        modeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                modeSelectPopup.dismiss();
            }
        });
        modeSelectPopup.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                {
                    modeSelectPopup.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Builds the more popup. refreshControls later hides rows whose data is missing; here each
     * control gets a listener that updates the matching field first and then sends it through
     * contrDev, so the next redraw keeps the new value even before the device reports it.
     */
    public void initMoreFunctionPopup()
    {
        moreFunctionView = LayoutInflater.from(this).inflate(R.layout.popup_more_funtion, null);
        seeView1 = moreFunctionView.findViewById(R.id.viewSee1);
        seeView2 = moreFunctionView.findViewById(R.id.viewSee2);
        seeView3 = moreFunctionView.findViewById(R.id.viewSee3);
        seeView4 = moreFunctionView.findViewById(R.id.viewSee4);
        seeView7 = moreFunctionView.findViewById(R.id.viewSee7);
        seeView8 = moreFunctionView.findViewById(R.id.viewSee8);
        indicatorLightLayout = moreFunctionView.findViewById(R.id.ll_indicatorlight);
        infraredLampLayout = moreFunctionView.findViewById(R.id.ll_infraredlamp);
        indicatorLightSwitch = moreFunctionView.findViewById(R.id.sv_indicatorlight);
        infraredLampSwitch = moreFunctionView.findViewById(R.id.sv_infraredlamp);
        solarLampLayout = moreFunctionView.findViewById(R.id.llSee_solarlamp);
        solarLampView = moreFunctionView.findViewById(R.id.viewSee_solarlamp);
        solarLampButton = moreFunctionView.findViewById(R.id.btn_solarlamp);
        solarLampButton.setOnClickListener(this);
        seeLayout1 = moreFunctionView.findViewById(R.id.llSee1);
        seeLayout2 = moreFunctionView.findViewById(R.id.llSee2);
        seeLayout3 = moreFunctionView.findViewById(R.id.llSee3);
        inVolumeSeekBar = moreFunctionView.findViewById(R.id.seekBar1);
        outVolumeSeekBar = moreFunctionView.findViewById(R.id.seekBar2);
        lcdPwmSeekBar = moreFunctionView.findViewById(R.id.seekBar3);
        inVolumeText = moreFunctionView.findViewById(R.id.tvSee1);
        outVolumeText = moreFunctionView.findViewById(R.id.tvSee2);
        lcdPwmText = moreFunctionView.findViewById(R.id.tvSee3);
        // Both volume bars run from 0 to 31 and the LCD bar from 0 to 255; refreshControls sets
        // reported values directly as progress.
        inVolumeSeekBar.setMax(31);
        outVolumeSeekBar.setMax(31);
        lcdPwmSeekBar.setMax(255);
        ledModeButton = moreFunctionView.findViewById(R.id.btn_led_mode);
        workButton = moreFunctionView.findViewById(R.id.btn_work);
        ledModeButton.setOnClickListener(this);
        workButton.setOnClickListener(this);
        lightView = moreFunctionView.findViewById(R.id.ll_light);
        lightSwitch = moreFunctionView.findViewById(R.id.sv_light);
        mirrorLayout = moreFunctionView.findViewById(R.id.ll_mirror);
        flippingLayout = moreFunctionView.findViewById(R.id.ll_flipping);
        seeView5 = moreFunctionView.findViewById(R.id.viewSee5);
        seeView6 = moreFunctionView.findViewById(R.id.viewSee6);
        flippingSwitch = moreFunctionView.findViewById(R.id.sv_flipping);
        mirrorSwitch = moreFunctionView.findViewById(R.id.sv_mirror);
        videoModeGroup = moreFunctionView.findViewById(R.id.group_videmode);
        videoMode1RadioButton = moreFunctionView.findViewById(R.id.rb1_videomode);
        videoMode2RadioButton = moreFunctionView.findViewById(R.id.rb2_videomode);
        videoMode3RadioButton = moreFunctionView.findViewById(R.id.rb3_videomode);
        videoMode4RadioButton = moreFunctionView.findViewById(R.id.rb4_videomode);
        batModeLayout = moreFunctionView.findViewById(R.id.llSee_batmode);
        videoModeLayout = moreFunctionView.findViewById(R.id.llSee_videomode);
        batModeView = moreFunctionView.findViewById(R.id.viewSee_batmode);
        videoModeView = moreFunctionView.findViewById(R.id.viewSee_videomode);
        moreFunctionView.findViewById(R.id.btn1).setOnClickListener(view -> onPtzUpClick(view));
        moreFunctionView.findViewById(R.id.btn2).setOnClickListener(view -> onPtzDownClick(view));
        moreFunctionView.findViewById(R.id.btn3).setOnClickListener(view -> onPtzLeftClick(view));
        moreFunctionView.findViewById(R.id.btn4).setOnClickListener(view -> onPtzRightClick(view));
        // The light-array radio group goes through onVideoModeChanged, which sends values 0 to 3.
        videoModeGroup.setOnCheckedChangeListener((group, checkedId) -> onVideoModeChanged(group, checkedId));
        batModeGroup = moreFunctionView.findViewById(R.id.group_batmode);
        batMode1RadioButton = moreFunctionView.findViewById(R.id.rb1_batmode);
        batMode2RadioButton = moreFunctionView.findViewById(R.id.rb2_batmode);
        // Work mode radios send the same bat_mode commands as the mode popup.
        batModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                if (checkedId == batMode1RadioButton.getId())
                {
                    workMode = 0;
                    contrDev(45, workMode);
                }
                else if (checkedId == batMode2RadioButton.getId())
                {
                    workMode = 1;
                    contrDev(45, workMode);
                }
            }
        });
        // Each switch sets its own state, stores 0 or 1 in the field and sends it, so
        // refreshControls keeps the switch position on the next redraw.
        indicatorLightSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener()
        {
            @Override
            public void toggleToOff(SwitchView view)
            {
                indicatorLightSwitch.setOpened(false);
                ledEnable = 0;
                contrDev(47, ledEnable);
            }

            @Override
            public void toggleToOn(SwitchView view)
            {
                indicatorLightSwitch.setOpened(true);
                ledEnable = 1;
                contrDev(47, ledEnable);
            }
        });
        infraredLampSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener()
        {
            @Override
            public void toggleToOff(SwitchView view)
            {
                infraredLampSwitch.setOpened(false);
                irLedMode = 0;
                contrDev(48, irLedMode);
            }

            @Override
            public void toggleToOn(SwitchView view)
            {
                infraredLampSwitch.setOpened(true);
                irLedMode = 1;
                contrDev(48, irLedMode);
            }
        });
        lightSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener()
        {
            @Override
            public void toggleToOff(SwitchView view)
            {
                lightSwitch.setOpened(false);
                doorLcd = 0;
                contrDev(41, doorLcd);
            }

            @Override
            public void toggleToOn(SwitchView view)
            {
                lightSwitch.setOpened(true);
                doorLcd = 1;
                contrDev(41, doorLcd);
            }
        });
        // mirror and flip are sent together as one video mode: 0 none, 1 mirror, 2 flip, 3 both
        mirrorSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener()
        {
            @Override
            public void toggleToOff(SwitchView view)
            {
                mirrorSwitch.setOpened(false);
                mirrorMode = 0;
                // For example turning mirror off while flip is on sends 2, and with flip off sends
                // 0.
                if (mirrorMode == 0 && flipMode == 1)
                {
                    contrDev(5, 2);
                }
                else if (mirrorMode == 0 && flipMode == 0)
                {
                    contrDev(5, 0);
                }
            }

            @Override
            public void toggleToOn(SwitchView view)
            {
                mirrorSwitch.setOpened(true);
                mirrorMode = 1;
                // Turning mirror on sends 3 while flip is on and 1 while it is off.
                if (mirrorMode == 1 && flipMode == 1)
                {
                    contrDev(5, 3);
                }
                else if (mirrorMode == 1 && flipMode == 0)
                {
                    contrDev(5, 1);
                }
            }
        });
        flippingSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener()
        {
            @Override
            public void toggleToOff(SwitchView view)
            {
                flippingSwitch.setOpened(false);
                flipMode = 0;
                if (mirrorMode == 1 && flipMode == 0)
                {
                    contrDev(5, 1);
                }
                else if (mirrorMode == 0 && flipMode == 0)
                {
                    contrDev(5, 0);
                }
            }

            @Override
            public void toggleToOn(SwitchView view)
            {
                flippingSwitch.setOpened(true);
                flipMode = 1;
                if (mirrorMode == 1 && flipMode == 1)
                {
                    contrDev(5, 3);
                }
                else if (mirrorMode == 0 && flipMode == 1)
                {
                    contrDev(5, 2);
                }
            }
        });
        inVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
            {
                inVolumeText.setText(String.valueOf(progress));
            }

            // The value is sent only when the finger lifts, so dragging from 5 to 20 sends one
            // command with 20 while the label follows every step.
            @Override
            public void onStopTrackingTouch(SeekBar bar)
            {
                contrDev(24, bar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar)
            {
            }
        });
        outVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
            {
                outVolumeText.setText(String.valueOf(progress));
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar)
            {
                contrDev(25, bar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar)
            {
            }
        });
        lcdPwmSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
            {
                lcdPwmText.setText(String.valueOf(progress));
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar)
            {
                contrDev(40, bar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar)
            {
            }
        });
        moreFunctionView.findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                moreFunctionPopup.dismiss();
            }
        });
        // Opens recorded-file search like the more button in touchView; the cloud branch here
        // passes only the time offset, without product_type.
        moreFunctionView.findViewById(R.id.buttonSD).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                moreFunctionPopup.dismiss();
                if (isApMode)
                {
                    AppState.playMode = 10;
                    Intent intent = new Intent(NDNCameraLiveActivity.this, RecordFileSearchActivity.class);
                    intent.putExtra("userId", localDevice.getUserId());
                    int product_type = CommonUtil.getProductType(NDNCameraLiveActivity.this, localDevice.getDeviceAPName());
                    intent.putExtra("product_type", product_type);
                    CommonUtil.logInfo(1, "SHIXPLAYBACK :" + product_type);
                    intent.putExtra("deviceUTCOffset", deviceTimeZone);
                    CommonUtil.logWarn(1, "PLAYBECKTIME:" + deviceTimeZone);
                    NDNCameraLiveActivity.this.startActivity(intent);
                }
                else
                {
                    AppState.playMode = 1;
                    Intent intent = new Intent(NDNCameraLiveActivity.this, RecordFileSearchActivity.class);
                    intent.putExtra("deviceUTCOffset", deviceTimeZone);
                    NDNCameraLiveActivity.this.startActivity(intent);
                }
            }
        });
        // Same settings as the PTZ popup: full width, focusable, outside-touchable and a
        // transparent background.
        moreFunctionPopup = new PopupWindow(moreFunctionView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        moreFunctionPopup.setAnimationStyle(R.style.MainAnimationPreview);
        moreFunctionPopup.setFocusable(true);
        moreFunctionPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        moreFunctionPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        moreFunctionPopup.setOutsideTouchable(true);
        moreFunctionPopup.setBackgroundDrawable(new ColorDrawable(0));
        moreFunctionView.setFocusableInTouchMode(true);
        moreFunctionView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_MENU)
                {
                    moreFunctionPopup.dismiss();
                }
                return false;
            }
        });
        moreFunctionPopup.setOnDismissListener(() -> dismissMoreFunctionPopup());
        moreFunctionPopup.setTouchInterceptor((view, event) -> onMoreTouchOutside(view, event));
    }

    /**
     * Nine preset buttons, each with this activity as click and long-click listener; through
     * handlePresetTouch a click moves to the preset and a long press stores it.
     */
    public void initPresetPopup()
    {
        presetView = LayoutInflater.from(this).inflate(R.layout.popup_preset, null);
        presetCloseButton = presetView.findViewById(R.id.buttonClose1);
        presetCloseButton.setOnClickListener(this);
        preset1Button = presetView.findViewById(R.id.pre1);
        preset1Button.setOnClickListener(this);
        preset1Button.setOnLongClickListener(this);
        preset2Button = presetView.findViewById(R.id.pre2);
        preset2Button.setOnClickListener(this);
        preset2Button.setOnLongClickListener(this);
        preset3Button = presetView.findViewById(R.id.pre3);
        preset3Button.setOnClickListener(this);
        preset3Button.setOnLongClickListener(this);
        preset4Button = presetView.findViewById(R.id.pre4);
        preset4Button.setOnClickListener(this);
        preset4Button.setOnLongClickListener(this);
        preset5Button = presetView.findViewById(R.id.pre5);
        preset5Button.setOnClickListener(this);
        preset5Button.setOnLongClickListener(this);
        preset6Button = presetView.findViewById(R.id.pre6);
        preset6Button.setOnClickListener(this);
        preset6Button.setOnLongClickListener(this);
        preset7Button = presetView.findViewById(R.id.pre7);
        preset7Button.setOnClickListener(this);
        preset7Button.setOnLongClickListener(this);
        preset8Button = presetView.findViewById(R.id.pre8);
        preset8Button.setOnClickListener(this);
        preset8Button.setOnLongClickListener(this);
        preset9Button = presetView.findViewById(R.id.pre9);
        preset9Button.setOnClickListener(this);
        preset9Button.setOnLongClickListener(this);
        presetPopup = new PopupWindow(presetView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        presetPopup.setAnimationStyle(R.style.MainAnimationPreview);
        presetPopup.setFocusable(true);
        presetPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        presetPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        presetPopup.setOutsideTouchable(true);
        presetPopup.setBackgroundDrawable(new ColorDrawable(0));
        presetView.setFocusableInTouchMode(true);
        presetView.setOnKeyListener((view, keyCode, event) -> onPresetKey(view, keyCode, event));
        presetPopup.setOnDismissListener(() -> dismissPresetPopup());
        presetPopup.setTouchInterceptor((view, event) -> onPresetTouchOutside(view, event));
    }

    /**
     * Solar lamp mode popup opened by the solar lamp button; its three buttons are handled in
     * onClick and send solar_led_mode 0 to 2 through contrDev(49).
     */
    public void initSolarSelectPopup()
    {
        solarSelectView = LayoutInflater.from(this).inflate(R.layout.popup_solar_select, null);
        solarMode1Button = solarSelectView.findViewById(R.id.btn_modesl1);
        solarMode1Button.setOnClickListener(this);
        solarMode2Button = solarSelectView.findViewById(R.id.btn_modesl2);
        solarMode2Button.setOnClickListener(this);
        solarMode3Button = solarSelectView.findViewById(R.id.btn_modesl3);
        solarMode3Button.setOnClickListener(this);
        solarSelectPopup = new PopupWindow(solarSelectView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        solarSelectPopup.setAnimationStyle(R.style.MainAnimationPreview);
        solarSelectPopup.setFocusable(true);
        solarSelectPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        solarSelectPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        solarSelectPopup.setOutsideTouchable(true);
        solarSelectPopup.setBackgroundDrawable(new ColorDrawable(0));
        solarSelectView.setFocusableInTouchMode(true);
        solarSelectView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_MENU)
                {
                    solarSelectPopup.dismiss();
                }
                return false;
            }
        });
        solarSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                solarSelectPopup.dismiss();
            }
        });
        solarSelectPopup.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                {
                    solarSelectPopup.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Light-array popup opened by the light-mode button; its three buttons send arry_led 0, 1 and
     * 3.
     */
    public void initPlaySelectPopup()
    {
        playSelectView = LayoutInflater.from(this).inflate(R.layout.popup_play_select1, null);
        playMode1Button = playSelectView.findViewById(R.id.btn_work1);
        playMode2Button = playSelectView.findViewById(R.id.btn_work2);
        playMode3Button = playSelectView.findViewById(R.id.btn_work3);
        playMode1Button.setOnClickListener(this);
        playMode2Button.setOnClickListener(this);
        playMode3Button.setOnClickListener(this);
        playSelectPopup = new PopupWindow(playSelectView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        playSelectPopup.setAnimationStyle(R.style.MainAnimationPreview);
        playSelectPopup.setFocusable(true);
        playSelectPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        playSelectPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        playSelectPopup.setOutsideTouchable(true);
        playSelectPopup.setBackgroundDrawable(new ColorDrawable(0));
        playSelectView.setFocusableInTouchMode(true);
        playSelectView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_MENU)
                {
                    playSelectPopup.dismiss();
                }
                return false;
            }
        });
        playSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                playSelectPopup.dismiss();
            }
        });
        playSelectPopup.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                {
                    playSelectPopup.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Central click handler. handlePresetTouch runs first for every click and acts only on preset
     * ids; the switch then handles the remaining controls of the activity, its dialogs and popups.
     */
    @Override
    public void onClick(View view)
    {
        handlePresetTouch(view.getId(), false);
        switch (view.getId())
        {
            case R.id.btnPtz_cer:
                sendPtzCommand(1, ContentCommon.CMD_PTZ_RESET);
                break;
            case R.id.btnPtz_down:
                sendPtzCommand(1, ContentCommon.CMD_PTZ_DOWN);
                break;
            case R.id.btnPtz_large:
                // The zoom icons send the scale commands as single steps, like the arrows.
                sendPtzCommand(1, ContentCommon.MOTO_PTZ_SCALE_ADD);
                break;
            case R.id.btnPtz_left:
                sendPtzCommand(1, ContentCommon.CMD_PTZ_LEFT);
                break;
            case R.id.btnPtz_right:
                sendPtzCommand(1, ContentCommon.CMD_PTZ_RIGHT);
                break;
            case R.id.btnPtz_small:
                sendPtzCommand(1, ContentCommon.MOTO_PTZ_SCALE_SUB);
                break;
            case R.id.btnPtz_up:
                sendPtzCommand(1, ContentCommon.CMD_PTZ_UP);
                break;
            // The transparent touch button toggles the landscape bar, but only while the portrait
            // bar is not shown.
            case R.id.btnTouch:
                if (!bottomLayout.isShown())
                {
                    if (landscapeBottomLayout.isShown())
                        landscapeBottomLayout.setVisibility(View.GONE);
                    else
                        landscapeBottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_config:
                // Only AP cameras have a configuration screen; in cloud mode the button is hidden
                // and a click does nothing.
                if (isApMode)
                {
                    Intent intent = new Intent(this, ApSettingActivity.class);
                    intent.putExtra("device", localDevice);
                    startActivity(intent);
                }
                break;
            case R.id.btn_solarlamp:
                solarSelectPopup.showAtLocation(configButton, Gravity.CENTER, 0, 0);
                break;
            // Ignored while exitConfirmEnabled is false, that is for two seconds after each
            // cloud-mode resume.
            case R.id.ivBack:
                if (exitConfirmEnabled)
                {
                    exitDialog.show();
                }
                break;
            case R.id.tvCancel:
                exitDialog.dismiss();
                break;
            // Clears every pending handler message, including a running recording clock, before
            // returning to MainActivity with CLEAR_TOP and finishing.
            case R.id.tvExit:
            {
                uiHandler.removeCallbacksAndMessages(null);
                exitDialog.dismiss();
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            }
            // Cloud mode ignores the button until video is playing; AP mode toggles at any time.
            case R.id.btn_full:
                if (!isApMode && !isPlaying)
                {
                    return;
                }
                if (!isFullscreen)
                {
                    toggleFullscreen(true);
                    isFullscreen = true;
                    break;
                }
                toggleFullscreen(false);
                isFullscreen = false;
                break;
            // Flips quality: in AP mode the helper switches stream type, 2 for low and 0 for high;
            // in cloud mode setLiveResolution sends 2 for low or 3 for high. Cloud mode with no
            // video playing returns before changing the label or isHighLevel.
            case R.id.btn_hl:
                if (isHighLevel)
                {
                    if (isApMode)
                    {
                        highLowButton.setText(R.string.n_play_l);
                        deviceHelper.changeStreamType(2);
                    }
                    else
                    {
                        if (!isPlaying)
                        {
                            return;
                        }
                        highLowButton.setText(R.string.n_play_l);
                        setLiveResolution(2);
                    }
                    isHighLevel = false;
                    break;
                }
                if (isApMode)
                {
                    highLowButton.setText(R.string.n_play_h);
                    deviceHelper.changeStreamType(0);
                }
                else
                {
                    if (!isPlaying)
                    {
                        return;
                    }
                    highLowButton.setText(R.string.n_play_h);
                    setLiveResolution(0);
                }
                isHighLevel = true;
                break;
            case R.id.btn_led_mode:
                playSelectPopup.showAtLocation(configButton, Gravity.CENTER, 0, 0);
                break;
            // Solar lamp choices close the popup, store 0, 1 or 2, send it and update the button
            // label.
            case R.id.btn_modesl1:
                solarSelectPopup.dismiss();
                solarLedMode = 0;
                contrDev(49, 0);
                solarLampButton.setText(R.string.Solar_mode1);
                break;
            case R.id.btn_modesl2:
                solarSelectPopup.dismiss();
                solarLedMode = 1;
                contrDev(49, 1);
                solarLampButton.setText(R.string.Solar_mode2);
                break;
            case R.id.btn_modesl3:
                solarSelectPopup.dismiss();
                solarLedMode = 2;
                contrDev(49, 2);
                solarLampButton.setText(R.string.Solar_mode3);
                break;
            // Work mode choices set the label, close the popup, store 0 or 1 and send it.
            case R.id.btn_modework1:
                workButton.setText(R.string.Operating_mode_1);
                modeSelectPopup.dismiss();
                workMode = 0;
                contrDev(45, 0);
                break;
            case R.id.btn_modework2:
                workButton.setText(R.string.Operating_mode_2);
                modeSelectPopup.dismiss();
                workMode = 1;
                contrDev(45, 1);
                break;
            case R.id.btn_work:
                modeSelectPopup.showAtLocation(configButton, Gravity.CENTER, 0, 0);
                break;
            // Light array choices store 0, 1 or 3 and send the same value.
            case R.id.btn_work1:
                ledModeButton.setText(R.string.Array_light_mode_1);
                playSelectPopup.dismiss();
                lightArrayMode = 0;
                contrDev(44, 0);
                break;
            case R.id.btn_work2:
                ledModeButton.setText(R.string.Array_light_mode_2);
                playSelectPopup.dismiss();
                lightArrayMode = 1;
                contrDev(44, 1);
                break;
            case R.id.btn_work3:
                ledModeButton.setText(R.string.Array_light_mode_3);
                playSelectPopup.dismiss();
                lightArrayMode = 3;
                contrDev(44, 3);
                break;
            case R.id.buttonClose:
                cloudPopup.dismiss();
                break;
            case R.id.buttonClose1:
                presetPopup.dismiss();
                break;
            // Alarm messages open in a new task; AP mode sets playMode 10 and passes localDevice,
            // cloud mode sets playMode 1.
            case R.id.ivOperator:
            {
                Intent intent = new Intent(getApplicationContext(), AlarmMsgActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (isApMode)
                {
                    AppState.playMode = 10;
                    intent.putExtra("device", localDevice);
                }
                else
                {
                    AppState.playMode = 1;
                }
                startActivity(intent);
                break;
            }
            // Settings are blocked while recording or listening; AP mode opens them for
            // localDevice, cloud mode only once video plays.
            case R.id.ivOperator1:
                if (isRecording)
                {
                    showToast(R.string.recording_stop, 1);
                    return;
                }
                if (isAudioOn)
                {
                    showToast(R.string.sound_stop, 1);
                    return;
                }
                if (isApMode)
                {
                    AppState.playMode = 10;
                    Intent intent = new Intent(this, DeviceSettingsActivity.class);
                    intent.putExtra("device", localDevice);
                    startActivity(intent);
                    break;
                }
                if (!isPlaying)
                {
                    return;
                }
                AppState.playMode = 1;
                startActivity(new Intent(this, DeviceSettingsActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Lays out the screen for the new orientation. Portrait shows header and portrait bar and
     * sizes the video views to 16:9 of the screen width; landscape hides them, shows the landscape
     * bar, sets fullscreen flags and lets the video fill the screen. isFullscreen follows the
     * orientation in both cases.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        String info = "onConfigurationChanged: " + isTabletLayout(NDNCameraLiveActivity.this);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            isFullscreen = false;
            headerLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            landscapeBottomLayout.setVisibility(View.GONE);
            // 0.5625 is 9/16, e.g. a width of 1080 gives (int)(1080 * 0.5625) = 607.
            int height = (int) (getResources().getDisplayMetrics().widthPixels * 0.5625F);
            setStatusBarColor(R.color.white);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.CENTER;
            glSurfaceView.setLayoutParams(params);

            touchButton.setLayoutParams(params);

            fullscreenButton.setText(R.string.n_play_full);
            // Portrait AP mode shows the config button unless the id contains Mycam_AP; portrait
            // cloud mode hides the touch button and shows the PTZ row for code group B models.
            if (isApMode)
            {
                if (device_id.indexOf("Mycam_AP") >= 0)
                {
                    configButton.setVisibility(View.INVISIBLE);
                }
                else
                    configButton.setVisibility(View.VISIBLE);
            }
            else
            {
                touchButton.setVisibility(View.GONE);
                if (CameraProtocol.isCodeGroupB(productModel))
                {
                    ytDeviceLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    ytDeviceLayout.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            // Landscape hides the header and the portrait bar and drops the PTZ row and touch
            // button in cloud mode or the config button in AP mode.
            fullscreenButton.setText(R.string.n_play_sport);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            isFullscreen = true;
            mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.black));
            headerLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            landscapeBottomLayout.setVisibility(View.VISIBLE);
            setStatusBarColor(R.color.transcolor);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            glSurfaceView.setLayoutParams(params);

            touchButton.setLayoutParams(params);

            if (isApMode)
            {
                configButton.setVisibility(View.GONE);
            }
            else
            {
                touchButton.setVisibility(View.GONE);
                ytDeviceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the mode and wires the screen. An intent apnowssid value that CameraProtocol accepts
     * as an AP selects AP mode; otherwise the cloud device comes from AppState.deviceHolders.
     * Views, popups and dialogs are built before the mode setup, because both branches change
     * views and dialogs created there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_camera_live_dn_n);

        setStatusBarColor(R.color.white);
        String AP_NOW_SSID = getIntent().getStringExtra("apnowssid");

        String info = "onCreate: SHIXCRASH  onCreate AP_NOW_SSID:" + AP_NOW_SSID + "  SystemValue.shix_position\uff1a" + AppState.playPosition;
        if (AP_NOW_SSID != null && CameraProtocol.isApDevice(AP_NOW_SSID))
        {
            device_id = AP_NOW_SSID;
        }
        else
        {
            // An empty list or a play position past its end finishes the activity before any view
            // is built.
            if (AppState.deviceHolders.size() == 0)
            {
                finish();
                return;
            }

            if (AppState.playPosition >= AppState.deviceHolders.size())
            {
                finish();
                return;
            }
            dnDevice = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
            String deviceInfo = "onCreate: " + dnDevice.toString();
            forceLogoutReceiver = null;
            device = dnDevice;
            device_id = dnDevice.getDeviceId();
            productType = CommonUtil.getProductType(this, dnDevice.getDeviceId());
            productModel = CommonUtil.getProductModel(this, dnDevice.getDeviceId());
            if (dnDevice == null)
                finish();
        }
        CommonUtil.logInfo(1, "SHIXCRASH  onCreate device_id:" + device_id);
        saveProductLog = CommonUtil.getIntValue(this, "SAVE_PRODUCT_ISLOG", 0);
        saveProductLog = 0;
        prefs = getSharedPreferences("shix.bat", MODE_PRIVATE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        glSurfaceView = findViewById(R.id.glVideo);
        isFullscreen = false;
        isActivityDestroyed = false;

        initView();
        initBlinkAnimation();
        initMoreFunctionPopup();
        initModeSelectPopup();
        initPlaySelectPopup();
        initSolarSelectPopup();
        initCloudPopup();
        initPresetPopup();
        initExtras();
        initExitDialog();
        initApPasswordDialog();
        initPasswordInputDialog();
        // The per-device time offset falls back to 28800 until a report stores one.
        deviceTimeZone = CommonUtil.getIntValue(this, "common.tz" + device_id, 28800);
        // AP branch: initDevice runs before syncDeviceTime, since the time calls use localDevice's
        // user id; then the config dialog is built and the keep-alive thread starts.
        if (CameraProtocol.isApDevice(device_id))
        {
            isApMode = true;
            glSurfaceView.setVisibility(View.VISIBLE);
            player.setVisibility(View.GONE);
            if (device_id.indexOf("Mycam_AP") >= 0)
            {
                configButton.setVisibility(View.GONE);
            }
            else
            {
                configButton.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.ivOperator).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.ivOperator1)).setImageResource(R.drawable.n_play_setting);
            initDevice();
            syncDeviceTime();

            initApConfigDialog();
            isLoopRunning = true;
            new KeepAliveThread().start();
            touchButton.setVisibility(View.VISIBLE);
            ytDeviceLayout.setVisibility(View.GONE);
        }
        else
        {
            if (CameraProtocol.isCodeGroupB(productModel))
            {
                ytDeviceLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                ytDeviceLayout.setVisibility(View.GONE);
            }
            isApMode = false;
            glSurfaceView.setVisibility(View.GONE);
            player.setVisibility(View.VISIBLE);
            configButton.setVisibility(View.GONE);
            findViewById(R.id.ivOperator).setVisibility(View.VISIBLE);

            // Registers extendDataCallback for this device id, the force-logout receiver and the
            // presenter; onDestroy undoes the first two.
            registerExtendListener(dnDevice.getDeviceId(), extendDataCallback);
            registerForceLogout();
            initPlayer();
            touchButton.setVisibility(View.GONE);

            // Compares the saved login user, empty when none, with the device's owner account.
            loginUser = getSharedPreferences("loguserpwd", MODE_PRIVATE).getString("loginuser", "");
            isOwner = true;
            if (!loginUser.equals(dnDevice.getOwnerAccount()))
            {
                isOwner = false;
            }
            // only the owner may open the device settings
            if (!isOwner)
            {
                ((View) findViewById(R.id.ivOperator1).getParent()).setVisibility(View.GONE);
            }
            else
            {
                ((View) findViewById(R.id.ivOperator1).getParent()).setVisibility(View.VISIBLE);
            }
        }
        CommonUtil.logInfo(1, "SHIXCRASH  onCreateend device_id:" + device_id);
    }

    @Override
    public void onDestroy()
    {
        // In cloud mode suspendable devices are suspended and the list entry switches from
        // heartbeat back to push. isActivityDestroyed is set in both modes, so late callbacks are
        // ignored.
        AppState.loadCount = 0;
        if (!isApMode)
        {
            unregisterForceLogout();
            if (dnDevice != null && dnDevice.getDeviceId() != null)
            {
                unregisterExtendListener(dnDevice.getDeviceId(), extendDataCallback);
                if (DeviceFeatureHelper.isSuspend(dnDevice))
                {
                    SuspendManager.suspend(dnDevice, SuspendLevel.SUSPEND);
                    CommonUtil.logVerbose(1, "velravik-jni  \u6211\u589e\u52a0\u7684\u6253\u5370  SuspendManager.suspend(dnSHIXDevice, SuspendLevel.SUSPEND)");
                }
                // Reverses the heartbeat flag that startPlaybackSync set on this list entry and
                // switches it back to push.
                AppState.deviceHolders.get(AppState.playPosition).setSendHeat(false);
                AppState.deviceHolders.get(AppState.playPosition).setSendPush(true);
            }
            isActivityDestroyed = true;
        }
        else
        {
            // AP teardown releases the helper, then clears the keep-alive flags; clearing
            // isLoopRunning ends KeepAliveThread within about one second.
            if (deviceHelper != null)
            {
                deviceHelper.release();
            }
            heartbeatSent = false;
            isLoopRunning = false;
            isActivityDestroyed = true;
            deviceHelper.videoReceived = false;
        }
        super.onDestroy();
    }

    @Override
    public void onDoubleClick()
    {
        CommonUtil.logInfo(1, " onDoubleClick3");
    }

    /**
     * AP-mode parameter reply; only parameter type 9985 for this camera's user id is used. Keys
     * are read in separate try blocks with -1 fallbacks, except the first: product info, tz and
     * battery share one block, so a missing key there skips the values after it while those before
     * it are already stored.
     */
    @Override
    public void onGetParamsResult(long deviceId, long paramType, String params)
    {
        String info = "onGetParamsResult : " + params + " paramType:" + paramType + " userId:" + deviceId;
        if (paramType == 9985L && localDevice.getUserId() == deviceId)
        {
            JSONObject jsonParam;
            try
            {
                jsonParam = new JSONObject(params);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return;
            }
            // For example a reply without tz still saves product type and model but leaves battery
            // status and capacity unchanged.
            try
            {
                productType = jsonParam.getInt("product_type");
                productModel = jsonParam.getInt("product_model");
                CommonUtil.saveProductInfo(NDNCameraLiveActivity.this,
                        device_id, productType, productModel);
                deviceTimeZone = jsonParam.getInt("tz");
                CommonUtil.saveValue(
                        NDNCameraLiveActivity.this,
                        "common.tz" + device_id,
                        null, deviceTimeZone);
                batteryStatus = jsonParam.getInt("batstatus");
                batteryCapacity = jsonParam.getInt("batcapacity");
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("status" + device_id, batteryStatus);
                editor.putInt("capacity" + device_id, batteryCapacity);
                // commit writes the battery values synchronously on the calling thread.
                editor.commit();
            }
            catch (Exception e)
            {
            }
            try
            {
                signal4gLevel = jsonParam.getInt("signal_4g");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                signal4gLevel = -1;
            }
            try
            {
                inVolume = jsonParam.getInt("involume");
                outVolume = jsonParam.getInt("outvolume");
            }
            catch (Exception e)
            {
                inVolume = -1;
                outVolume = -1;
            }
            try
            {
                videoMode = jsonParam.getInt("videomode");
            }
            catch (Exception e)
            {
                videoMode = -1;
            }
            try
            {
                doorLcd = jsonParam.getInt("doorlcd");
            }
            catch (Exception e)
            {
                doorLcd = -1;
            }
            try
            {
                solarLedStatus = jsonParam.getInt("solar_led_status");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                solarLedStatus = -1;
            }
            try
            {
                lcdPwm = jsonParam.getInt("lcdpwm");
            }
            catch (Exception e)
            {
                lcdPwm = -1;
            }
            try
            {
                workMode = jsonParam.getInt("bat_mode");
            }
            catch (Exception e)
            {
                workMode = -1;
            }
            try
            {
                lightArrayMode = jsonParam.getInt("arry_led");
            }
            catch (Exception e)
            {
                lightArrayMode = -1;
            }
            try
            {
                inVolume = jsonParam.getInt("involume");
                outVolume = jsonParam.getInt("outvolume");
            }
            catch (Exception e)
            {
                inVolume = -1;
                outVolume = -1;
            }
            try
            {
                videoMode = jsonParam.getInt("videomode");
            }
            catch (Exception e)
            {
                videoMode = -1;
            }
            // Splits videoMode into the two switches, e.g. 2 gives mirror off and flip on; other
            // values leave both unchanged.
            if (videoMode == 0)
            {
                mirrorMode = 0;
                flipMode = 0;
            }
            else if (videoMode == 1)
            {
                mirrorMode = 1;
                flipMode = 0;
            }
            else if (videoMode == 2)
            {
                mirrorMode = 0;
                flipMode = 1;
            }
            else if (videoMode == 3)
            {
                mirrorMode = 1;
                flipMode = 1;
            }
            if (isActivityDestroyed)
                return;

            refreshMoreUi();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back leaves fullscreen first; otherwise it opens the exit dialog, without the
        // exitConfirmEnabled gate the back icon uses. Returning true keeps the default back
        // behaviour from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (isFullscreen)
            {
                toggleFullscreen(false);
                isFullscreen = false;
                return true;
            }
            exitDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning true consumes the long press so no click follows it; only preset ids act.
     */
    @Override
    public boolean onLongClick(View view)
    {
        handlePresetTouch(view.getId(), true);
        return true;
    }

    /**
     * Stops the camera streams when the activity leaves the foreground. AP mode pauses the
     * keep-alive check, records which streams were active, stops helper recording and resets its
     * button, then stops audio, talk and video. Cloud mode ends a running recording, then stops
     * audio, talk and video data.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        if (isApMode)
        {
            isPaused = true;
            wasAudio = deviceHelper.isAudioPlaying();
            wasTalking = deviceHelper.isTalking();
            wasVideo = deviceHelper.isStreamPlaying();
            wasPlayingSound = deviceHelper.isAudioPlaying();
            // wasAudio and wasPlayingSound read the same helper state.
            if (deviceHelper.isRecording())
            {
                videoIcon.setImageResource(R.drawable.n_play_buttom_video);
                videoText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));

                videoLandIcon.setImageResource(R.drawable.n_play_buttom_video);
                videoLandText.setTextColor(getResources().getColor(R.color.color_n_play_buttom_normal));

                deviceHelper.stopRecordVideo();
                hideRecordTips();
            }
            if (wasAudio && deviceHelper != null)
            {
                CommonUtil.logError(1, "SHIXAP  deviceHelper.stopPlayAudio start");
                stopAudio();
                CommonUtil.logError(1, "SHIXAP  deviceHelper.stopPlayAudio end");
            }
            if (wasTalking && deviceHelper != null)
                stopTalk();
            if (wasVideo && deviceHelper != null)
            {
                CommonUtil.logError(1, "SHIXAP  deviceHelper.stopPlayVideo start");
                deviceHelper.stopPlayStream();
                CommonUtil.logError(1, "SHIXAP  deviceHelper.stopPlayVideo end");
            }
        }
        else
        {
            // Cloud recording ends through clickRecord, which starts or stops depending on state,
            // so it is called only for RUNNING or STARTED.
            if (videoPresenter != null)
            {
                switch ((videoPresenter.getRecordState()))
                {
                    case RUNNING:
                    case STARTED:
                        videoPresenter.clickRecord();
                        hideRecordTips();
                        break;
                    default:
                        break;
                }
            }
            if (videoPresenter != null)
            {
                if (isAudioOn)
                    videoPresenter.stopAudio();
                if (isTalkOn)
                    videoPresenter.stopTalk();
                videoPresenter.stopVideoData();
                videoPresenter.stopVideo(false);
                CommonUtil.logVerbose(1, "Velravik-JNI \u6211\u589e\u52a0\u7684\u6253\u5370 videoPresenter.stopVideo");
            }
        }
    }

    /**
     * AP mode restarts the stream and resumes the keep-alive check; cloud mode reruns
     * startPlaybackSync and locks the back icon for 2000 ms.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (isApMode)
        {
            startLiveStream();
            isPaused = false;
        }
        else
        {
            startPlaybackSync();
            exitConfirmEnabled = false;
            if (!isActivityDestroyed)
            {
                uiHandler.sendEmptyMessageDelayed(123, 2000L);
            }
        }
        if (isFullscreen && videoPresenter != null)
        {
            // In fullscreen the video width is the screen height times 16/9, e.g. 1080 gives 1920,
            // centred at full height.
            int width = (int) (getResources().getDisplayMetrics().heightPixels * 1.7777778F);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            glSurfaceView.setLayoutParams(params);

            touchButton.setLayoutParams(params);

            player.setLayoutParams(params);
        }
    }

    /**
     * Single taps on the player toggle the landscape bar the same way the touch button does.
     */
    @Override
    public void onSingleClick(String strView)
    {
        CommonUtil.logInfo(1, " onSingleClick3");
        if (!bottomLayout.isShown())
        {
            if (landscapeBottomLayout.isShown())
                landscapeBottomLayout.setVisibility(View.GONE);
            else
                landscapeBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards only press and release to touchView; in cloud mode both are refused until video
     * plays, returning false so the event is not consumed. Other actions return false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN)
        {
            if (!isApMode && !isPlaying)
            {
                return false;
            }
            return touchView(view, MotionEvent.ACTION_DOWN);
        }
        if (action == MotionEvent.ACTION_UP)
        {
            if (!isApMode && !isPlaying)
            {
                return false;
            }
            return touchView(view, MotionEvent.ACTION_UP);
        }
        return false;
    }

    /**
     * Before Android M, except on the two ROMs StatusBarUtil detects, the bar gets a solid colour;
     * otherwise it uses light mode with the colour at alpha 0.
     */
    public void setStatusBarColor(int color)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !StatusBarUtil.isMiuiRom() && !StatusBarUtil.isFlymeRom())
        {
            StatusBarUtil.setColor(this, getResources().getColor(color));
        }
        else
        {
            StatusBarUtil.setLightMode(this);
            StatusBarUtil.setColorWithAlpha(this, getResources().getColor(color), 0.0F);
        }
    }

    @Override
    public void showAudioState(StreamState state)
    {
        super.showAudioState(state);
        // Each audio state is logged and the whole buffer is shown.
        logBuffer.append("Audio :" + state + lineSeparator);
        statusText.setText(logBuffer);
    }

    @Override
    public void showTalkState(StreamState state)
    {
        super.showTalkState(state);
        // Because isTalkOn is cleared only when talk is stopped, a failed start keeps retrying
        // while the button is held and during the delay after a short press.
        logBuffer.append("Talk :" + state + lineSeparator);
        switch (state)
        {
            case START_FAIL:
                // retry while the talk button is still held
                if (isTalkOn)
                {
                    if (videoPresenter != null)
                    {
                        videoPresenter.startTalk();
                    }
                }
                break;
            default:
                break;
        }
        statusText.setText(logBuffer);
    }

    @Override
    public void showVideoState(String id, StreamState state)
    {
        super.showVideoState(id, state);
        logBuffer.append("Video :" + state + lineSeparator);
        switch (state)
        {
            // RUNNING enables the cloud-mode controls through isPlaying, takes a head snapshot,
            // switches the list entry from push to push1 and asks for device status; the other
            // listed states disable the controls.
            case RUNNING:
                isPlaying = true;
                if (videoPresenter != null)
                {
                    videoPresenter.snapHead();
                }
                AppState.deviceHolders.get(AppState.playPosition).setSendPush(false);
                AppState.deviceHolders.get(AppState.playPosition).setSendPush1(true);
                requestDeviceStatus();
                break;
            case STARTED:
                isPlaying = false;
                break;
            case STOPPED:
                isPlaying = false;
                break;
            case START_FAIL:
                isPlaying = false;
                break;
            case TIME_OUT:
                isPlaying = false;
                break;
            default:
                break;
        }
        statusText.setText(logBuffer);
    }

    private void initExtras()
    {
    }

    /**
     * Five-step icon, e.g. 55 percent is at least 40 but under 60 and gives n_powr_40; negative
     * values fall to n_powr_10.
     */
    public int getBatteryIcon(int level)
    {
        if (level >= 90)
            return R.drawable.n_powr_100;
        else if (level >= 60)
            return R.drawable.n_powr_60;
        else if (level >= 40)
            return R.drawable.n_powr_40;
        else if (level >= 20)
            return R.drawable.n_powr_20;
        else
            return R.drawable.n_powr_10;
    }

    /**
     * Two-step icon: 20 and above shows full, anything below shows the lowest icon.
     */
    public int getChargingIcon(int level)
    {
        if (level >= 20)
            return R.drawable.n_powr_100;
        else
            return R.drawable.n_powr_10;
    }

    /**
     * Callbacks required by the implemented interfaces; this class leaves them empty.
     */
    @Override
    public void onConnectStatus(int status)
    {
    }

    @Override
    public void onVideoStart()
    {
    }

    @Override
    public void onInitComplete()
    {
    }

    @Override
    public void onPlayPosition(int position)
    {
    }

    @Override
    public void onAudioStatus(int status)
    {
    }

    @Override
    public void onTalkStatus(int status)
    {
    }

    @Override
    public void onDeviceP2PModeChanged(long deviceId, int mode)
    {
    }

    @Override
    public void onDeviceStatusChanged(long deviceId, int status)
    {
    }

    @Override
    public void onPlayStatusChanged(long deviceId, long videoId, String status)
    {
    }

    @Override
    public void onPlayTimeChanged(long deviceId, long videoId, String time)
    {
    }

    @Override
    public void onSearchRecordFileResult(long deviceId, List<RecordFile> files)
    {
    }

    @Override
    public void onSetParamsResult(long deviceId, long paramType, int status)
    {
    }

    @Override
    public void onRecordStatus(int status)
    {
    }

    /**
     * Receives cloud-mode extend data for dnDevice. Payloads must parse as JSON, carry result 0
     * and be at least 40 characters long; cmd 24656 updates only the battery, cmd 24577 updates
     * the full status, and any other cmd is ignored. Most keys after the battery are read in their
     * own try block, so a missing key resets only that field to -1 or an empty string.
     */
    public final OnExtendDataCallback extendDataCallback = new OnExtendDataCallback()
    {
        @Override
        public void onRecieve(String deviceId, MsgType type, byte[] raw)
        {
            if (isActivityDestroyed)
            {
                return;
            }
            // Decodes with the platform default charset.
            String rawStr = new String(raw);

            JSONObject jsonParam;
            int cmd;
            try
            {
                // The listener sees every payload, including failed or short ones, before the
                // checks below.
                if (messageListener != null)
                {
                    messageListener.onMessage(rawStr);
                }
                jsonParam = new JSONObject(rawStr);
                if (jsonParam.getInt("result") != 0)
                    return;
                if (rawStr.length() < 40)
                    return;
                cmd = jsonParam.getInt("cmd");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                return;
            }
            // The battery-only report refreshes the screen without writing preferences.
            if (cmd == 24656)
            {
                // battery-only report
                if (isActivityDestroyed)
                    return;
                try
                {
                    batteryStatus = jsonParam.getInt("batstatus");
                    batteryCapacity = jsonParam.getInt("batcapacity");
                    String state = "batstatus:" + batteryStatus + "  batcapacity:" + batteryCapacity;
                    if (isActivityDestroyed)
                        return;
                    refreshMoreUi();
                }
                catch (Exception e)
                {
                }
                return;
            }
            if (cmd != 24577)
                return;
            if (isActivityDestroyed)
                return;
            try
            {
                batteryStatus = jsonParam.getInt("batstatus");
                batteryCapacity = jsonParam.getInt("batcapacity");
            }
            catch (Exception e)
            {
            }

            // Battery values are stored per device id even when they were absent from the reply,
            // in which case the previous values are written again.
            SharedPreferences.Editor ed1 = prefs.edit();
            ed1.putInt("status" + dnDevice.getDeviceId(), batteryStatus);
            ed1.putInt("capacity" + dnDevice.getDeviceId(), batteryCapacity);
            ed1.commit();
            // Product type and model are saved only when both keys are present.
            try
            {
                productType = jsonParam.getInt("product_type");
                productModel = jsonParam.getInt("product_model");
                CommonUtil.saveProductInfo(NDNCameraLiveActivity.this,
                        dnDevice.getDeviceId(), productType, productModel);
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }

            // Models 81 and 90 show 80 percent or more as full, e.g. 85 becomes 100 in the field,
            // after 85 was already saved to preferences.
            if ((productModel == 81 || productModel == 90) && batteryCapacity >= 80)
            {
                batteryCapacity = 100;
            }
            try
            {
                lightStatus = jsonParam.getInt("light");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                lightStatus = -1;
            }
            try
            {
                signal4gLevel = jsonParam.getInt("signal_4g");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                signal4gLevel = -1;
            }
            try
            {
                solarLedStatus = jsonParam.getInt("solar_led_status");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                solarLedStatus = -1;
            }
            try
            {
                ledEnable = jsonParam.getInt("led_enable");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                ledEnable = -1;
            }
            try
            {
                irLedMode = jsonParam.getInt("irled_mode");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                irLedMode = -1;
            }
            try
            {
                solarLedMode = jsonParam.getInt("solar_led_mode");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                solarLedMode = -1;
            }
            try
            {
                lightStatus = jsonParam.getInt("light");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                lightStatus = -1;
            }
            try
            {
                workMode = jsonParam.getInt("bat_mode");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                workMode = -1;
            }
            try
            {
                lightArrayMode = jsonParam.getInt("arry_led");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                lightArrayMode = -1;
            }
            try
            {
                inVolume = jsonParam.getInt("involume");
                outVolume = jsonParam.getInt("outvolume");
            }
            catch (Exception e)
            {
                inVolume = -1;
                outVolume = -1;
            }
            try
            {
                videoMode = jsonParam.getInt("videomode");
            }
            catch (Exception e)
            {
                videoMode = -1;
            }
            try
            {
                doorLcd = jsonParam.getInt("doorlcd");
            }
            catch (Exception e)
            {
                doorLcd = -1;
            }
            try
            {
                lcdPwm = jsonParam.getInt("lcdpwm");
            }
            catch (Exception e)
            {
                lcdPwm = -1;
            }
            try
            {
                simCardId = jsonParam.getString("ccid");
            }
            catch (Exception e)
            {
                simCardId = "";
            }
            try
            {
                systemVersion = jsonParam.getString("sys_ver");
            }
            catch (Exception e)
            {
                systemVersion = "";
            }
            // A missing tz leaves deviceTimeZone at its previous value; a present one is saved
            // under common.tz plus the device id for later sessions.
            try
            {
                deviceTimeZone = jsonParam.getInt("tz");
                CommonUtil.saveValue(NDNCameraLiveActivity.this, "common.tz" + dnDevice.getDeviceId(), null, deviceTimeZone);
            }
            catch (Exception e)
            {
            }
            // Same videoMode split as in onGetParamsResult.
            if (videoMode == 0)
            {
                mirrorMode = 0;
                flipMode = 0;
            }
            else if (videoMode == 1)
            {
                mirrorMode = 1;
                flipMode = 0;
            }
            else if (videoMode == 2)
            {
                mirrorMode = 0;
                flipMode = 1;
            }
            else if (videoMode == 3)
            {
                mirrorMode = 1;
                flipMode = 1;
            }
            // The redraw is posted before ccid and sys_ver are saved, so it does not wait on those
            // writes.
            if (isActivityDestroyed)
                return;
            refreshMoreUi();
            CommonUtil.logDebug(1, "SHIXNDEV product_type:" + CommonUtil.getProductType(NDNCameraLiveActivity.this, dnDevice.getDeviceId()));

            // Only ccid and sys_ver strings longer than three characters are saved, so the empty
            // fallback never overwrites a stored value.
            if (simCardId != null && simCardId.length() > 3)
            {
                CommonUtil.saveValue(NDNCameraLiveActivity.this, "commonICCI" + dnDevice.getDeviceId(), simCardId, -1);
            }
            if (systemVersion != null && systemVersion.length() > 3)
            {
                CommonUtil.saveValue(NDNCameraLiveActivity.this, "commonSYSVER" + dnDevice.getDeviceId(), systemVersion, -1);
            }
        }
    };
}
