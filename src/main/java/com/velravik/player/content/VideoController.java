/*
 * Drives video playback for a device-backed player: live streams from a device, SD-card recordings
 * on the device, cloud recordings, and local files through Android's MediaPlayer. A start method
 * usually emits STARTING, marks the stream as watched in StateMonitor, hands the player to
 * DevicePlayHelper, and sends a device command obtained from getCommand() as an RxJava Observable.
 * Later progress and failures are reported through the inherited mOnMediaStateChangedListener.
 * Live playback also registers a connection callback that restarts the stream, and a frame-timeout
 * listener that closes the connection and sends start-video again. Stop methods undo the same
 * steps, then either close the connection or send a stop command.
 */
package com.velravik.player.content;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.DeviceLogReportCache;

import com.velravik.libanalytics.http.enums.ActionType;
import com.velravik.libanalytics.http.enums.PeckerAction;
import com.velravik.libanalytics.http.enums.PeckerCategory;
import com.velravik.libanalytics.http.enums.PeckerType;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.listener.MediaState;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.platform.result.v5.deviceinfo.ReportDeviceWatchInfoResult;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.fenvaren.ddp.AudioControlManager;
import com.galvotra.fisheye.render.FishEyeRender;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * State shared across calls is the inherited state listener, the log cache, the optional fisheye
 * renderer and one pending subscription; per-stream state is kept outside this class, in
 * StateMonitor and DevicePlayHelper, keyed by device id. Live failure handlers check StateMonitor
 * before they tear anything down, so the watch/unwatch calls made by the start and stop methods
 * decide whether a late failure still has any effect.
 */
public class VideoController extends MediaController {

    public static final String TAG = "VideoController";
    /**
     * Every live-video success, failure and timeout path appends marker lines to this cache and
     * pushes an event through it, together with a log file path for failures.
     */
    private DeviceLogReportCache deviceLogReportCache = DeviceLogReportCache.getInstance();

    private Subscription m95MonitorObservable;

    /**
     * Carries the caller's video quality into setupStartVideoRequest. It is read only when the
     * device type is IPC; for other devices the stored per-device preference is used instead. An
     * instance whose quality was never set sends 0.
     */
    public static class Parameter {
        int quality;

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public int getQuality() {
            return quality;
        }
    }

    /**
     * Read only by startMediaPlayer's onPrepared; when it is non-null the MediaPlayer's output is
     * redirected to this renderer's surface before playback starts.
     */
    private FishEyeRender fishEyeRender;

    public void setFishEyeRender(FishEyeRender render) {
        fishEyeRender = render;
    }

    /**
     * Starts live video for an IPC-style device. The whole flow depends on the boolean returned by
     * playDevice: when it is true no start-video command is sent and only frame-timeout recovery
     * is armed; when it is false start-video is sent with retries, and frame-timeout recovery is
     * armed only after the command succeeds. STARTED is emitted right away in both branches, so
     * listeners can see STARTED followed later by START_FAIL and IDLE.
     */
    public void startDanaIPCPlayer(final UniqueId uniqueId, final Device device, final VelravikPlayer player, final Parameter parameter) {
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTING);
        deviceLogReportCache.setDeviceCoverCachePut("VideoController   startDanaIPCPlayer\n");

        if (m95MonitorObservable != null && !m95MonitorObservable.isUnsubscribed()) {
            m95MonitorObservable.unsubscribe();
        }
        m95MonitorObservable = null;
        m95MonitorObservable = Observable.just(null).delay(60, TimeUnit.SECONDS).observeOn(Schedulers.newThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });


        // 连接状态
        getConnectionDispatcher().register(device.getDeviceId(), new OnConnectionStatusCallback() {
            @Override
            public int onChanged(final String devId, final int connStatus) {
                // A device that the cache reports as suspended is ignored: no state is changed and
                // no restart is attempted.
                Device cachedDevice = DeviceCache.getInstance().getDevice(devId);
                if (DeviceFeatureHelper.isSuspend(cachedDevice)) {
                    return -1;
                }

                LogUtil.d("connection", "connection callback: devId = "
                        + devId + ";connStatus = " + connStatus);

                // Posts the handling to the main looper, so the listener calls and retryToPlay run
                // on the main thread whatever thread delivered the status change.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deviceLogReportCache.setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  " + "断连接要记录设备日志 deviceId:  " + device.getDeviceId() + "\n");
                        deviceLogReportCache.setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  " + "connection callback: devId = " + devId + ";connStatus = " + connStatus + "\n");
                        deviceLogReportCache.setDeviceCoverCachePut("&&&&&&\n");
                        // Audio and talkback are first reported as disconnected; retryToPlay then
                        // restarts only the ones StateMonitor still marks as playing, which makes
                        // these two events the listener's cue to reset its audio and talk UI.
                        mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.AUDIO_DIS_CONNECTED);
                        mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.TALK_DIS_CONNECTED);
                        retryToPlay(uniqueId, device, player);
                    }
                });
                // Both paths return -1, so the dispatcher cannot tell from the return value
                // whether a restart was scheduled.
                return -1;
            }
        });

        player.setChannels(0);
        // Channel 1 is marked as watched here. Every failure handler below tears down only while
        // isPlayingLiveVideo(id, 1) is still true, so a stopDanaPlayer call that unwatches first
        // turns later failures into log-only events.
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);

        AudioTrackExtendData extendData = device.getAudioTrackExtendData();
        // When the device carries no AudioTrackExtendData, audio falls back to 8000 Hz, 1 channel
        // and 16-bit samples. The channel array is fixed at {0}.
        boolean isReplay = DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(), new int[]{0},
                extendData != null ? extendData.getSampleRate() : 8000,
                extendData != null ? extendData.getChannelNum() : 1,
                extendData != null ? extendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(device),
                DeviceHelper.isDvrOrNvr(device),
                player);
        // In this branch the stream is taken as already flowing: STARTED is reported at once and
        // no start-video command is sent; only the frame-timeout recovery below is installed.
        if (isReplay) {
            deviceLogReportCache.setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  " + "isReplay   \n");
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);
            if (m95MonitorObservable != null &&
                    !m95MonitorObservable.isUnsubscribed()) {
                m95MonitorObservable.unsubscribe();
            }
            // The start time is captured once, so a timeout event reports the span from this start
            // to the moment recovery finally failed, including every retry.
            final long actionTime = System.currentTimeMillis();
            // Recovery on a frame timeout: closeConn first, then, through flatMap, a new
            // start-video request that AutoRetryPlayFunc may retry. Because the start is chained
            // on the close result, an error from either step reaches the same error action below.
            player.setOnFrameTimeOutListener(new OnFrameTimeOutListener() {
                @Override
                public void onFrameTimeOut() {
                    LogUtil.d("onFrameTimeOut", "onFrameTimeOut startVideo");
                    getCommand().closeConn(setupCmdDeviceInfo(device))
                            .flatMap(new Func1<BaseCmdResponse, Observable<StartVideoResponse>>() {
                                @Override
                                public Observable<StartVideoResponse> call(BaseCmdResponse baseCmdResponse) {
                                    LogUtil.d("onFrameTimeOut", "closeConn");

                                    return getCommand().startVideo(setupCmdDeviceInfo(device), setupStartVideoRequest(device, DataType.Device, parameter))
                                            .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 2, 500, true, player));
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Failure reporting writes three marker lines, pushes an event with
                            // result 2 and the fixed code -30001, and then passes the same code
                            // and the log path to getPushUrl.
                            deviceLogReportCache.setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  " + "isReplay  " + "开启成功但是没有视频数据来 deviceId:  " + device.getDeviceId() + "\n");
                            deviceLogReportCache.setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  " + "isReplay  " + "onTimeout  Throwable  deviceId:  " + device.getDeviceId() + "\n");
                            deviceLogReportCache.setDeviceCoverCachePut("%%%%%%\n");
                            LogUtil.e("startVideo", "TimeOut !=null");
                            LogUtil.e("setOnFrameTimeOutListener", "setOnFrameTimeOutListener !=null");
                            String logPath = deviceLogReportCache.getLogFilePath(null);
                            long actionFinished = System.currentTimeMillis();
                            deviceLogReportCache.onPushEvent(actionTime, device.getDeviceId(), device.getUserId(), actionFinished, PeckerType.EVENT_TYPE_EVENT, PeckerCategory.EVENT_TYPE_VIDEO, PeckerAction.EVENT_TYPE_WATCH, ActionType.EVENT_TYPE_LIVE_VIDEO, 2, "startVideo", null, -30001, "开启视频命令超时的事件", null, null);
                            deviceLogReportCache.getPushUrl(actionTime, actionFinished, device.getDeviceId(), device.getUserId(), -30001, logPath, "超时");

                            // Teardown happens only if the stream is still watched; when the user
                            // has already stopped playback, the failure is logged and reported but
                            // the player and the listener are left alone.
                            if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
                                StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
                                LogUtil.d("connection", "connection callback: devId = "
                                        + device.getDeviceId() + ";connStatus = " + "startVideo erro");
                                // Order matters for listeners: the player is stopped and released
                                // from DevicePlayHelper before START_FAIL is emitted, and IDLE
                                // always follows START_FAIL.
                                player.stop(true);
                                DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), player);
                                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.START_FAIL);
                                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
                            }
                        }

                    }, new Action0() {
                        @Override
                        public void call() {
                            LogUtil.d("onFrameTimeOut", "startOnPlayerTimeOut");
                            // Runs only when the recovery chain completes without error; the
                            // player's own timeout is then restarted so that a further stall can
                            // be detected.
                            player.startOnPlayerTimeOut();
                        }
                    });
                }
            });
            // Starts frame-timeout monitoring; the listener is set on the line above, so the first
            // timeout already triggers the recovery.
            player.startOnFrameTimeOutAndTry();
        } else {
            // Command branch: STARTED is reported before the device answers. A later failure
            // reports START_FAIL and then IDLE; success only arms the frame-timeout recovery.
            final long actionTime = System.currentTimeMillis();
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);
            // retryWhen sits after subscribeOn, so each retry resubscribes on a new thread, while
            // onNext, onError and onCompleted are delivered on the main thread.
            getCommand().startVideo(setupCmdDeviceInfo(device), setupStartVideoRequest(device, DataType.Device, parameter))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 2, 500, true, player))
                    .subscribe(new Subscriber() {
                                   @Override
                                   public void onCompleted() {
                                       // Watch time is reported only on completion; an error
                                       // terminates the stream without onCompleted, so failed
                                       // starts are never reported as watched.
                                       reportVisitWatchTime(device.getDeviceId());

                                       if (m95MonitorObservable != null &&
                                               !m95MonitorObservable.isUnsubscribed()) {
                                           m95MonitorObservable.unsubscribe();
                                       }
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       // The pending subscription is cancelled in each terminal
                                       // callback and in onNext, whichever of them arrives first.
                                       if (m95MonitorObservable != null &&
                                               !m95MonitorObservable.isUnsubscribed()) {
                                           m95MonitorObservable.unsubscribe();
                                       }
                                       LogUtil.e("startVideo", "onError !=null");
                                       deviceLogReportCache.setDeviceCoverCachePut("開啟視頻命令失敗  deviceId:  " + device.getDeviceId() + "\n");
                                       deviceLogReportCache.setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  " + "onError  deviceId:  " + device.getDeviceId() + "\n");
                                       deviceLogReportCache.setDeviceCoverCachePut("$$$$$$\n");
                                       String logPath = deviceLogReportCache.getLogFilePath(null);
                                       long actionFinished = System.currentTimeMillis();
                                       // -40001 is the default code for failures that are not
                                       // command responses; when the Throwable is a
                                       // BaseCmdResponse its own code is pushed instead.
                                       int statusCode = -40001;
                                       if (e instanceof BaseCmdResponse) {
                                           BaseCmdResponse errorResponse = (BaseCmdResponse) e;
                                           statusCode = errorResponse.getCode();
                                       }

                                       deviceLogReportCache.onPushEvent(actionTime, device.getDeviceId(), device.getUserId(), actionFinished, PeckerType.EVENT_TYPE_EVENT, PeckerCategory.EVENT_TYPE_VIDEO, PeckerAction.EVENT_TYPE_WATCH, ActionType.EVENT_TYPE_LIVE_VIDEO, 2, "startVideo", null, statusCode, "开启视频命令失败", null, null);
                                       deviceLogReportCache.getPushUrl(actionTime, actionFinished, device.getDeviceId(), device.getUserId(), statusCode, logPath, "失败");


                                       // As in the timeout handler, teardown and START_FAIL/IDLE
                                       // happen only while the stream is still watched; the event
                                       // and log push above happen regardless.
                                       if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
                                           StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
                                           LogUtil.d("connection", "connection callback: devId = "
                                                   + device.getDeviceId() + ";connStatus = " + "startVideo erro");

                                           player.stop(true);
                                           DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), player);
                                           mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.START_FAIL);
                                           mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
                                       }


                                   }

                                   @Override
                                   public void onNext(Object baseCmdResponse) {
                                       if (m95MonitorObservable != null &&
                                               !m95MonitorObservable.isUnsubscribed()) {
                                           m95MonitorObservable.unsubscribe();
                                       }
                                       deviceLogReportCache.setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  " + "onNext     deviceId:  " + device.getDeviceId() + "\n");
                                       deviceLogReportCache.setDeviceCoverCachePut("######\n");
                                       LogUtil.e("startVideo", "onNext !=null");

                                       long actionFinished = System.currentTimeMillis();
                                       // A success event uses result 1 and code 0, against result
                                       // 2 and a negative or device code for failures, all with
                                       // the same type, category, action and live-video action
                                       // type.
                                       deviceLogReportCache.onPushEvent(actionTime, device.getDeviceId(), device.getUserId(), actionFinished, PeckerType.EVENT_TYPE_EVENT, PeckerCategory.EVENT_TYPE_VIDEO, PeckerAction.EVENT_TYPE_WATCH, ActionType.EVENT_TYPE_LIVE_VIDEO, 1, "startVideo", null, 0, "开启视频命令成功", null, null);

                                       // Frame-timeout recovery is installed only after the start
                                       // command succeeds. It reuses the original actionTime, so a
                                       // timeout reported later measures from the first start
                                       // request.
                                       player.setOnFrameTimeOutListener(new OnFrameTimeOutListener() {
                                           @Override
                                           public void onFrameTimeOut() {


                                               LogUtil.d("onFrameTimeOut", "onFrameTimeOut startVideo");
                                               deviceLogReportCache.setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo" + "開啟視頻成功但是沒有數據過來，进行重试   deviceId:  " + device.getDeviceId() + "\n");
                                               deviceLogReportCache.setDeviceCoverCachePut("******\n");
                                               getCommand().closeConn(setupCmdDeviceInfo(device))
                                                       .flatMap(new Func1<BaseCmdResponse, Observable<StartVideoResponse>>() {
                                                           @Override
                                                           public Observable<StartVideoResponse> call(BaseCmdResponse baseCmdResponse) {
                                                               LogUtil.d("onFrameTimeOut", "closeConn");

                                                               return getCommand().startVideo(setupCmdDeviceInfo(device), setupStartVideoRequest(device, DataType.Device, parameter))
                                                                       .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 2, 500, true, player));
                                                           }
                                                       }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                                                   @Override
                                                   public void call(Object o) {

                                                   }
                                               }, new Action1<Throwable>() {
                                                   @Override
                                                   public void call(Throwable throwable) {
                                                       // Reached only after closeConn, start-video and all
                                                       // AutoRetryPlayFunc retries have failed; this is
                                                       // reported as a timeout with code -30001, not as a
                                                       // command failure.
                                                       deviceLogReportCache.setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo" + "開啟視頻成功但是沒有數據過來，进行重试，重试都失败，上报超时  deviceId:  " + device.getDeviceId() + "\n");
                                                       deviceLogReportCache.setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  " + "onTimeout  Throwable  deviceId:  " + device.getDeviceId() + "\n");
                                                       deviceLogReportCache.setDeviceCoverCachePut("%%%%%%\n");
                                                       LogUtil.e("startVideo", "TimeOut !=null");
                                                       LogUtil.e("setOnFrameTimeOutListener", "setOnFrameTimeOutListener !=null");
                                                       String logPath = deviceLogReportCache.getLogFilePath(null);
                                                       long actionFinished = System.currentTimeMillis();
                                                       deviceLogReportCache.onPushEvent(actionTime, device.getDeviceId(), device.getUserId(), actionFinished, PeckerType.EVENT_TYPE_EVENT, PeckerCategory.EVENT_TYPE_VIDEO, PeckerAction.EVENT_TYPE_WATCH, ActionType.EVENT_TYPE_LIVE_VIDEO, 2, "startVideo", null, -30001, "开启视频命令超时的事件", null, null);
                                                       deviceLogReportCache.getPushUrl(actionTime, actionFinished, device.getDeviceId(), device.getUserId(), -30001, logPath, "超时");

                                                       if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
                                                           StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
                                                           LogUtil.d("connection", "connection callback: devId = "
                                                                   + device.getDeviceId() + ";connStatus = " + "startVideo erro");

                                                           player.stop(true);
                                                           DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), player);
                                                           mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.START_FAIL);
                                                           mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
                                                       }
                                                   }

                                               }, new Action0() {
                                                   @Override
                                                   public void call() {
                                                       LogUtil.d("onFrameTimeOut", "startOnPlayerTimeOut");
                                                       player.startOnPlayerTimeOut();
                                                   }
                                               });
                                           }
                                       });
                                       // Monitoring begins only after the listener above is in
                                       // place, and only on a successful start; a failed start
                                       // never arms it.
                                       player.startOnFrameTimeOutAndTry();

                                   }
                               }
                    );
        }
    }

    // 不发送开启视频命令，直接播放
    public void startDanaIPCPlayerNoCmd(
            final UniqueId uniqueId,
            final Device device,
            final VelravikPlayer player) {

        // Unlike startDanaIPCPlayer, no connection callback, frame-timeout listener or retry is
        // set up, and STARTED follows STARTING synchronously; nothing here notices if frames never
        // arrive. setChannels(0) is called after playDevice here, whereas startDanaIPCPlayer calls
        // it before.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTING);
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        AudioTrackExtendData extendData = device.getAudioTrackExtendData();
        DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(), new int[]{0},
                extendData != null ? extendData.getSampleRate() : 8000,
                extendData != null ? extendData.getChannelNum() : 1,
                extendData != null ? extendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(device),
                DeviceHelper.isDvrOrNvr(device),
                player);

        player.setChannels(0);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);
        // Logs the wall-clock time at error level.
        Log.e("playingTime", "====================running time = " + System.currentTimeMillis());
    }

    /**
     * 连接断开可以开始视频，并开启音频和对讲
     */
    private void retryToPlay(final UniqueId uniqueId, final Device device, final VelravikPlayer player) {
        // The stream is re-watched before the command is sent so that the error guard below can
        // act; no STARTING or STARTED is emitted on this path.
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO,
                device.getDeviceId(),
                1);
        final long actionTime = System.currentTimeMillis();
        // The two-argument request builder passes a null Parameter, so an IPC device restarts at
        // the default quality (45 or 60) rather than the quality the caller first chose.
        // AutoRetryPlayFunc is built with 4 and 1000 here, against 2 and 500 for the first start.
        getCommand().startVideo(setupCmdDeviceInfo(device), setupStartVideoRequest(device, DataType.Device))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 4, 1000, true, player))
                .subscribe(new Subscriber() {
                    @Override
                    public void onError(final Throwable e) {
                        // A failed restart reports DIS_CONNECTED, not START_FAIL, and only while
                        // the stream is still watched; the event is pushed only inside this guard.
                        if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
                            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
                            player.stop(true);
                            DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), player);
                            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.DIS_CONNECTED);
                            LogUtil.e("startVideo", "onError !=null");
                            deviceLogReportCache.setDeviceCoverCachePut("连接断开重试开启视频失败  deviceId:  " + device.getDeviceId() + "\n");
                            deviceLogReportCache.setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo   retryToPlay  " + "onError deviceId:  " + device.getDeviceId() + "\n");
                            deviceLogReportCache.setDeviceCoverCachePut("$$$$$$\n");
                            String logPath = deviceLogReportCache.getLogFilePath(null);
                            long actionFinished = System.currentTimeMillis();
                            int statusCode = e.hashCode();
                            if (e instanceof BaseCmdResponse) {
                                BaseCmdResponse errorResponse = (BaseCmdResponse) e;
                                statusCode = errorResponse.getCode();
                            }
                            deviceLogReportCache.onPushEvent(actionTime, device.getDeviceId(), device.getUserId(), actionFinished, PeckerType.EVENT_TYPE_EVENT, PeckerCategory.EVENT_TYPE_VIDEO, PeckerAction.EVENT_TYPE_WATCH, ActionType.EVENT_TYPE_LIVE_VIDEO, 2, "startVideo", null, statusCode, "开启视频命令失败", null, null);
                            deviceLogReportCache.getPushUrl(actionTime, actionFinished, device.getDeviceId(), device.getUserId(), statusCode, logPath, "失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object startVideoResponse) {
                        // Each start-video response restarts the player's own timeout; no STARTED
                        // is emitted, because the stream was already reported as started before
                        // the disconnect.
                        player.startOnPlayerTimeOut();
                    }
                });


        //音频
        if (StateMonitor.getInstance().isPlayingLiveAudio(device.getDeviceId(), 1)) {
            // Audio is restarted only if StateMonitor still marks it as playing. Channel: 1 for an
            // IPC; otherwise the first entry of a ChannelNumber or element [0][0] of a
            // MultiChannelNumber, so {{3,4},{5,6}} sends 3. Any other id leaves ch_no unset.
            StartAudioRequest audioRequest = new StartAudioRequest();
            if (DeviceHelper.isIpc(device)) {
                audioRequest.setCh_no(1);
            } else if (uniqueId instanceof UniqueId.ChannelNumber) {
                int[] chans = ((UniqueId.ChannelNumber) uniqueId).getUniqueId();
                audioRequest.setCh_no(chans[0]);
            } else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
                int[][] marix = ((UniqueId.MultiChannelNumber) uniqueId).getUniqueId();
                int com = marix[0][0];
                audioRequest.setCh_no(com);
            }

            // No observeOn is applied here, so the callbacks are not moved to the main thread.
            getCommand().startAudio(setupCmdDeviceInfo(device, true), audioRequest)
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 2, 1000, true, player))
                    .subscribe(new Subscriber<StartAudioResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // When audio cannot be restarted, it is fully torn down: unwatched,
                            // reported STOPPED, its data callback removed, the audio track
                            // stopped, reported IDLE, and every audio dispatcher entry for the
                            // device unregistered.
                            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
                            mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPED);
                            DevicePlayHelper.getInstance().insertAudioDataCallback(Category.LIVE_VIDEO, device.getDeviceId(), 0, null);
                            AudioControlManager.get().stopAudioTrack();
                            mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.IDLE);
                            getAudioDispatcher().unregisterAll(device.getDeviceId());
                        }

                        @Override
                        public void onNext(StartAudioResponse startAudioResponse) {
                        }
                    });
        }

        //对讲
        if (StateMonitor.getInstance().isPlayingLiveTalkback(device.getDeviceId(), 1)) {
            // Talkback picks its channel more strictly than audio: for non-IPC ids a channel is
            // set only when exactly one is present. ChannelNumber {2} sends 2 but {2,3} sends
            // none; for a matrix only the row count is checked, so {{7,8}} sends 7.
            StartTalkBackRequest talkBackRequest = new StartTalkBackRequest();
            if (DeviceHelper.isIpc(device)) {
                talkBackRequest.setCh_no(1);
            } else if (uniqueId instanceof UniqueId.ChannelNumber) {
                int[] chans = ((UniqueId.ChannelNumber) uniqueId).getUniqueId();
                if (chans.length == 1) {
                    talkBackRequest.setCh_no(chans[0]);
                }
            } else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
                int[][] ma = ((UniqueId.MultiChannelNumber) uniqueId).getUniqueId();
                if (ma.length == 1) {
                    talkBackRequest.setCh_no(ma[0][0]);
                }
            }
            getCommand().startTalkBack(setupCmdDeviceInfo(device, true), talkBackRequest)
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 2, 1000, true, player))
                    .subscribe(new Subscriber<StartTalkBackResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed talkback restart unwatches talkback, reports STOPPED and
                            // stops the audio recorder; unlike audio, no IDLE event follows.
                            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
                            mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOPPED);
                            AudioControlManager.get().stopAudioRecord();
                        }

                        @Override
                        public void onNext(StartTalkBackResponse startTalkBackResponse) {

                        }
                    });
        }
    }

    private void retryToPlayNvr(final UniqueId uniqueId, final Device device, final VelravikPlayer player) {
        getCommand().startVideo(setupCmdDeviceInfo(device), setupStartVideoRequest(device, DataType.Device))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 4, 1000, true, player))
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        player.stop(true);
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.DIS_CONNECTED);
                    }

                    @Override
                    public void onNext(Object startVideoResponse) {
                    }
                });

    }

    /**
     * Starts a channel or multi-channel view. changeChannel sends the channel selection first;
     * start-video is sent only when that selection emits a result, and STARTED only when
     * start-video emits. No retry or frame-timeout recovery is set up, and the stream is watched
     * with 0 rather than 1.
     */
    public void startDanaChannelPlayer(final UniqueId uniqueId,
                                       final Device device,
                                       final DataType dataType,
                                       final VelravikPlayer player) {
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTING);
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 0);
        changeChannel(uniqueId, device, dataType, player, new DefaultSubscriber() {
            @Override
            public void onNext(Object data) {
                getCommand().startVideo(setupCmdDeviceInfo(device),
                        setupStartVideoRequest(device, dataType))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);
                            }
                        });
            }
        });
    }

    /**
     * Points the player and the device at a channel layout. DataType.Channel plays the id's int[]
     * and sends setChan. A 1x1 matrix is flattened and sent as a single-channel setChan; larger
     * matrices play channel {0} and send setChanAdv with the whole matrix. Any other dataType does
     * nothing, and the subscriber is never called.
     */
    public void changeChannel(
            final UniqueId uniqueId,
            final Device device,
            final DataType dataType,
            final VelravikPlayer player,
            final Subscriber subscriber) {

        LogUtil.d(TAG, "dataType: " + dataType);

        if (dataType == DataType.Channel) {

            // channel
            AudioTrackExtendData extendData = device.getAudioTrackExtendData();

            DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(), (int[]) uniqueId.getUniqueId(),
                    extendData != null ? extendData.getSampleRate() : 8000,
                    extendData != null ? extendData.getChannelNum() : 1,
                    extendData != null ? extendData.getSampleBit() : 16,
                    DeviceHelper.isFishDevice(device),
                    DeviceHelper.isDvrOrNvr(device),
                    player);

            // The setChan result is delivered to the caller's subscriber on the worker thread,
            // because no observeOn is applied.
            getCommand().setChan(setupCmdDeviceInfo(device), setupSetChanRequest(uniqueId))
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(subscriber);

        } else if (dataType == DataType.MultiChannel) {

            // multi channel
            int[][] ints = (int[][]) uniqueId.getUniqueId();
            // ints[0] assumes at least one row; an empty matrix throws here before anything is
            // played.
            int row = ints.length;
            int column = ints[0].length;
            if (row == 1 && column == 1) {
                AudioTrackExtendData extendData = device.getAudioTrackExtendData();
                DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(), ContentController.flatArray(ints, row, column),
                        extendData != null ? extendData.getSampleRate() : 8000,
                        extendData != null ? extendData.getChannelNum() : 1,
                        extendData != null ? extendData.getSampleBit() : 16,
                        DeviceHelper.isFishDevice(device),
                        DeviceHelper.isDvrOrNvr(device),
                        player);
                // The flattened array is wrapped in a ChannelNumber because setupSetChanRequest
                // casts its argument to that type; passing the original matrix id would fail the
                // cast.
                getCommand().setChan(setupCmdDeviceInfo(device), setupSetChanRequest(new UniqueId.ChannelNumber(ContentController.flatArray(ints, row, column))))
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(subscriber);
            } else {
                AudioTrackExtendData extendData = device.getAudioTrackExtendData();
                DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(), new int[]{0},
                        extendData != null ? extendData.getSampleRate() : 8000,
                        extendData != null ? extendData.getChannelNum() : 1,
                        extendData != null ? extendData.getSampleBit() : 16,
                        DeviceHelper.isFishDevice(device),
                        DeviceHelper.isDvrOrNvr(device),
                        player);

                getCommand().setChanAdv(setupCmdDeviceInfo(device), setupSetChanADVRequest(uniqueId))
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(subscriber);
            }

        }
    }

    /**
     * Plays a cloud recording. The unique id must hold a String, which keys the CLOUD_RECORD
     * watch. No STARTING or STARTED is emitted here; the only reports are END when playback
     * finishes and OTHER_ERROR on failure, and both unwatch first.
     */
    public void startCloudPlayer(final UniqueId uniqueId,
                                 CloudRecordPlayback playback,
                                 CloudRecordStorageType storageType,
                                 CloudRecordPlayInfo info,
                                 CloudRecordPlayback.RawLiveVideoReceiver liveVideoReceiver,
                                 CloudRecordPlayback.LiveAudioReceiver liveAudioReceiver) {
        StateMonitor.getInstance().watch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
        playback.playVideoRawByCloudRecordPlayInfo(storageType, info, liveVideoReceiver, liveAudioReceiver, new OnCloudRecordPlaybackStateListener() {
            @Override
            public void onPlaybackEnd() {
                StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.END);
            }

            @Override
            public void onPlaybackError() {
                StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.OTHER_ERROR);
            }
        });
    }

    /**
     * Plays an SD-card recording from the channel and start time in the SdRecord. STARTED is
     * reported only after the device accepts playRecord, and SdRepairHelper is started at that
     * point. The unique id must hold a String key for the SD_RECORD watch.
     */
    public void startSdPlayer(
            final UniqueId uniqueId,
            final Device device,
            final VelravikPlayer player,
            final SdRecord info) {

        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTING);

        getConnectionDispatcher().register(device.getDeviceId(), new OnConnectionStatusCallback() {

            @Override
            public int onChanged(final String devId, final int connStatus) {
                Device cachedDevice = DeviceCache.getInstance().getDevice(devId);
                if (DeviceFeatureHelper.isSuspend(cachedDevice)) {
                    return -1;
                }
                LogUtil.d("connection", "startSdPlayer connection callback: devId = "
                        + devId + ";connStatus = " + connStatus);

                // On any non-suspended connection change, SD playback is ended on the main thread:
                // the player is stopped, the device released, the record unwatched, this callback
                // unregistered and the repair helper stopped before DIS_CONNECTED is reported.
                // Nothing is restarted.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        player.stop(true);
                        DevicePlayHelper.getInstance().stopPlayDevice(Category.SDCARD_VIDEO, device.getDeviceId());
                        StateMonitor.getInstance().unwatch(StateMonitor.Type.SD_RECORD, (String) uniqueId.getUniqueId(), 1);
                        getConnectionDispatcher().unregister(device.getDeviceId());
                        SdRepairHelper.getInstance().stop(device.getDeviceId(), 1);
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.DIS_CONNECTED);
                    }
                });
                return -1;
            }
        });
        StateMonitor.getInstance().watch(StateMonitor.Type.SD_RECORD, (String) uniqueId.getUniqueId(), 1);
        AudioTrackExtendData extendData = device.getAudioTrackExtendData();
        // The single-entry channel array comes from the record, e.g. a record on channel 2 plays
        // {2}; the audio defaults are the same as for live video.
        DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.SDCARD_VIDEO, device.getDeviceId(), new int[]{info.getChannelNum()},
                extendData != null ? extendData.getSampleRate() : 8000,
                extendData != null ? extendData.getChannelNum() : 1,
                extendData != null ? extendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(device),
                DeviceHelper.isDvrOrNvr(device),
                player);

        getCommand().playRecord(setupCmdDeviceInfo(device), setupPlayRecordRequest(info))
                .subscribeOn(Schedulers.newThread())
                .subscribe(new DefaultSubscriber<BaseCmdResponse>() {

                    @Override
                    public void onNext(BaseCmdResponse playRecordResponse) {
                        // SdRepairHelper is started with the record's start time and offset 0L,
                        // only after the playback command succeeds.
                        SdRepairHelper.getInstance().start(device.getDeviceId(), info.getChannelNum(), info.getStartTime(), 0L, setupCmdDeviceInfo(device));
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);
                    }
                });

        if (player != null) {
            player.startOnPlayerTimeOut();
        }

    }

    /**
     * Plays a local recording with Android's MediaPlayer. Listeners see STARTING from
     * setMediaPlayerDataSource, STARTED when preparation ends and playback starts, then RUNNING
     * once the first video frame renders. prepareAsync returns at once, so the caller gets control
     * back before any of the later events.
     */
    public void startMediaPlayer(final UniqueId uniqueId,
                                 final LocalRecord info,
                                 final MediaPlayer player) throws IOException {
        setMediaPlayerDataSource(uniqueId, info, player);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // A what code of -110 is reported as TIME_OUT and every other code as OTHER_ERROR.
                // Returning true marks the error handled, so Android does not follow it with
                // onCompletion and an extra END.
                if (what != -110) {
                    mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.OTHER_ERROR);
                } else {
                    mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.TIME_OUT);
                }
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.END);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only the first-frame rendering notice is consumed; any other info code returns
                // false.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.RUNNING);
                    return true;
                }
                return false;
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // The surface is swapped only here, after preparation and before start, so a
                // renderer set later has no effect on a player that is already playing.
                if (fishEyeRender != null) {
                    mp.setSurface(fishEyeRender.getSurface());
                }
                mp.start();
                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);
            }
        });
        player.prepareAsync();
    }

    public void setMediaPlayerDataSource(final UniqueId uniqueId,
                                         final LocalRecord info,
                                         final MediaPlayer player) throws IOException {
        // STARTING is emitted before setDataSource, so an IOException thrown there leaves
        // listeners at STARTING with no failure event from this class.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTING);

        // A LocalRecord with no Uri is opened by file path; otherwise the Uri is resolved with the
        // record's own Context.
        if (info.getUri() == null) {
            player.setDataSource(info.getFilePath());
        } else {
            player.setDataSource(info.getContext(), info.getUri());
        }
    }

    public void pauseDanaPlayer(final UniqueId uniqueId, final VelravikPlayer player) {
        player.pause();
        // PAUSE is emitted as soon as pause() returns; the state does not depend on the player
        // confirming it.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.PAUSE);
    }

    public void pauseMediaPlayer(final UniqueId uniqueId, final MediaPlayer player) {
        player.pause();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.PAUSE);
    }

    public void resumeDanaPlayer(final UniqueId uniqueId, final VelravikPlayer player) {
        player.resume();
        // RUNNING is reported right after resume() returns, unlike the MediaPlayer start path,
        // which waits for the first rendered frame.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.RUNNING);
    }

    public void resumeMediaPlayer(final UniqueId uniqueId, final MediaPlayer player) {
        // MediaPlayer has no resume call; start() on a paused player continues from the current
        // position.
        player.start();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.RUNNING);
    }

    public void mediaPlayerSeekTo(final UniqueId uniqueId, int mSec, final MediaPlayer player) {
        // Seeking emits no state event; the unique id plays no part in the call.
        player.seekTo(mSec);
    }

    public int mediaPlayerGetDuration(final UniqueId uniqueId, final MediaPlayer player) {
        return player.getDuration();
    }

    public int mediaPlayerGetCurrentPosition(final UniqueId uniqueId, final MediaPlayer player) {
        return player.getCurrentPosition();
    }

    /**
     * Stops live video. A null device returns before anything happens, so the player keeps running
     * and no events fire. Otherwise the device is released, the player stopped, the stream
     * unwatched, STOPPING, STOPPED and IDLE emitted, and the connection callback removed. Then a
     * command is chosen: closeConn when isCloseConnection is true; stopVideo when both flags are
     * false; nothing when only isStopStreamUpstream is true.
     */
    public void stopDanaPlayer(
            final UniqueId uniqueId,
            final Device device,
            final VelravikPlayer player,
            boolean isCloseConnection,
            boolean isStopStreamUpstream) {
        LogUtil.d("Texture", "splayer : stopDanaPlayer : time = " + System.currentTimeMillis());
        if (device == null) {
            return;
        }

        DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId());
        player.stop(true);
        // Unwatching before the asynchronous stop commands are sent means that any pending start
        // failure or frame timeout will find the stream unwatched and skip its teardown and
        // START_FAIL events.
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPING);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPED);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);

        // After this no connection change for the device reaches the restart callback registered
        // by startDanaIPCPlayer.
        getConnectionDispatcher().unregister(device.getDeviceId());

        if (isCloseConnection) {
            // Its result and errors are ignored; the listener has already reported IDLE, whatever
            // the device answers.
            getCommand().closeConn(setupCmdDeviceInfo(device))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {

                        }
                    });
        } else if (!isStopStreamUpstream) {
            getCommand().stopVideo(setupCmdDeviceInfo(device), setupStopVideoRequest(device))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object stopVideoResponse) {

                        }
                    });
        }
    }

    /**
     * Releases the player and the view binding without touching the device: no stop or close
     * command is sent and the stream is not unwatched in StateMonitor. STOPPED is not emitted;
     * listeners see STOPPING then IDLE.
     */
    public void unbindRenderView(UniqueId uniqueId, Device device, VelravikPlayer player) {
        player.stop(true);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPING);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);

        DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), player);
        getConnectionDispatcher().unregister(device.getDeviceId());
    }

    public void stopSdPlayer(
            final UniqueId uniqueId,
            final SdRecord info,
            final Device device,
            final VelravikPlayer player,
            boolean isCloseConnection,
            boolean isClearDriverBuf) {
        // isClearDriverBuf is passed straight to the player's stop. The three events are emitted
        // before the device is released or any command is sent.
        player.stop(true, isClearDriverBuf);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPING);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPED);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);

        DevicePlayHelper.getInstance().stopPlayDevice(Category.SDCARD_VIDEO, device.getDeviceId());
        StateMonitor.getInstance().unwatch(StateMonitor.Type.SD_RECORD, (String) uniqueId.getUniqueId(), 1);
        getConnectionDispatcher().unregister(device.getDeviceId());
        // The repair helper is stopped for the record's channel, matching the channel it was
        // started with in startSdPlayer's onNext.
        SdRepairHelper.getInstance().stop(device.getDeviceId(), info.getChannelNum());

        // With isCloseConnection the whole connection is closed; otherwise only playback of the
        // record's channel is stopped, and in both cases the result is ignored.
        if (isCloseConnection) {
            getCommand().closeConn(setupCmdDeviceInfo(device))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {

                        }
                    });
        } else {
            getCommand().stopPlayRecord(setupCmdDeviceInfo(device), setupStopPlayRecordRequest(uniqueId, info))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultSubscriber<BaseCmdResponse>() {

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                        }
                    });
        }
    }

    /**
     * Stops cloud playback locally; the device is only null-checked and is not used for any
     * command. Unlike the other stop methods, no STOPPING is emitted before STOPPED and IDLE. The
     * unique id must hold the same String key used by startCloudPlayer.
     */
    public void stopCloudPlayer(
            final UniqueId uniqueId,
            final Device device,
            final VelravikPlayer player,
            boolean isClearDriverBuf) {

        if (device == null) {
            return;
        }

        player.stop(true, isClearDriverBuf);
        StateMonitor.getInstance().
                unwatch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPED);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
    }

    public void stopMediaPlayer(final UniqueId uniqueId, final MediaPlayer player) {
        // STOPPING is emitted before stop() and STOPPED after it. The player is released
        // afterwards, so the caller must build a new MediaPlayer before playing again.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPING);
        player.stop();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STOPPED);
        player.release();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
    }

    /**
     * Takes a single screenshot with bFirst fixed to false. STARTED and IDLE bracket the call
     * synchronously; neither event says whether the file was written. The listener is null-checked
     * here, unlike in the other methods.
     */
    public void capture(final UniqueId uniqueId, boolean bMirror, boolean bFlip, String path, final VelravikPlayer player) {

        if (mOnMediaStateChangedListener != null) {
            mOnMediaStateChangedListener.onCaptureStateChanged(uniqueId, MediaState.STARTED);
        }

        player.screenShot(path, bMirror, bFlip, false);

        if (mOnMediaStateChangedListener != null) {
            mOnMediaStateChangedListener.onCaptureStateChanged(uniqueId, MediaState.IDLE);
        }
    }

    /**
     * Same as capture but passes bFirst through to screenShot.
     */
    public void nvrCapture(final UniqueId uniqueId, boolean bMirror, boolean bFlip, String path, final VelravikPlayer player, boolean bFirst) {

        if (mOnMediaStateChangedListener != null) {
            mOnMediaStateChangedListener.onCaptureStateChanged(uniqueId, MediaState.STARTED);
        }

        player.screenShot(path, bMirror, bFlip, bFirst);

        if (mOnMediaStateChangedListener != null) {
            mOnMediaStateChangedListener.onCaptureStateChanged(uniqueId, MediaState.IDLE);
        }
    }

    /**
     * Recording is keyed by the player's device id. STARTED or IDLE comes from the init callback,
     * so the outcome may arrive after this method returns.
     */
    public void startRecord(final UniqueId uniqueId, String path, final VelravikPlayer player) {
        mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, MediaState.STARTING);

        DevicePlayHelper.getInstance().startRecord(player.getDeviceId(), path, new OnRecordInitResultCallback() {
            @Override
            public void onRecordInitSucess() {
                mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, MediaState.STARTED);
            }

            @Override
            public void onRecordInitFailure() {
                mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, MediaState.IDLE);
            }
        });
    }

    public void stopRecord(final UniqueId uniqueId, final VelravikPlayer player) {
        mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, MediaState.STARTING);
        // STOPPED and IDLE follow as soon as stopRecord returns; no completion callback is
        // awaited.
        DevicePlayHelper.getInstance().stopRecord(player.getDeviceId());
        mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, MediaState.STOPPED);
        mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, MediaState.IDLE);
    }

    public Bitmap getScreenShotBitmap(final VelravikPlayer player) {
        Bitmap map = player.getScreenShotBitmap();
        return map;
    }

    /**
     * Passes a null Parameter, which makes an IPC device use its default quality.
     */
    private StartVideoRequest setupStartVideoRequest(Device device, DataType dataType) {
        return setupStartVideoRequest(device, dataType, null);
    }

    /**
     * Builds the start-video request. IPC: channel 1, quality from param, or else 45 when
     * isEapilDevice and 60 otherwise. Other devices read the quality from the VIDEO_CONFIG
     * preferences keyed by device id: the default is 25 for Channel or MultiChannel with no
     * channel set, otherwise 45 or 60 with channel 1. Example: an NVR with nothing stored,
     * DataType.Device, not Eapil, gives quality 60 on channel 1. For non-IPC devices param is
     * ignored.
     */
    private StartVideoRequest setupStartVideoRequest(Device device, DataType dataType, Parameter param) {
        StartVideoRequest request = new StartVideoRequest();

        if (device.getDeviceType() == DeviceType.IPC) {
            request.setCh_no(1);
            if (param == null) {
                if (DeviceHelper.isEapilDevice(device)) {
                    request.setVideo_quality(45);
                } else {
                    request.setVideo_quality(60);
                }
            } else {
                request.setVideo_quality(param.getQuality());
            }
        } else {
            if (dataType == DataType.Channel || dataType == DataType.MultiChannel) {
                request.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", ContextUtil.get().getContext().MODE_PRIVATE).getInt(device.getDeviceId(), 25));
            } else {
                if (DeviceHelper.isEapilDevice(device)) {
                    request.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", ContextUtil.get().getContext().MODE_PRIVATE).getInt(device.getDeviceId(), 45));
                } else {
                    request.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", ContextUtil.get().getContext().MODE_PRIVATE).getInt(device.getDeviceId(), 60));
                }

                request.setCh_no(1);
            }
        }
        // Client type and a vstrm value of 0 are set in every case, after the branches.
        request.setClient_type(ClientType.PHONE_ANDROID);
        request.setVstrm(0);

        return request;
    }

    private StopVideoRequest setupStopVideoRequest(Device device) {
        StopVideoRequest request = new StopVideoRequest();

        // Channel 1 is set only for an IPC; for other devices the request carries no channel.
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        }

        return request;
    }

    private PlayRecordRequest setupPlayRecordRequest(SdRecord info) {
        PlayRecordRequest request = new PlayRecordRequest();
        // The channel and start timestamp come straight from the SdRecord, the same values
        // startSdPlayer passes to SdRepairHelper.
        request.setCh_no(info.getChannelNum());
        request.setTime_stamp(info.getStartTime());
        return request;
    }

    private StopPlayRecordRequest setupStopPlayRecordRequest(UniqueId uniqueId, SdRecord info) {
        StopPlayRecordRequest request = new StopPlayRecordRequest();

        // Only the record's channel is sent.
        request.setCh_no(info.getChannelNum());

        return request;
    }

    private SetChanRequest setupSetChanRequest(UniqueId uniqueId) {
        // The id must be a ChannelNumber, or the cast throws. ch_no is fixed at 0 and the channel
        // list is sent with its length: {1,3} gives chans {1,3} and count 2.
        UniqueId.ChannelNumber channel = (UniqueId.ChannelNumber) uniqueId;
        SetChanRequest setChanRequest = new SetChanRequest();
        setChanRequest.setCh_no(0);
        setChanRequest.setChans(channel.getUniqueId());
        setChanRequest.setChans_count(channel.getUniqueId().length);
        return setChanRequest;
    }

    private SetChanADVRequest setupSetChanADVRequest(UniqueId uniqueId) {
        // Sends the matrix size and its flattened contents with ch_no 0. A 2x3 matrix gives
        // matrix_x 2, matrix_y 3 and count 6. The column count comes from row 0 only, so rows are
        // taken to share its length.
        int[][] matrix = (int[][]) uniqueId.getUniqueId();
        SetChanADVRequest setChanADVRequest = new SetChanADVRequest();

        int matrix_x = matrix.length;
        int matrix_y = matrix[0].length;

        setChanADVRequest.setMatrix_x(matrix_x);
        setChanADVRequest.setMatrix_y(matrix_y);
        setChanADVRequest.setChans_count(matrix_x * matrix_y);
        setChanADVRequest.setCh_no(0);

        setChanADVRequest.setChans(ContentController.flatArray(matrix, matrix_x, matrix_y));

        return setChanADVRequest;
    }

    /**
     * 汇报此设备的观看时间
     *
     * @param devId 设备id。
     */
    private void reportVisitWatchTime(String devId) {
        // Sends 1, the device id and the current time; both the result and any error are ignored,
        // and no scheduler is set here.
        Velravik.get().getDeviceInfoService().reportDeviceWatchInfo(1, devId, System.currentTimeMillis())
                .subscribe(new Action1<ReportDeviceWatchInfoResult>() {
                    @Override
                    public void call(ReportDeviceWatchInfoResult reportDeviceWatchInfoResult) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

}
