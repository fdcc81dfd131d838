/*
 * Watches frame timestamps of SD-card recording playback on one channel and restarts playback when
 * the stream jumps. start stores the device, the channel and the start and total times, converted
 * from seconds to milliseconds. handleData is called for each frame and tracks playTime as
 * baseTime plus the time elapsed since the first frame. A jump over 120000 ms posts message 1 to a
 * main-thread handler with a 1 s delay. Unless a later frame cancels it, the handler stops
 * playback and resumes one second past playTime. Separately, start and disconnect times set by
 * callers feed getSdCardPlayingTime.
 */
package com.velravik.sdk.device.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SdRepairHelper {

    public static final String TAG = "SdRepairHelper";

    private static SdRepairHelper instance;

    private String deviceId = null;
    private int channelNo = -1;
    /**
     * baseTime, totalTime and playTime are in milliseconds, and a playTime of -1 means no frame
     * has arrived since the last reset.
     */
    private long baseTime = -1L;
    private long totalTime = -1L;
    private long playTime = -1L;
    private long firstTimestamp = -1L;
    private long lastTimestamp = -1L;
    private boolean jumpPending = false;
    private boolean started = false;
    private CmdDeviceInfo deviceInfo = null;

    private long sdCardStartTime = 0;
    private long sdCardDisconnectTime = 0;

    /**
     * Only message 1 is ever sent, and any message triggers the stop-and-replay on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            stopAndReplayRecord();

            return false;
        }
    });

    private SdRepairHelper() {
    }

    private void resetTimestamps() {
        firstTimestamp = -1L;
        lastTimestamp = -1L;
        jumpPending = false;
        playTime = -1L;
    }

    public static SdRepairHelper getInstance() {
        if (instance == null) {
            synchronized (SdRepairHelper.class) {
                if (instance == null) {
                    instance = new SdRepairHelper();
                }
            }
        }
        return instance;
    }

    private void playRecord(long seek) {
        PlayRecordRequest request = new PlayRecordRequest();
        request.setCh_no(channelNo);
        request.setTime_stamp(seek);
        SdkManager.get()
                .command()
                .playRecord(deviceInfo, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse playRecordResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void stopAndReplayRecord() {
        StopPlayRecordRequest request = new StopPlayRecordRequest();
        request.setCh_no(channelNo);
        SdkManager.get()
                .command()
                .stopPlayRecord(deviceInfo, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse stopRecordResponse) {
                        // Example: playTime 3600500 gives baseTime 3601500 and a seek of 3601
                        // seconds. Clearing the timestamps lets the next frame re-anchor
                        // firstTimestamp to the restarted stream.
                        baseTime = playTime + 1000L;
                        resetTimestamps();
                        playRecord(baseTime / 1000L);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 失败时同样从当前播放位置后1秒重新播放
                        baseTime = playTime + 1000L;
                        resetTimestamps();
                        playRecord(baseTime / 1000L);
                    }
                });
    }


    private void reset() {
        deviceId = null;
        channelNo = -1;
        baseTime = -1L;
        totalTime = -1L;
        playTime = -1L;
        firstTimestamp = 1L;
        deviceInfo = null;
    }

    /**
     * Example: start 5000 and disconnect 12000 give 7000. A disconnect earlier than the start,
     * such as an unset 0, gives 0.
     */
    public long getSdCardPlayingTime() {

        long time = sdCardDisconnectTime - sdCardStartTime;
        if (time < 0) {
            return 0;
        }
        return time;
    }

    /**
     * Each call first cancels any pending restart. A frame still beyond the jump limit re-posts
     * it, because lastTimestamp is left unchanged, which keeps pushing the restart back. A frame
     * near lastTimestamp lets playback continue.
     */
    public void handleData(String tag, long timeStamp) {

        // 播放继续，则取消丢失等待
        if (jumpPending) {

            jumpPending = false;
            handler.removeMessages(1);
        }

        if (playTime == -1L) {

            // The first frame anchors both reference timestamps and starts playTime at baseTime.
            playTime = baseTime;
            firstTimestamp = timeStamp;
            lastTimestamp = timeStamp;
        }
        // 如果时戳跳变大于设定值，则证明数据有丢失
        else if (Math.abs(timeStamp - lastTimestamp) > 120000L) {

            jumpPending = true;
            handler.sendMessageDelayed(handler.obtainMessage(1), 1000L);
        }
        // 播放无误，则更新播放时间
        else {

            // Example: baseTime 3600000, firstTimestamp 1000 and timeStamp 6000 give playTime
            // 3605000.
            playTime = baseTime + timeStamp - firstTimestamp;
            lastTimestamp = timeStamp;
        }
    }

    public boolean isStarted(String deviceId) {

        // The argument must not be null, since equals is called on it; any other device reports
        // false.
        if (deviceId.equals(this.deviceId)) {

            return started;
        }

        return false;
    }

    public void resetSdCardPlayTime() {
        sdCardStartTime = 0;
        sdCardDisconnectTime = 0;
    }

    public void setSdCardDisConnectPlayingTime(long time) {
        sdCardDisconnectTime = time;
    }

    public void setSdCardStartPlayingTime(long time) {
        sdCardStartTime = time;
    }

    public void start(String deviceId, int channelNo, long baseTime, long totalTime, CmdDeviceInfo deviceInfo) {

        this.deviceId = deviceId;
        this.channelNo = channelNo;
        // Seconds are stored as milliseconds, e.g. 3600 becomes 3600000.
        this.baseTime = baseTime * 1000;
        this.totalTime = totalTime * 1000;
        this.deviceInfo = deviceInfo;
        started = true;
    }

    public void stop(String deviceId, int channelNo) {

        // Only a matching device and channel clear the session and drop a pending restart; other
        // calls do nothing.
        if (deviceId.equals(this.deviceId) && channelNo == this.channelNo) {

            reset();
            handler.removeMessages(1);
            started = false;
        }
    }


}
