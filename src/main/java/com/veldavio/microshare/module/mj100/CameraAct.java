/*
 * Shows the live stream of one camera device taken from the launching intent, with controls for
 * listening, push-to-talk, snapshots, local recording, stream quality and landscape full screen.
 * initData registers two application-wide listeners: the media one buffers incoming audio into a
 * queue that the player drains, feeds the recorder while recording is set, and hands encoded
 * frames to the UI thread for display; the device one parses status messages as JSON. The
 * activity's fields are the state shared between these callback threads and the UI thread, reached
 * through static accessors that take the activity. onResume starts the live stream and clears the
 * stopped flag, and onStop ends the stream and sets the flag so later video callbacks return at
 * once.
 */
package com.veldavio.microshare.module.mj100;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.microshare.MicroShareApplication;
import com.veldavio.microshare.R;
import com.veldavio.microshare.db.TDevice;
import com.veldavio.microshare.module.mj100.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import app.device.AppStorage;
import common.ui.widget.dialog.ConfirmDialog;
import app.camera.CommonUtil;

import app.ipcam.recorder.RecorderUtil;
import app.recorder.VideoRecorder;
import app.ipcam.recorder.VideoRenderer;
import app.recorder.callback.DefaultDeviceListener;
import app.recorder.callback.NoOpMediaListener;
import app.recorder.media.AudioCapture;
import app.recorder.media.AudioChunk;
import app.recorder.media.AudioPlayer;
import app.recorder.media.ChunkInfo;
import app.recorder.media.FrameQueue;

import object.p2pipcam.nativecaller.NativeCaller;

/**
 * Registered as touch listener only on the talk button, so press and release drive push-to-talk;
 * the other controls route through onClick.
 */
public class CameraAct extends BaseActivity implements View.OnTouchListener {
    private static final String LOG_TAG = "----CameraAct";

    /**
     * Read from the intent in initData; every native call below is keyed on its device ID.
     */
    private TDevice device;
    private AudioPlayer audioChannel = null;
    /**
     * Captures microphone audio and hands each buffer to sendTalkAudio, which forwards it only
     * while talking is set.
     */
    private AudioCapture talker = null;

    /**
     * Set in startTalk and cleared in stopTalk; sendTalkAudio drops captured audio whenever it is
     * false.
     */
    private boolean talking = false;
    /**
     * Changed only by startAudio and stopAudio, so it tracks whether listening is on.
     */
    private boolean audioEnabled = false;

    /**
     * Queue that onAudioData fills and audioChannel plays from; it is emptied on every start and
     * stop of listening so stale chunks are not played later.
     */
    private FrameQueue audioPlayer;
    /**
     * Set in onStop and cleared in onResume; the video and stream callbacks discard their data
     * while it is true.
     */
    private boolean stopped = false;
    /**
     * Set by the picture button and cleared by whichever callback path next produces a frame, so
     * one tap saves one photo.
     */
    private boolean snapshotPending = false;
    /**
     * Mirrors the listening toggle so onTouch can pause listening while talking and resume it on
     * release.
     */
    private boolean talkEnabled = false;
    private long elapsedSeconds;
    /**
     * Latest frame bitmap, written by showFrame on the UI thread or by the YUV path on a callback
     * thread, and read by the snapshot and cover savers.
     */
    private Bitmap frame;
    private VideoRecorder recorder;
    /**
     * Device's time zone setting, passed on to the record search screen.
     */
    private int timeZoneOffset;
    private int frameIndex = 0;
    /**
     * Frame size defaults to 640x480 until a YUV frame reports its own size; recording uses
     * whatever values are current when it starts.
     */
    private int frameHeight = 480;
    private int frameWidth = 640;
    /**
     * Volatile because the UI thread writes it and the stream callbacks read it on other threads.
     */
    private volatile boolean recording = false;
    private boolean pendingFlag = false;
    private boolean unusedFlag = false;
    /**
     * Chooses the stream argument: 1 when true, 2 when false.
     */
    private boolean highQuality = false;
    /**
     * Last video buffer received; saveVideoCover does nothing until one has arrived.
     */
    private byte[] frameData = null;
    private int frameLength = 0;
    private String pendingFileName = null;
    /**
     * Changed only in onConfigurationChanged, after the requested orientation has taken effect.
     */
    private boolean fullScreen = false;

    private TextView titleView;
    private LinearLayout backView;
    private ImageView operatorView;

    private GLSurfaceView surfaceView;
    private ImageView videoView;
    private TextView videoText;
    private TextView picText;
    private TextView talkText;
    private TextView audioText;
    private TextView sdText;
    private Chronometer chronometer;
    private ImageView recordingIcon;
    private FrameLayout videoContainer;

    private Button highLowButton;
    private Button fullButton;
    private View headerView;

    private LinearLayout bottomLayout;

    private VideoRenderer renderer;

    @Override
    public int getLayoutId() {
        return R.layout.act_camera;
    }

    /**
     * Writes the frame as a JPEG at quality 80 to the snapshot folder as <deviceID>.jpg on a
     * background thread, replacing any earlier snapshot for that device; a null frame writes
     * nothing.
     */
    private void saveSnapshot(String deviceID, Bitmap frame) {
        if (frame == null) {
            return;
        }
        new Thread(() -> {
            File f = new File(AppStorage.DEVICE_SNAPSHOT_DIR);
            if (!f.exists()) {
                f.mkdirs();
            }
            try {
                f = new File(f, deviceID + ".jpg");
                FileOutputStream fos = new FileOutputStream(f);
                boolean success = frame.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                if (!success) {
                    return;
                }
                fos.flush();
                fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }).start();
    }

    /**
     * Saves the current frame as the cover of a recording, for example "rec01.avi" becomes
     * "IMG_rec01.jpg" in the cover folder; every "avi" in the name is replaced, and a JPEG at
     * quality 80 is written on a new thread.
     */
    private void saveVideoCover(String strFileName) {
        if (frameData == null) {
            return;
        }
        {
            String logMsg = "saveVideoHead: " + strFileName;
        }

        // Names of five characters or fewer give no cover.
        if (strFileName == null || strFileName.length() <= 5) {
            return;
        }
        final String name = "IMG_" + strFileName.replace("avi", "jpg");
        Thread thr = new Thread() {
            @Override
            public void run() {
                // The bitmap is read again on the worker thread, so the cover is whichever frame
                // is current when the thread runs, not when it was started.
                if (getFrame(CameraAct.this) == null) {
                    return;
                }
                String mediaPath = AppStorage.VIDEO_COVER_DIR;
                File path = new File(mediaPath);
                if (!path.exists()) {
                    path.mkdirs();
                }
                String logMsg = "run: " + path.getAbsolutePath();
                try {
                    File f = new File(path.getAbsolutePath(), name);
                    FileOutputStream fos = new FileOutputStream(f);
                    boolean success = getFrame(CameraAct.this)
                            .compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    if (!success) {
                        return;
                    }
                    fos.flush();
                    fos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        thr.start();
    }

    /**
     * Empties the queue before playback starts so only fresh audio is heard, then asks the device
     * to send audio; the flag is set last.
     */
    private void startAudio() {
        audioPlayer.clear();
        audioChannel.startPlay();
        NativeCaller.PPPPStartAudio(device.getDeviceID());
        audioEnabled = true;
    }

    /**
     * The base time is captured once here; each tick computes the elapsed time from it and writes
     * its own mm:ss text.
     */
    private void startTimer() {
        chronometer.setVisibility(View.VISIBLE);
        long baseTime = SystemClock.elapsedRealtime();
        // 绑定定时器
        chronometer.setOnChronometerTickListener(
                chronometer -> onTimerTick(baseTime, chronometer));
        chronometer.start();
    }

    /**
     * Does nothing when no capture object exists; talking is set before the native talk starts so
     * captured buffers are forwarded.
     */
    private void startTalk() {
        if (talker != null) {
            talker.startCapture();
            talking = true;
            NativeCaller.PPPPStartTalk(device.getDeviceID());
        }
    }

    /**
     * After playback stops, onAudioData stops queuing because the player is no longer playing, so
     * the cleared queue stays empty.
     */
    private void stopAudio() {
        audioChannel.stopPlay();
        audioPlayer.clear();
        NativeCaller.PPPPStopAudio(device.getDeviceID());
        audioEnabled = false;
    }

    /**
     * Hides the recording icon as well, since the last tick may have left it visible.
     */
    private void stopTimer() {
        // 停止计时器
        chronometer.stop();
        recordingIcon.setVisibility(View.GONE);
        chronometer.setVisibility(View.GONE);
    }

    /**
     * Clears talking before capture stops so any buffer delivered in between is dropped by
     * sendTalkAudio.
     */
    private void stopTalk() {
        if (talker != null) {
            talking = false;
            talker.stopCapture();
            NativeCaller.PPPPStopTalk(device.getDeviceID());
        }
    }

    /**
     * Plays the shutter sound and releases the player when it finishes; the file is written on a
     * separate thread and the result toast is posted back to the UI thread.
     */
    private void playShutterAndSave(String deviceId, Bitmap frame) {
        MediaPlayer shutter = MediaPlayer.create(context, R.raw.photoshutter);
        shutter.setOnCompletionListener(mediaPlayer -> shutter.release());
        shutter.start();
        new Thread(() -> saveBitmapToFile(frame)).start();
    }

    /**
     * These static accessors let the listeners built in initData reach the activity's fields; they
     * read and write plainly with no locking, and each setter returns the value it was given.
     */
    public static boolean isStopped(CameraAct act) {
        return act.stopped;
    }


    public static VideoRecorder getRecorder(CameraAct act) {
        return act.recorder;
    }

    public static byte[] setFrameData(CameraAct act, byte[] data) {
        act.frameData = data;
        return data;
    }

    public static AudioPlayer getAudioChannel(CameraAct act) {
        return act.audioChannel;
    }

    public static FrameQueue getAudioPlayer(CameraAct act) {
        return act.audioPlayer;
    }

    public static ImageView getVideoView(CameraAct act) {
        return act.videoView;
    }

    public static int setFrameLength(CameraAct act, int len) {
        act.frameLength = len;
        return len;
    }

    public static int getFrameWidth(CameraAct act) {
        return act.frameWidth;
    }

    public static int setFrameWidth(CameraAct act, int width) {
        act.frameWidth = width;
        return width;
    }

    public static int getFrameHeight(CameraAct act) {
        return act.frameHeight;
    }

    public static int setFrameHeight(CameraAct act, int height) {
        act.frameHeight = height;
        return height;
    }

    public static boolean isSnapshotPending(CameraAct act) {
        return act.snapshotPending;
    }

    public static boolean setSnapshotPending(CameraAct act, boolean pending) {
        act.snapshotPending = pending;
        return pending;
    }

    public static Bitmap getFrame(CameraAct act) {
        return act.frame;
    }

    public static Bitmap setFrame(CameraAct act, Bitmap frame) {
        act.frame = frame;
        return frame;
    }

    public static TDevice getDevice(CameraAct act) {
        return act.device;
    }

    public static void capturePhoto(CameraAct act, String deviceId, Bitmap frame) {
        act.playShutterAndSave(deviceId, frame);
    }

    public static boolean isRecording(CameraAct act) {
        return act.recording;
    }

    public static boolean setStopped(CameraAct act, boolean stopped) {
        act.stopped = stopped;
        return stopped;
    }

    /**
     * Called by the capture object for each microphone buffer; buffers are sent only while talking
     * and when the length is above zero.
     */
    private void sendTalkAudio(byte[] audioData, int audioLen) {
        if (talking && audioLen > 0) {
            NativeCaller.PPPPTalkAudioData(device.getDeviceID(), audioData, audioLen);
        }
    }

    /**
     * The last frame becomes the device's snapshot image; its write continues on its own thread
     * after finish.
     */
    private void saveAndExit() {
        saveSnapshot(device.getDeviceID(), frame);
        finish();
    }

    private void saveRecordingCover() {
        saveVideoCover(recorder.getFileName());
    }

    /**
     * Runs on a worker thread: the 1.5 second wait lets frames arrive after recording starts, then
     * the cover is saved from the UI thread using the recorder's file name.
     */
    private void waitThenSaveCover() {
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        runOnUiThread(() -> saveRecordingCover());
    }

    /**
     * For 125 elapsed seconds this shows "02:05"; the icon is visible on even seconds and
     * invisible on odd ones, so it blinks once per second while INVISIBLE keeps its layout space.
     */
    private void onTimerTick(long baseTime, Chronometer chronometer) {
        elapsedSeconds = (SystemClock.elapsedRealtime() - baseTime) / 1000;
        if (elapsedSeconds % 2 == 0) {
            recordingIcon.setVisibility(View.VISIBLE);
        } else {
            recordingIcon.setVisibility(View.INVISIBLE);
        }
        String formattedTime = String.format("%02d", elapsedSeconds / 60)
                + ":" + String.format("%02d", elapsedSeconds % 60);
        this.chronometer.setText(formattedTime);
    }

    private void showCaptureSuccess() {
        showToast(R.string.take_picture_success, 4);
    }

    private void showCaptureFailed() {
        showToast(R.string.take_picture_failed, 4);
    }

    /**
     * Runs off the UI thread and names the file with RecorderUtil.generateFileName(0); the toast
     * chosen depends only on whether an exception was thrown.
     */
    private void saveBitmapToFile(Bitmap frame) {
        File path = new File(AppStorage.PHOTO_DIR);
        if (!path.exists()) {
            path.mkdirs();
        }
        File f = new File(path.getAbsolutePath(),
                RecorderUtil.generateFileName(0));
        try {
            FileOutputStream fos = new FileOutputStream(f);
            frame.compress(
                    Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            runOnUiThread(() -> showCaptureSuccess());
        } catch (Exception ex) {
            runOnUiThread(() -> showCaptureFailed());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        device = (TDevice) getIntent().getSerializableExtra("device");
        // The setting is stored per device under "common.tz" plus the ID, with 28800 used when
        // nothing is stored.
        timeZoneOffset = CommonUtil.getCommonInt(context, "common.tz" + device.getDeviceID(), 28800);
        titleView.setText(device.getDeviceName());

        renderer = new VideoRenderer(surfaceView);
        surfaceView.setRenderer(renderer);

        // Audio path: onAudioData fills this queue, the player reads from it, and talk capture
        // feeds sendTalkAudio.
        audioPlayer = new FrameQueue();
        audioChannel = new AudioPlayer(audioPlayer);
        talker = new AudioCapture(this::sendTalkAudio);

        // Replaces whatever media listener the application held, so this screen receives the
        // stream callbacks from here on.
        MicroShareApplication.getApplication().setIpCamClientInterface(new NoOpMediaListener() {
            // Runs on the UI thread: decodes the encoded bytes, saves a photo if one is pending
            // and clears the request, then shows the frame; a failed decode leaves a null frame
            // and blanks the view.
            private void showFrame(byte[] buf, int length) {
                CameraAct.this.setFrame(CameraAct.this, BitmapFactory
                        .decodeByteArray(buf, 0, length));
                if (isSnapshotPending(CameraAct.this)) {
                    CameraAct.this.capturePhoto(CameraAct.this, CameraAct.this.getDevice(CameraAct.this).getDeviceID(),
                            CameraAct.this.getFrame(CameraAct.this));
                    CameraAct.this.setSnapshotPending(CameraAct.this, false);
                }
                CameraAct.this.getVideoView(CameraAct.this).setImageBitmap(CameraAct.this.getFrame(CameraAct.this));
            }

            @Override
            public void onAudioData(byte[] audioData, int length) {
                // Audio goes to the recorder whether or not listening is on.
                if (CameraAct.this.isRecording(CameraAct.this)) {
                    CameraAct.this.getRecorder(CameraAct.this).pushAudio(audioData);
                }
                // Chunks are queued only while the player is playing, so the queue does not grow
                // while listening is off.
                if (!CameraAct.this.getAudioChannel(CameraAct.this).isPlaying()) {
                    return;
                }
                AudioChunk frame = new AudioChunk();
                ChunkInfo info = new ChunkInfo();
                info.length = length;
                info.timestamp = 0xff00ff;
                frame.info = info;
                frame.data = audioData;
                CameraAct.this.getAudioPlayer(CameraAct.this).offer(frame);
            }

            @Override
            public void onVideoData(String device, byte[] videoData, int flag, int avOption, int videoWidth,
                             int videoHeight) {
                // A flag of 1 marks a raw YUV frame carrying its size; any other flag is an
                // encoded frame whose byte length is in avOption.
                if (CameraAct.this.isStopped(CameraAct.this)) {
                    return;
                }
                CameraAct.this.setFrameData(CameraAct.this, videoData);
                CameraAct.this.setFrameLength(CameraAct.this, avOption);
                CameraAct.this.setStopped(CameraAct.this, false);
                if (flag == 1) {
                    CameraAct.this.setFrameWidth(CameraAct.this, videoWidth);
                    CameraAct.this.setFrameHeight(CameraAct.this, videoHeight);
                    // YUV frame: converted to RGB565 when a snapshot was requested
                    if (CameraAct.this.isSnapshotPending(CameraAct.this)) {
                        CameraAct.this.setSnapshotPending(CameraAct.this, false);
                        // RGB565 uses two bytes per pixel, so a 640x480 frame needs 614400 bytes.
                        byte[] rawFrame = new byte[videoWidth * videoHeight * 2];
                        NativeCaller.YUV4202RGB565(videoData, rawFrame, videoWidth, videoHeight);
                        ByteBuffer buffer = ByteBuffer.wrap(rawFrame);
                        CameraAct.this.setFrame(CameraAct.this, Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.RGB_565));
                        CameraAct.this.getFrame(CameraAct.this).copyPixelsFromBuffer(buffer);
                        CameraAct.this.capturePhoto(CameraAct.this, CameraAct.this.getDevice(CameraAct.this).getDeviceID(),
                                CameraAct.this.getFrame(CameraAct.this));
                    }
                } else if (CameraAct.this.isRecording(CameraAct.this)) {
                    CameraAct.this.getRecorder(CameraAct.this).pushVideo(videoData, 0,
                            CameraAct.this.getFrameWidth(CameraAct.this), CameraAct.this.getFrameHeight(CameraAct.this));
                }
                // Only encoded frames are decoded as an image on the UI thread, with avOption as
                // the byte length; a raw YUV buffer would decode to null and blank the view.
                if (flag != 1) {
                    CameraAct.this.runOnUiThread(() -> showFrame(videoData, avOption));
                }
            }

            @Override
            public void onStreamData(String deviceId, byte[] buffer, int offset, int length) {
                if (CameraAct.this.isStopped(CameraAct.this)) {
                    return;
                }
                if (!CameraAct.this.isRecording(CameraAct.this) || CameraAct.this.getRecorder(CameraAct.this) == null) {
                    return;
                }
                CameraAct.this.getRecorder(CameraAct.this).pushVideo(buffer, offset,
                        CameraAct.this.getFrameWidth(CameraAct.this), CameraAct.this.getFrameHeight(CameraAct.this));
            }
        });
        // Replaces the application-wide device status listener; each message is parsed as JSON and
        // its result and cmd fields are read.
        MicroShareApplication.getApplication().setSHIXCOMMONInterface(new DefaultDeviceListener() {
            @Override
            public void onDeviceStatus(String deviceId, String message) {
                JSONObject root = JSON.parseObject(message);
                int result = root.getIntValue("result");
                int cmdId = root.getIntValue("cmd");
                runOnUiThread(() -> {
                });
            }
        });
        {
            // Sent after both listeners are registered, so the device's replies reach this
            // screen's handlers.
            String sendMsg = RecorderUtil.buildStatusCommand(device.getUserName(), device.getPassWord());
            NativeCaller.TransferMessage(device.getDeviceID(), sendMsg, 0);
            String msgSet = RecorderUtil.buildConfigCommand(device.getUserName(), device.getPassWord());
            NativeCaller.TransferMessage(device.getDeviceID(), msgSet, 0);
        }
    }

    @Override
    public void initView() {

        headerView = findViewById(R.id.lyHeader);
        backView = (LinearLayout) findViewById(R.id.lyBack);
        titleView = (TextView) findViewById(R.id.tvHeaderTitle);
        operatorView = (ImageView) findViewById(R.id.ivOperator);

        surfaceView = (GLSurfaceView) findViewById(R.id.glView);
        videoView = (ImageView) findViewById(R.id.videoView);
        videoText = (TextView) findViewById(R.id.tvVideo);
        picText = (TextView) findViewById(R.id.tvPic);
        talkText = (TextView) findViewById(R.id.tvPlayViewUD);
        audioText = (TextView) findViewById(R.id.tvPlayViewLR);
        sdText = (TextView) findViewById(R.id.tvPlaySD);
        chronometer = (Chronometer) findViewById(R.id.tvChronometer);
        recordingIcon = (ImageView) findViewById(R.id.ivRecording);
        videoContainer = (FrameLayout) findViewById(R.id.llyVideo);

        bottomLayout = (LinearLayout) findViewById(R.id.llyBottom);

        backView.setVisibility(View.VISIBLE);
        operatorView.setVisibility(View.VISIBLE);
        highLowButton = (Button) findViewById(R.id.btn_hl);
        fullButton = (Button) findViewById(R.id.btn_full);

        highLowButton.setOnClickListener(this);
        fullButton.setOnClickListener(this);

        backView.setOnClickListener(this);
        videoText.setOnClickListener(this);
        picText.setOnClickListener(this);
        talkText.setOnTouchListener(this);
        audioText.setOnClickListener(this);
        sdText.setOnClickListener(this);
        operatorView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The screen closes only after the user confirms; confirming saves the last frame as the
        // device snapshot and finishes.
        new ConfirmDialog(context)
                .setMaxWidth(
                        (int) context.getResources()
                                .getDimension(R.dimen.dp_260))
                .confirm("", CameraAct.this.getString(R.string.dialog_exit_play_tips),
                        () -> saveAndExit()).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ivOperator:
                startActivity(new Intent(context, BasicSettingAct.class)
                        .putExtra("device", device));
                break;

            case R.id.btn_hl:
                // Quality change stops the stream, flips the choice, waits 300 ms on the UI thread
                // and restarts with 1 for high or 2 for low.
                NativeCaller.StopPPPPLivestream(device.getDeviceID());
                highQuality = !highQuality;
                {
                    String logMsg = "onClick: " + highQuality;
                }
                highLowButton
                        .setText(highQuality ? R.string.n_play_h : R.string.n_play_l);
                try {
                    Thread.sleep(300); // 暂停
                } catch (Exception ignored) {
                }
                NativeCaller.StartPPPPLivestream(device.getDeviceID(),
                        highQuality ? 1 : 2);
                break;

            case R.id.btn_full:
                {
                    String logMsg = "onClick: " + fullScreen;
                }
                // Only the orientation is requested here; the layout and fullScreen are updated in
                // onConfigurationChanged once the change is delivered.
                if (!fullScreen) {
                    CameraAct.this
                            .setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    CameraAct.this
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;

            case R.id.tvPlaySD:
                Intent i = new Intent(context, RecordFileSearchAct.class);
                // The search screen gets the device's time zone and a fixed product type of 15.
                i.putExtra("deviceUTCOffset", timeZoneOffset); // 时区
                i.putExtra("product_type", 15);
                CameraAct.this.startActivity(i);
                break;

            case R.id.tvPlayViewLR:
                // Toggles listening; talkEnabled follows it so push-to-talk knows whether to pause
                // and restore audio.
                if (audioEnabled) {
                    stopAudio();
                    talkEnabled = false;
                } else {
                    startAudio();
                    talkEnabled = true;
                }
                setTextDrawable(audioText,
                        (audioEnabled ? R.drawable.n_play_buttom_audiopress : R.drawable.n_play_buttom_audionormal));
                audioText.setTextColor(CameraAct.this.getResources().getColor(
                        (audioEnabled ? R.color.color_n_play_buttom_press : R.color.color_n_play_buttom_normal)));
                break;

            case R.id.tvPic:
                String strCutCmd = RecorderUtil.buildCaptureCommand(device.getUserName(),
                        device.getPassWord(), "icut", 2);
                String logMsg = "onClick: " + strCutCmd;
                // The request is marked before the capture command goes out, so the next frame
                // from either callback path is saved.
                snapshotPending = true;
                NativeCaller.TransferMessage(device.getDeviceID(), strCutCmd, 0);
                break;

            case R.id.tvVideo:
                if (recording) {
                    // The flag is cleared before the recorder stops so the callbacks stop pushing
                    // into it.
                    recording = false;
                    recorder.stopRecording();
                    stopTimer();
                } else {
                    // The recorder is built from the frame size seen so far, which is 640x480
                    // until a YUV frame reports its own size, and it runs at 15. The flag is set
                    // only once it exists, so the stream callbacks never push into a null one.
                    recorder = new VideoRecorder(0, device.getDeviceID(),
                            15, frameWidth, frameHeight);
                    recorder.start();
                    recording = true;
                    startTimer();
                    // The cover is saved in the background after a delay, once frames have had
                    // time to arrive.
                    new Thread(() -> waitThenSaveCover()).start();
                }
                setTextDrawable(videoText, (recording ? R.drawable.n_play_buttom_videoing : R.drawable.n_play_buttom_video));
                videoText.setTextColor(CameraAct.this.getResources().getColor(
                        (recording ? R.color.color_n_play_buttom_press : R.color.color_n_play_buttom_normal)));
                break;

            case R.id.lyBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Portrait gives the video a fixed 230dp height with the header, white bar and no full-screen
     * flag; landscape fills the parent, sets full screen and a transparent bar.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测横竖屏切换
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoContainer
                .getLayoutParams();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            params.height = (int) context.getResources().getDimension(
                    R.dimen.dp_230);
            videoContainer.setLayoutParams(params);

            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            bottomLayout.setBackgroundColor(CameraAct.this.getResources()
                    .getColor(R.color.white));
            fullScreen = false;
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullButton.setText(R.string.n_play_full);
            setStatusBarColor(R.color.white);
        } else {
            fullButton.setText(R.string.n_play_sport);
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoContainer.setLayoutParams(params);

            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            bottomLayout.setBackgroundColor(CameraAct.this.getResources()
                    .getColor(R.color.transcolor));
            fullScreen = true;
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setStatusBarColor(android.R.color.transparent);
        }
        // The header is hidden only in full screen.
        headerView.setVisibility(fullScreen ? View.GONE : View.VISIBLE);

    }

    /**
     * Stops listening and talk, and closes an active recording so its file is finished; any
     * pending snapshot request is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAudio();
        stopTalk();

        if (recording) {
            recording = false;
            recorder.stopRecording();
        }

        snapshotPending = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the stream starts so the first frames are not discarded; the stream is
        // always requested with 2, the value the quality button uses for low.
        stopped = false;
        NativeCaller.StartPPPPLivestream(device.getDeviceID(), 2);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The stream ends first, then the flag makes any late callbacks return without touching
        // state.
        NativeCaller.StopPPPPLivestream(device.getDeviceID());
        stopped = true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (talkEnabled) {
                    stopAudio();
                    setTextDrawable(audioText, (audioEnabled ? R.drawable.n_play_buttom_audiopress
                            : R.drawable.n_play_buttom_audionormal));
                }
                setTextDrawable(talkText, R.drawable.n_play_buttom_talking);
                talkText.setTextColor(CameraAct.this.getResources().getColor(
                        R.color.color_n_play_buttom_press));
                startTalk();
                break;

            case MotionEvent.ACTION_UP:
                if (talkEnabled) {
                    startAudio();
                    setTextDrawable(audioText,
                            (!audioEnabled ? R.drawable.n_play_buttom_audionormal : R.drawable.n_play_buttom_audiopress));
                }
                setTextDrawable(talkText, R.drawable.n_play_buttom_talk);
                talkText.setTextColor(CameraAct.this.getResources().getColor(
                        R.color.color_n_play_buttom_normal));
                stopTalk();
                break;
        }
        return true;
    }

}
