/*
 * Connects a live or playback video screen to a VideoControlManager built with the given data
 * type, player and battery flag. Commands from the view are passed to the manager, and some run on
 * other threads: clickAudio on a new thread per call, and startTalk and stopTalk on a
 * single-worker executor. The manager reports media state changes and player clicks back through
 * the listener methods, and most of these post to the main thread before calling the view. Static
 * helpers format times for display.
 */
package com.velravik.video.device.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.velravik.player.SPlayer;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.listener.OnMediaStateListener;
import com.velravik.video.device.listener.OnPlayerClickListener;
import com.velravik.video.device.model.ControlManager;
import com.velravik.video.device.model.impl.VideoControlManager;
import com.velravik.video.device.presenter.IVideoPresenter;
import com.velravik.video.device.view.ILivePlayView;
import com.velravik.video.device.view.IPlayerGestureView;

import app.camera.CommonUtil;
import app.device.listener.StreamState;
import app.device.model.CloudPlayback2;
import app.device.model.MultiChannelDevice;
import app.device.model.SdRecordGroup;
import app.device.session.RawDataListener;
import touch.ScreenType;
import app.render.view.FisheyeRenderer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 播放器相关
 */

public class VideoPresenter implements IVideoPresenter, OnMediaStateListener, OnPlayerClickListener {

    /**
     * Assigned only in the constructor, always as a VideoControlManager, which is why the casts in
     * snapHead and getRecordState succeed.
     */
    private ControlManager controlManager;
    private ILivePlayView videoPlayView;
    private IPlayerGestureView playerGestureView;
    /**
     * With no core threads, a keep-alive of zero and an unbounded queue, at most one worker
     * exists; it starts when work arrives and ends once the queue is empty.
     */
    private final ThreadPoolExecutor talkExecutor = new ThreadPoolExecutor(0, 1, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Requires an ILivePlayView and turns battery support off.
     */
    public VideoPresenter(ILivePlayView mView, VideoDataType dataType, SPlayer splayer) {
        this(mView, dataType, splayer, false);
    }

    /**
     * A screen that implements neither view interface still gets a working manager, but its state
     * and click callbacks are dropped.
     */
    public VideoPresenter(IBaseView mView, VideoDataType dataType, SPlayer splayer, boolean supportBattery) {
        if (mView instanceof ILivePlayView) {
            this.videoPlayView = (ILivePlayView) mView;
        }
        if (mView instanceof IPlayerGestureView) {
            this.playerGestureView = (IPlayerGestureView) mView;
        }
        controlManager = new VideoControlManager(dataType, splayer, supportBattery);
        // Registering both listeners routes media state and click events from the manager back
        // into this presenter.
        controlManager.setOnMediaStateListener(this);
        controlManager.setOnPlayerClickListener(this);
    }

    @Override
    public void capture() {
        controlManager.capture();
    }

    @Override
    public void onCaptureStateChange(final StreamState state, final String filePath) {
        // Posting moves the view call onto the main thread, and the null check happens there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (VideoPresenter.this.videoPlayView != null) {
                    videoPlayView.showCaptureState(state, filePath);
                }
            }
        });
    }

    @Override
    public void multiply() {
        controlManager.switchScreenState();
    }

    @Override
    public void onAudioStateChange(final StreamState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (VideoPresenter.this.videoPlayView != null) {
                    videoPlayView.showAudioState(state);
                }
            }
        });
    }

    @Override
    public void onTalkStateChange(final StreamState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (VideoPresenter.this.videoPlayView != null) {
                    videoPlayView.showTalkState(state);
                }
            }
        });
    }

    @Override
    public void onRecordStateChange(final StreamState state, final int duration,final String file) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (VideoPresenter.this.videoPlayView != null) {
                    // The duration goes through switchTime, which reads it as seconds, so 65 shows
                    // as 00:01:05.
                    videoPlayView.showRecordState(state, switchTime(duration), file);
                }
            }
        });
    }

    @Override
    public void onVideoStateChange(final String device_id, final StreamState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (VideoPresenter.this.videoPlayView != null) {
                    videoPlayView.showVideoState(device_id, state);
                }
            }
        });
    }

    @Override
    public void onDoubleClick() {
        CommonUtil.logNoop(1, "onDoubleClick2");
        // Unlike onSingleClick, this calls the view directly on the delivering thread.
        if (this.playerGestureView != null) {
            playerGestureView.onDoubleClick();
        }
    }

    @Override
    public void onSingleClick(final String device_id) {
        CommonUtil.logNoop(1, "onSingleClick2");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (VideoPresenter.this.playerGestureView != null) {
                    playerGestureView.onSingleClick(device_id);
                }
            }
        });
    }

    @Override
    public void setData(String device_id) {
        controlManager.setId(device_id);
    }

    @Override
    public void updateData(String device_id) {
        controlManager.updateData(device_id);
    }

    @Override
    public void setChannel(int chan) {
        controlManager.setChannel(chan);
    }

    @Override
    public void clickAudio() {
        // Each call starts its own thread, so two quick calls can overlap and finish in either
        // order, unlike talk requests.
        new Thread() {
            public void run() {
                super.run();
                controlManager.clickAudio();
            }
        }.start();

    }

    @Override
    public void clickRecord() {
        controlManager.clickRecord();
    }


    /**
     * Reached only through talkExecutor, from startTalk.
     */
    private void doStartTalk() {
        controlManager.startTalk();
    }

    private void doStopTalk() {
        controlManager.stopTalk();
    }

    @Override
    public void clickTalk() {
        controlManager.clickTalk();
    }

    @Override
    public void prepare() {
        controlManager.prepare();
    }

    @Override
    public void resize(int screen_num, float scale) {
        controlManager.resize(screen_num, scale);
    }

    @Override
    public void release() {
        controlManager.release();
    }

    @Override
    public void initPlay(int screen_num, float scale, ScreenType screenType) {
        controlManager.initPlay(screen_num, scale, screenType);
    }

    @Override
    public void setIsSilence(boolean isSilence) {
        controlManager.setIsSilence(isSilence);
    }

    @Override
    public void startVideo(boolean rawData) {
        controlManager.startVideo(rawData);
    }


    @Override
    public void startVideo() {
        controlManager.startVideo();
    }

    @Override
    public void stopVideo(boolean rawData) {
        controlManager.stopVideo(rawData);
    }

    @Override
    public void stopVideo() {
        controlManager.stopVideo();
    }

    @Override
    public void stopVideoData() {
        // The only delegate here that checks controlManager for null.
        if (controlManager != null) controlManager.stopVideoData();
    }

    @Override
    public void startAudio() {
        controlManager.startAudio();
    }

    @Override
    public void stopAudio() {
        controlManager.stopAudio();
    }

    @Override
    public void setSDRecordData(SdRecordGroup SdRecordGroup) {
        controlManager.setSDRecordData(SdRecordGroup);
    }

    @Override
    public void replaceWith(String device_id) {
        // Replacing a device means selecting its sub-screen in the manager.
        controlManager.selectSubScreen(device_id);
    }

    @Override
    public void setCloudPlayData(CloudPlayback2 CloudPlayback) {
        controlManager.setCloudRecordData(CloudPlayback);
    }

    @Override
    public void setCameraType(FisheyeRenderer.CameraType cameraType) {
        controlManager.setCameraType(cameraType);
    }

    @Override
    public void setInstallOrientation(FisheyeRenderer.InstallOrientation installOrientation) {
        controlManager.setInstallOrientation(installOrientation);
    }

    @Override
    public void changeChannels(int[] chans) {
        controlManager.changeChannel(chans);
    }

    @Override
    public void setRecordCallback(RawDataListener rawDataListener){
        controlManager.setRecordCallback(rawDataListener);

    }

    /**
     * Reads time as milliseconds and drops the hour field when it is zero. For 3,723,000 ms this
     * gives 3723 s, 62 min and 1 h, so the result is 01:02:03, while 65,000 ms gives 01:05.
     */
    public static String switchRecordTime(int time) {
        int second = time / 1000;
        int mimute = second / 60;
        int hour = mimute / 60;
        second = second % 60;
        mimute = mimute % 60;
        // Hours wrap at 24, so 90,000,000 ms (25 h) shows 01:00:00, and exactly 24 h shows 00:00.
        hour = hour % 24;

        String timeStr;
        String hour1 = hour<10 ? "0"+hour :""+hour;
        String min1 = mimute<10 ? "0"+mimute : ""+mimute;
        String second1 = second<10 ? "0"+second : ""+second;
        if (hour > 0 ){
            timeStr = hour1 + ":" + min1 + ":" + second1;
        } else {
            timeStr = min1 + ":" + second1;
        }

        return timeStr;
    }

    /**
     * Reads time as seconds and always prints hours. For 3725 the second is 5 and the minute 62,
     * which becomes hour 1 and minute 2, giving 01:02:05. Hours are not wrapped, so 360000 gives
     * 100:00:00.
     */
    public static String switchTime(int time) {
        int second = time % 60;
        int mimute = time / 60;
        int hour = mimute / 60;
        mimute = mimute % 60;
        String timeStr = hour<10 ? "0" + hour : hour + "";

        timeStr = timeStr + ":" + ((mimute < 10) ? ("0" + mimute) : ("" + mimute));

        timeStr = timeStr + ":" + ((second < 10) ? ("0" + second) : ("" + second));

        return timeStr;
    }

    @Override
    public void seekTo(final int progress) {
        controlManager.seekTo(progress);
    }

    @Override
    public void setLocalRecordData(String filePath) {
        controlManager.setLocalRecordData(filePath);
    }

    @Override
    public void stopRecord() {
        controlManager.stopRecord();
    }

    @Override
    public void setMultiChanData(MultiChannelDevice multiChanDevice) {
        controlManager.setMultiChanDevice(multiChanDevice);
    }

    @Override
    public void pause() {
        controlManager.pause();
    }

    @Override
    public void resume() {
        controlManager.resume();
    }

    @Override
    public int getDuration() {
        return controlManager.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return controlManager.getCurrentPosition();
    }

    @Override
    public void snapHead() {
        ((VideoControlManager) controlManager).snapHead();
    }

    @Override
    public void startTalk() {
        // startTalk and stopTalk share one background worker, so they run in the order called.
        talkExecutor.execute(() -> doStartTalk());
    }

    @Override
    public void stopTalk() {
        talkExecutor.execute(() -> doStopTalk());
    }

    @Override
    public StreamState getRecordState() {
        return ((VideoControlManager) controlManager).getRecordState();
    }

    /**
     * Reads seconds and always prints three fields, so 3725 gives 01:02:05, matching switchTime
     * for non-negative input.
     */
    public static String formatTimerTime(int totalSeconds) {
        int hour = totalSeconds / 3600;
        int minute = totalSeconds % 3600 / 60;
        int second = totalSeconds % 3600 % 60;
        StringBuilder sb = new StringBuilder();
        if (hour < 10) {
            sb.append("0");
        }
        sb.append(hour);
        sb.append(":");
        if (minute < 10) {
            // Appending the int 0 adds the same character as the string "0" used for hours.
            sb.append(0);
        }
        sb.append(minute);
        sb.append(":");
        if (second < 10) {
            sb.append(0);
        }
        sb.append(second);
        return sb.toString();
    }
}
