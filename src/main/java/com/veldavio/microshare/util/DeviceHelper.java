/*
 * Drives one device's session through the shared DeviceSDK instance: live video into a GLRender,
 * device audio into a SolvodorAudioPlayer, two-way talk, snapshots, MP4 recording, playback of
 * recorded files, PTZ control and a few device parameters sent as small JSON strings. The
 * constructor registers the helper with the SDK, which then calls its callback methods. Several of
 * those callbacks are filtered by the device's user id and passed on to listeners held through
 * SoftReference. Boolean flags track what is running; several start and stop methods check them so
 * a repeated call does nothing, and destory uses them to stop only what is still active.
 */
package com.veldavio.microshare.util;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.elneren.tools.CommonUtil;
import com.elneren.tools.SystemValue;
import app.base.util.toast.ToastUtils;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.sdk.DeviceSDK;
import com.veldavio.microshare.util.media.AudioBuffer;
import com.veldavio.microshare.util.media.AudioRecorder;
import com.veldavio.microshare.util.media.GLRender;
import com.veldavio.microshare.util.media.SolvodorAudioPlayer;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * Implements the SDK, render, recorder and speaker callbacks itself, so one object receives every
 * event for this device.
 */
public class DeviceHelper implements DeviceSDK.PlayCallback, DeviceSDK.PlayRecordCallback, DeviceSDK.DeviceStatusCallback,
        GLRender.RenderListener, AudioRecorder.AudioRecordListener, SolvodorAudioPlayer.SpeakListener {
    private static final String TAG = "----" + DeviceHelper.class.getSimpleName();

    /**
     * Notified when the first frame size arrives and when a record file's play position moves.
     */
    public interface PlayStatusListener {
        void onStartPlay();

        void onPlayRecordPosChanged(int time);
    }

    /**
     * Set to true by every onReceiveVideoData call; nothing in this class sets it back to false.
     */
    public boolean isHaveVideoDate = false;
    private Context context;
    private LocalDevice device;
    private DeviceSDK deviceSDK;
    private String recordFileName;
    private String curPlayRecordFile;
    private SolvodorAudioPlayer audioPlayer;
    private AudioManager audioManager;
    private AudioRecorder audioRecorder;
    /**
     * Listeners are held through SoftReference, so each callback checks get() first. A listener
     * that nothing else holds strongly may be dropped under memory pressure.
     */
    private SoftReference<DeviceSDK.DeviceStatusCallback> deviceStatusCallback;
    private SoftReference<DeviceSDK.PlayRecordCallback> playRecordCallback;
    private SoftReference<PlayStatusListener> playStatusListener;
    private GLRender render;
    /**
     * Stay 0 until initComplete reports the first frame size; startRecordVideo passes whatever
     * they hold.
     */
    private int videoWidth;
    private int videoHeight;
    private boolean isAudioOn;
    private boolean isPlayingVideo;
    private boolean isRecording;
    private boolean isReceivedVideoData;
    private boolean isPlayingRecord;
    private boolean isPlaybackStarted;
    private boolean isSpeaking;
    /**
     * Passed to startPlayStream and startPlayAudio, so a new value takes effect on the next start.
     */
    private int videoResolution = 2;

    /**
     * Throws RuntimeException for a null device before touching the SDK. The player gets mode 1
     * for one fixed device id or for an AP name longer than five characters, otherwise 0; for
     * example, a six-character AP name gets 1 and a null AP name gets 0.
     */
    public DeviceHelper(Context context, LocalDevice device) {
        this.isAudioOn = false;
        this.isPlayingVideo = false;
        this.isRecording = false;
        this.isReceivedVideoData = false;
        this.isPlayingRecord = false;
        this.isPlaybackStarted = false;
        this.isSpeaking = false;
        if (device == null) {
            throw new RuntimeException("Init device helper failed. Device is null.");
        } else {
            this.context = context;
            this.device = device;
            this.deviceSDK = DeviceSDK.getInstance();
            this.deviceSDK.setPlayCallback(this);
            this.deviceSDK.setPlayRecordCallback(this);
            this.deviceSDK.addDeviceStatusCallback(this);
            if (device.getDeviceId().equalsIgnoreCase("HSL-536863-NPHTG") || device.getDeviceAPName() != null && device.getDeviceAPName().length() > 5) {
                this.audioPlayer = new SolvodorAudioPlayer(context, this, 1);
            } else {
                this.audioPlayer = new SolvodorAudioPlayer(context, this, 0);
            }

            this.audioRecorder = new AudioRecorder(this);
            // "audio" is the value of Context.AUDIO_SERVICE.
            this.audioManager = (AudioManager) context.getSystemService("audio");
        }
    }

    /**
     * Repeats the constructor's play and record-play registration; the device status callback is
     * not added again.
     */
    public void registCallback() {
        this.deviceSDK.setPlayCallback(this);
        this.deviceSDK.setPlayRecordCallback(this);
    }

    /**
     * Ignored while already playing. Clearing isReceivedVideoData lets the next initComplete
     * report the new stream, and any stream already open for this user id is stopped before the
     * new one starts. The render is kept for toggleVideoResolution.
     */
    public void playVideo(GLRender render) {
        if (!this.isPlayingVideo) {
            this.isReceivedVideoData = false;
            this.isPlayingVideo = true;
            render.setListener(this);
            this.render = render;
            this.deviceSDK.setRender(this.device.getUserId(), render);
            this.deviceSDK.stopPlayStream(this.device.getUserId());
            this.deviceSDK.startPlayStream(this.device.getUserId(), 10, this.videoResolution);
        }
    }

    public void stopPlayVideo() {
        if (this.isPlayingVideo) {
            this.isPlayingVideo = false;
            this.deviceSDK.stopPlayStream(this.device.getUserId());
        }
    }

    /**
     * Not guarded by isAudioOn. The player is reset and started before the SDK audio stream,
     * because onReceiveAudioData drops data while the player is not playing.
     */
    public void startPlayAudio() {
        Log.e(TAG, "startPlayAudio");
        this.isAudioOn = true;
        this.audioPlayer.reset();
        this.audioPlayer.play();
        this.deviceSDK.startPlayAudio(this.device.getUserId(), this.videoResolution);
    }

    /**
     * Does nothing if no player exists. isAudioOn is cleared first, so toggleVideoResolution and
     * destory no longer treat audio as on.
     */
    public void stopPlayAudio() {
        if (audioPlayer == null) {
            return;
        }
        Log.e(TAG, "stopPlayAudio");
        this.isAudioOn = false;
        CommonUtil.Log(1, "SHIXEXIT2  1");
        this.deviceSDK.stopPlayAudio(this.device.getUserId());
        CommonUtil.Log(1, "SHIXEXIT2  2");
        this.audioPlayer.reset();
        CommonUtil.Log(1, "SHIXEXIT2  3");
        this.audioPlayer.stop();
        CommonUtil.Log(1, "SHIXEXIT2  4");
    }

    /**
     * The shutter sound is started from the calling thread and releases its MediaPlayer when done;
     * any failure there is only printed. The capture runs on a new thread, is named by the current
     * milliseconds, and is followed by a media scanner broadcast so the image shows in the
     * gallery. The success toast appears at once, without waiting for that thread.
     */
    public void takePicture() {
        Log.e(TAG, "takePicture");
        try {
            final MediaPlayer player = MediaPlayer.create(context, R.raw.photoshutter);
            player.setOnCompletionListener(mp -> player.release());
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Thread(new Runnable() {
            public void run() {
                String fileName = FileHelper.IMAGE_PATH + System.currentTimeMillis() + ".jpg";
                DeviceHelper.this.deviceSDK.capturePicture(DeviceHelper.this.device.getUserId(), fileName);
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri uri = Uri.fromFile(new File(fileName));
                intent.setData(uri);
                DeviceHelper.this.context.sendBroadcast(intent);
            }
        }).start();
        ToastUtils.success(this.context, R.string.take_picture_success).show();
    }

    /**
     * Saves a preview under the head image path, named after the AP name, so each call replaces
     * the previous preview for that AP name. It sends no scan broadcast and shows no toast.
     */
    public void takePictureHead() {
        Log.e(TAG, "takePicture");
        new Thread(() -> {
            String fileName = FileHelper.HEAD_PATH + device.getDeviceAPName() + "-Preview.jpg";
            deviceSDK.capturePicture(device.getUserId(), fileName);
        }).start();
    }

    /**
     * The thumbnail and the video share one millisecond base: for example, 12345 gives 12345.jpg
     * and 12345.mp4 under the video path. Not guarded by isRecording.
     */
    public void startRecordVideo() {
        this.isRecording = true;
        String fileNameWithoutExtension = FileHelper.VIDEO_PATH + System.currentTimeMillis();
        this.recordFileName = fileNameWithoutExtension + ".mp4";
        Log.e(TAG, "startRecordVideo" + this.recordFileName + " " + this.device.getUserId());
        this.deviceSDK.capturePicture(this.device.getUserId(), fileNameWithoutExtension + ".jpg");
        this.deviceSDK.startRecordVideo(this.device.getUserId(), this.recordFileName, this.videoWidth, this.videoHeight, 10);
        ToastUtils.info(this.context, R.string.start_record_video).show();
    }

    /**
     * Needs a preceding startRecordVideo, because it scans the MP4 named there and then clears the
     * name.
     */
    public void stopRecordVideo() {
        Log.e(TAG, "stopRecordVideo");
        this.isRecording = false;
        this.deviceSDK.stopRecordVideo(this.device.getUserId());
        ToastUtils.info(this.context, R.string.stop_record_video).show();
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(new File(this.recordFileName));
        intent.setData(uri);
        this.context.sendBroadcast(intent);
        this.recordFileName = null;
    }

    /**
     * Restarts the live stream with the new value. stopPlayVideo clears isPlayingVideo, so
     * playVideo runs again with the saved render, which an earlier playVideo must have set. Audio
     * is restarted as well because startPlayAudio also takes the resolution.
     */
    public void toggleVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
        this.isReceivedVideoData = false;
        this.stopPlayVideo();
        this.playVideo(this.render);
        if (this.isAudioOn) {
            this.startPlayAudio();
        }

    }

    public int getVideoResolution() {
        return this.videoResolution;
    }

    /**
     * Only stores the value; a running stream keeps its resolution until the next start.
     */
    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    /**
     * The player is started before the SDK talk session begins. A second call while speaking does
     * nothing.
     */
    public void startTalk() {
        if (!this.isSpeaking) {
            Log.e(TAG, "startTalk");
            if (this.audioPlayer != null) {
                this.audioPlayer.play();
            }

            this.isSpeaking = true;
            this.deviceSDK.startTalk(this.device.getUserId());
            this.audioPlayer.startTalk();
        }
    }

    public void stopTalk() {
        if (this.isSpeaking) {
            this.isSpeaking = false;
            this.deviceSDK.stopTalk(this.device.getUserId());
            this.audioPlayer.stopTalk();
        }
    }

    /**
     * control is passed straight to the SDK's PTZ command.
     */
    public void scrollDevice(int control) {
        this.deviceSDK.ptzControl(this.device.getUserId(), control);
    }

    /**
     * The callback is set on the shared SDK before the search starts, so the search results go to
     * it.
     */
    public void searchRecordFile(long startTime, long endTime, DeviceSDK.RecordFileCallback recordFileCallback) {
        this.deviceSDK.setRecordFileCallback(recordFileCallback);
        Log.d(TAG, "SearchRecordFileByTime: userId:" + this.device.getUserId() + ", startTime:" + startTime + ", endTime:" + endTime);
        this.deviceSDK.searchRecordFileByTime(this.device.getUserId(), startTime, endTime);
    }

    /**
     * Sends the mode as conntrol_type in JSON under parameter 10055; for example, mode 2 gives
     * {"conntrol_type":2}.
     */
    public void sendDoorBellMsg(int mode) {
        String message = String.format("{\"conntrol_type\":%d}", mode);
        this.deviceSDK.setDeviceParam(this.device.getUserId(), 10055, message);
    }

    /**
     * Stops live video first and points the SDK's record output at glRender. Clearing
     * isReceivedVideoData lets initComplete fire onStartPlay again.
     */
    public void startPlayRecord(GLRender glRender, String fileName, long time) {
        this.curPlayRecordFile = fileName;
        this.stopPlayVideo();
        this.isPlayingRecord = true;
        this.deviceSDK.setRecordRender(this.device.getUserId(), glRender);
        this.isReceivedVideoData = false;
        long sTime;
        // for product type 8, the start time is taken from the file name prefix
        if (CommonUtil.GetProductType(this.context, this.device.getDeviceAPName()) == 8 && fileName.indexOf("_0_") > 0) {
            // Example: "1234_0_9" has "_0_" at index 4, so the text before the first underscore,
            // 1234, becomes sTime and the time argument is ignored. A prefix that is not a number
            // makes Long.parseLong throw NumberFormatException.
            String sTimes = fileName.substring(0, fileName.indexOf("_"));
            CommonUtil.Log2(1, "SHIXPLAYBACK  sTime:" + sTimes);
            sTime = Long.parseLong(sTimes);
        } else {
            sTime = time;
        }

        Log.e(TAG, "SHIXPLAYBACK onPlay :play record file:" + fileName + ", start play time: " + sTime);
        this.deviceSDK.playRecordFileAtTime(this.device.getUserId(), fileName, sTime);
    }

    /**
     * Uses the file name saved by startPlayRecord. It also clears isPlaybackStarted, which stops
     * onPlayTimeChanged from forwarding.
     */
    public void stopPlayRecord() {
        if (this.isPlayingRecord) {
            this.isPlayingRecord = false;
            this.isPlaybackStarted = false;
            this.deviceSDK.stopPlayRecord(this.device.getUserId(), this.curPlayRecordFile);
        }
    }

    /**
     * on becomes {"cmd":1} and off becomes {"cmd":0}, sent as parameter 10006.
     */
    public void setDoorBellOnOff(boolean on) {
        String message = String.format("{\"cmd\":%d}", on ? 1 : 0);
        this.deviceSDK.setDeviceParam(this.device.getUserId(), 10006, message);
    }

    //延迟休眠
    public void delayBatDeviceSleep() {
        // Sends the same message as sendDoorBellMsg(2).
        int mode = 2;
        String message = String.format("{\"conntrol_type\":%d}", mode);
        this.deviceSDK.setDeviceParam(this.device.getUserId(), 10055, message);
    }

    /**
     * The frame bytes are not used here; each call only sets isHaveVideoDate and resets
     * SystemValue.finishCount to 0.
     */
    public void onReceiveVideoData(long userId, byte[] h264Data, int len, int nType) {
        isHaveVideoDate = true;
        SystemValue.finishCount = 0;
        CommonUtil.Log2(1, "onReceiveVideoData: sizeL:" + nType);
    }

    public void onReceiveAudioData(long userId, byte[] data, int size) {
        CommonUtil.Log(1, "SHIXAUDIO USERID:" + userId + "  SIZE:" + size);
        // Audio is queued only when it has bytes, belongs to this device and the player reports
        // that it is playing; anything else is dropped.
        if (size > 0 && userId == this.device.getUserId() && this.audioPlayer != null && this.audioPlayer.isPlaying()) {
            AudioBuffer ab = new AudioBuffer(data, size);
            this.audioPlayer.addData(ab);
        }

    }

    /**
     * Forwarded without checking the user id.
     */
    public void onPlayPositionChanged(long userId, int pos) {
        if (this.playStatusListener != null && this.playStatusListener.get() != null) {
            this.playStatusListener.get().onPlayRecordPosChanged(pos);
        }

    }

    /**
     * Only the first call after playVideo, toggleVideoResolution or startPlayRecord acts. It
     * stores the frame size that startRecordVideo later uses and calls onStartPlay once.
     */
    public void initComplete(int size, int width, int height) {
        if (!this.isReceivedVideoData) {
            Log.e(TAG, "initComplete:" + (this.playStatusListener != null) + "," + (this.playStatusListener != null && this.playStatusListener.get() != null));
            this.isReceivedVideoData = true;
            this.videoWidth = width;
            this.videoHeight = height;
            if (this.playStatusListener != null && this.playStatusListener.get() != null) {
                this.playStatusListener.get().onStartPlay();
            }
        }

    }

    /**
     * Status is narrowed to int. 1 marks playback as started, 2 and 3 mark it as stopped, and
     * other values leave the flag as it is; every status for this device is forwarded.
     */
    public void onPlayStatusChanged(long userId, long status, String fileName) {
        if (userId == this.device.getUserId()) {
            switch (new Long(status).intValue()) {
                case 0:
                default:
                    break;
                case 1:
                    this.isPlaybackStarted = true;
                    break;
                case 2:
                case 3:
                    this.isPlaybackStarted = false;
            }

            if (this.playRecordCallback != null && this.playRecordCallback.get() != null) {
                this.playRecordCallback.get().onPlayStatusChanged(userId, status, fileName);
            }
        }

    }

    /**
     * Times are forwarded only between a status of 1 and a status of 2 or 3 (or a call to
     * stopPlayRecord), and without a user id check.
     */
    public void onPlayTimeChanged(long userId, long time, String timeReadable) {
        if (this.isPlaybackStarted && this.playRecordCallback != null && this.playRecordCallback.get() != null) {
            this.playRecordCallback.get().onPlayTimeChanged(userId, time, timeReadable);
        }

    }

    /**
     * Both this method and onReceiveSoundData send captured sound to the device as talk data.
     */
    public void onReceiveAudioData(byte[] data, int len) {
        Log.e(TAG, "onReceiveAudioData");
        this.deviceSDK.sendTalkData(this.device.getUserId(), data, len);
    }

    public void onReceiveSoundData(byte[] soundData) {
        int ret = this.deviceSDK.sendTalkData(this.device.getUserId(), soundData, soundData.length);
        Log.e(TAG, "sendTalkData, len:" + soundData.length + "  ret：" + ret);
    }

    public void onReceiveRGBVideoData(long userId, byte[] data, int width, int height, int param) {
    }

    /**
     * Only events for this device's user id reach the registered listener.
     */
    public void onDeviceStatusChanged(long userId, int status) {
        if (userId == this.device.getUserId() && this.deviceStatusCallback != null && this.deviceStatusCallback.get() != null) {
            this.deviceStatusCallback.get().onDeviceStatusChanged(userId, status);
        }

    }

    public void onDeviceP2PModeChanged(long userId, int mode) {
        if (userId == this.device.getUserId() && this.deviceStatusCallback != null && this.deviceStatusCallback.get() != null) {
            this.deviceStatusCallback.get().onDeviceP2PModeChanged(userId, mode);
        }

    }

    public boolean isAudioOn() {
        return this.isAudioOn;
    }

    public boolean isSpeaking() {
        return this.isSpeaking;
    }

    public boolean isRecording() {
        return this.isRecording;
    }

    public boolean isPlayingVideo() {
        return this.isPlayingVideo;
    }

    public boolean isPlayingRecord() {
        return this.isPlayingRecord;
    }

    public boolean isReceivedVideoData() {
        return this.isReceivedVideoData;
    }

    /**
     * The caller must keep its own strong reference to the callback, or events may stop once it is
     * collected.
     */
    public void setPlayRecordCallback(DeviceSDK.PlayRecordCallback playRecordCallback) {
        this.playRecordCallback = new SoftReference<>(playRecordCallback);
    }

    public void setDeviceStatusCallback(DeviceSDK.DeviceStatusCallback deviceStatusCallback) {
        this.deviceStatusCallback = new SoftReference<>(deviceStatusCallback);
    }

    public void setPlayStatusListener(PlayStatusListener listener) {
        this.playStatusListener = new SoftReference<>(listener);
    }

    /**
     * Releases the recorder first. It then stops, in order, the recording (so its file is still
     * scanned), device audio, live video and record playback, each only if its flag says it is
     * running. Finally it destroys the player, removes this helper from the SDK's status callbacks
     * and drops the status listener.
     */
    public void destory() {
        if (this.audioRecorder != null) {
            this.audioRecorder.releaseRecord();
            CommonUtil.Log5(1, "SHIXEXIT1  1");
        }
        CommonUtil.Log5(1, "SHIXEXIT1  2");
        if (this.isRecording) {
            this.stopRecordVideo();
        }
        CommonUtil.Log5(1, "SHIXEXIT1  3");
        if (this.isAudioOn) {
            this.stopPlayAudio();
        }
        CommonUtil.Log5(1, "SHIXEXIT1  4");
        if (this.isPlayingVideo) {
            this.stopPlayVideo();
        }
        CommonUtil.Log5(1, "SHIXEXIT1  5");
        if (this.isPlayingRecord) {
            this.stopPlayRecord();
        }
        CommonUtil.Log5(1, "SHIXEXIT1  6");
        this.audioPlayer.destory();
        CommonUtil.Log5(1, "SHIXEXIT1  7");
        this.deviceSDK.removeDeviceStatusCallback(this);
        this.deviceStatusCallback = null;
    }
}
