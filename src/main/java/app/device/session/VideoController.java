/*
 * Runs media sessions for devices: live video, SD card playback, cloud record playback, URL and
 * local files through MediaPlayer, recording and screenshots. Most start and stop methods pair
 * device commands from getCommand with local DevicePlayHelper calls, StateMonitor watch
 * bookkeeping and mediaStateListener reports such as STARTING, STARTED, STOPPING, STOPPED and
 * IDLE. Commands are subscribed on the io scheduler, and most results are observed on the main
 * thread. Listener classes in this package reach private members through the static accessors at
 * the end, sharing the timeout subscription, renderer and log cache.
 */
package app.device.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;

import app.DeviceLogReportCache;
import app.device.listener.StreamState;
import app.device.model.LocalRecord;
import app.device.model.SdRecord;
import app.player.view.VideoRenderManager;
import app.render.view.FisheyeRenderer;
import app.report.type.EventCategory;
import app.report.type.EventLevel;
import app.report.type.LiveEventType;
import app.report.type.VideoEventType;
import app.stream.DevicePlayHelper;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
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
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.platform.result.v5.deviceinfo.ReportDeviceWatchInfoResult;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.constant.Category;
import com.fenvaren.ddp.AudioControlManager;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

/**
 * getCommand, buildDefaultInfo, the connection and audio dispatchers and mediaStateListener are
 * used without being declared here, so they come from DeviceSdkHelper.
 */
public class VideoController extends DeviceSdkHelper {
    public static final String TAG = "VideoController";
    /**
     * Pending 60-second subscription of startLiveVideoAsync; StartVideoSubscriber and the reuse
     * branch cancel it, and each new async start replaces it.
     */
    private Subscription timeoutSubscription;
    /**
     * Surface source for MediaPlayer playback; when it is null, onPrepared starts the player
     * without setting a surface.
     */
    private FisheyeRenderer renderer;
    /**
     * The player owned by playUrl; each call releases the previous one before replacing it.
     */
    private MediaPlayer urlPlayer;
    /**
     * Log and event report sink, shared with the package's listener classes through
     * getDeviceLogCache.
     */
    private DeviceLogReportCache deviceLogCache = DeviceLogReportCache.getInstance();


    /**
     * Holder for an explicit video quality; buildStartVideoRequestWithQuality applies it only to
     * devices of type IPC.
     */
    public static class VideoQualityOption {
        public int videoQuality;

        public int getVideoQuality() {
            return videoQuality;
        }

        public void setVideoQuality(int videoQuality) {
            this.videoQuality = videoQuality;
        }
    }

    /**
     * Restarts a live stream after a connection change; LivePlayerDisconnectTask calls it through
     * startLiveStreamFor. It watches LIVE_VIDEO again and sends startVideo with the default
     * request. It then restarts audio and talkback only if StateMonitor still marks them active,
     * each with its own retry and error cleanup. Unlike startLiveVideoAsync, it makes no local
     * startPlay call and installs no frame-timeout listener.
     */
    private void startLiveStream(final UniqueId uniqueId, final Device device, final VideoRenderManager videoRenderManager) {
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        // Start time of this restart attempt, used only in the failure report.
        long startTime = System.currentTimeMillis();
        getCommand().startVideo(buildDefaultInfo(device), buildStartVideoRequest(device, SourceType.Device))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new VideoCallbackRetry(device.getDeviceId(), 4, 1000, true, videoRenderManager))
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Teardown and reporting happen only while the live watch is held; a
                        // stream stopped in the meantime fails without a report.
                        if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
                            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
                            videoRenderManager.stopRendering(true);
                            DevicePlayHelper.getInstance().removeFrameListener(Category.LIVE_VIDEO, device.getDeviceId(), videoRenderManager);
                            // Reports DIS_CONNECTED here, where the first-start path in
                            // StartVideoSubscriber reports START_FAIL followed by IDLE.
                            mediaStateListener.onVideoStateChanged(uniqueId, StreamState.DIS_CONNECTED);
                            LogUtil.e("startVideo", "onError !=null");
                            getDeviceLogCache(VideoController.this).setDeviceCoverCachePut("连接断开重试开启视频失败  deviceId:  " + device.getDeviceId() + "\n");
                            getDeviceLogCache(VideoController.this).setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo   retryToPlay  onError deviceId:  " + device.getDeviceId() + "\n");
                            getDeviceLogCache(VideoController.this).setDeviceCoverCachePut("$$$$$$\n");
                            String fileName = getDeviceLogCache(VideoController.this).getLogFilePath(null);
                            long EndTime = System.currentTimeMillis();
                            int errorCode;
                            if (e instanceof BaseCmdResponse)
                                errorCode = ((BaseCmdResponse) e).getCode();
                            else errorCode = e.hashCode();
                            getDeviceLogCache(VideoController.this).onPushEvent(startTime, device.getDeviceId(), device.getUserId(), EndTime, EventLevel.EVENT_TYPE_EVENT, EventCategory.EVENT_TYPE_VIDEO, LiveEventType.EVENT_TYPE_WATCH, VideoEventType.EVENT_TYPE_LIVE_VIDEO, 2, "startVideo", null, errorCode, "开启视频命令失败", null, null);
                            getDeviceLogCache(VideoController.this).getPushUrl(startTime, EndTime, device.getDeviceId(), device.getUserId(), errorCode, fileName, "失败");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emission extends the render manager's frame timeout, as the
                        // completion actions of the timeout restarts do.
                        videoRenderManager.extendFrameTimeout();
                    }
                });
        // Audio is restarted only if StateMonitor still shows it playing. The channel is 1 for
        // isIpc devices, the first entry for an IntArrayId, and the top-left cell for a GridId;
        // for other ids ch_no stays unset.
        if (StateMonitor.getInstance().isPlayingLiveAudio(device.getDeviceId(), 1)) {
            StartAudioRequest startAudioRequest = new StartAudioRequest();
            if (DeviceHelper.isIpc(device)) {
                startAudioRequest.setCh_no(1);
            } else if (uniqueId instanceof UniqueId.IntArrayId) {
                // An empty array throws here, so the id must hold at least one channel.
                int[] array = ((int[]) uniqueId.getUniqueId());
                startAudioRequest.setCh_no(array[0]);
            } else if (uniqueId instanceof UniqueId.GridId) {
                int firstGridChannel = ((int[][]) uniqueId.getUniqueId())[0][0];
                startAudioRequest.setCh_no(firstGridChannel);
            }
            // No observeOn is applied, so this subscriber's onError is not moved to the main
            // thread.
            getCommand().startAudio(buildAudioInfo(device, true), startAudioRequest)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new VideoCallbackRetry(device.getDeviceId(), 2, 1000, true, videoRenderManager))
                    .subscribe(new Subscriber<StartAudioResponse>() {
                        @Override
                        public void onError(Throwable e) {
                            // A failure clears all audio state: the watch, the listener state, the
                            // audio callback, the audio track and every audio dispatcher
                            // registration for the device.
                            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
                            mediaStateListener.onAudioStateChanged(uniqueId, StreamState.STOPPED);
                            DevicePlayHelper.getInstance().setAudioCallbackWithFps(Category.LIVE_VIDEO, device.getDeviceId(),
                                    0, null);
                            AudioControlManager.get().stopAudioTrack();
                            mediaStateListener.onAudioStateChanged(uniqueId, StreamState.IDLE);
                            getAudioDispatcher().unregisterAll(device.getDeviceId());
                        }

                        @Override
                        public void onNext(StartAudioResponse response) {
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        }
        // Talkback picks a channel only for a single target: a one-entry IntArrayId, or a GridId
        // with one row. For example, {{3,4}} gives 3 while {{3},{4}} leaves ch_no unset; isIpc
        // devices use 1.
        if (StateMonitor.getInstance().isPlayingLiveTalkback(device.getDeviceId(), 1)) {
            StartTalkBackRequest request = new StartTalkBackRequest();
            if (DeviceHelper.isIpc(device)) {
                request.setCh_no(1);
            } else if (uniqueId instanceof UniqueId.IntArrayId) {
                int[] array = (int[]) uniqueId.getUniqueId();
                if (array.length == 1) {
                    request.setCh_no(array[0]);
                }
            } else if (uniqueId instanceof UniqueId.GridId) {
                int[][] array = (int[][]) uniqueId.getUniqueId();
                if (array.length == 1) {
                    request.setCh_no(array[0][0]);
                }
            }
            getCommand().startTalkBack(buildAudioInfo(device, true), request)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new VideoCallbackRetry(device.getDeviceId(), 2, 1000, true, videoRenderManager))
                    .subscribe(new Subscriber<StartTalkBackResponse>() {
                        @Override
                        public void onError(Throwable e) {
                            // A failure releases the talkback watch, reports STOPPED and stops
                            // audio recording; unlike audio, no IDLE follows.
                            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
                            mediaStateListener.onTalkStateChanged(uniqueId, StreamState.STOPPED);
                            AudioControlManager.get().stopAudioRecord();
                        }

                        @Override
                        public void onNext(StartTalkBackResponse response) {
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        }

    }


    /**
     * Sends startVideo with the default request and VideoCallbackRetry. Only failure is handled,
     * by stopping rendering and reporting DIS_CONNECTED; StateMonitor is left untouched.
     */
    private void startVideoOnce(final UniqueId uniqueId, final Device device, final VideoRenderManager videoRenderManager) {
        getCommand().startVideo(buildDefaultInfo(device), buildStartVideoRequest(device, SourceType.Device))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new VideoCallbackRetry(device.getDeviceId(), 4, 1000, true, videoRenderManager))
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        videoRenderManager.stopRendering(true);
                        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.DIS_CONNECTED);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Plays an SD record from its channel and start timestamp.
     */
    private PlayRecordRequest buildPlayRecordRequest(SdRecord sdRecord) {
        PlayRecordRequest request = new PlayRecordRequest();
        request.setCh_no(sdRecord.getChannelNum());
        request.setTime_stamp(sdRecord.getStartTime());
        return request;
    }

    /**
     * Builds the grid request for a multi-channel view. The id must be a GridId with at least one
     * row, and every row is counted as long as the first. For {{1,2},{3,4}}, the matrix is 2 by 2,
     * the count is 4, ch_no is 0 and the channel list is the flattened grid.
     */
    private SetChanADVRequest buildSetChanAdvRequest(UniqueId uniqueId) {
        int[][] array = (int[][]) uniqueId.getUniqueId();
        SetChanADVRequest request = new SetChanADVRequest();
        int row = array.length;
        int column = array[0].length;
        request.setMatrix_x(row);
        request.setMatrix_y(column);
        request.setChans_count(row * column);
        request.setCh_no(0);
        request.setChans(PlaybackController.flatten(array, row, column));
        return request;
    }

    /**
     * Builds the channel request from an IntArrayId; for example, {5} gives chans {5} and count 1.
     * Any other id type throws ClassCastException.
     */
    private SetChanRequest buildSetChanRequest(UniqueId uniqueId) {
        UniqueId.IntArrayId uid = (UniqueId.IntArrayId) uniqueId;

        SetChanRequest request = new SetChanRequest();
        request.setCh_no(0);
        request.setChans((int[]) uid.getUniqueId());
        request.setChans_count(((int[]) uid.getUniqueId()).length);
        return request;
    }

    /**
     * Default request: no explicit quality is given, so stored or built-in values are used.
     */
    private StartVideoRequest buildStartVideoRequest(Device device, SourceType dataType) {
        return buildStartVideoRequestWithQuality(device, dataType, null);
    }

    @NonNull
    private StartVideoRequest buildStartVideoRequestWithQuality(Device device, SourceType dataType, VideoQualityOption qualityOption) {
        StartVideoRequest request = new StartVideoRequest();
        // The stored preference is never read for IPC devices.
        if (device.getDeviceType() == DeviceType.IPC) {
            request.setCh_no(1);
            if (qualityOption == null) {
                boolean isEapilDevice = DeviceHelper.isEapilDevice(device);
                if (isEapilDevice) {
                    request.setVideo_quality(45);
                } else {
                    request.setVideo_quality(60);
                }
            } else {
                request.setVideo_quality(qualityOption.getVideoQuality());
            }
        } else {
            if (dataType == SourceType.Channel || dataType == SourceType.MultiChannel) {
                int persetVideoQuality = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                        .getInt(device.getDeviceId(), 25);
                request.setVideo_quality(persetVideoQuality);
            } else {
                boolean isEapilDevice = DeviceHelper.isEapilDevice(device);
                if (isEapilDevice) {
                    int persetVideoQuality = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                            .getInt(device.getDeviceId(), 45);
                    request.setVideo_quality(persetVideoQuality);
                } else {
                    int persetVideoQuality = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                            .getInt(device.getDeviceId(), 60);
                    request.setVideo_quality(persetVideoQuality);
                }
                request.setCh_no(1);
            }
        }
        // Client type and vstrm 0 are set the same way for every device type.
        request.setClient_type(ClientType.PHONE_ANDROID);
        request.setVstrm(0);
        return request;
    }

    /**
     * Only the record's channel is sent.
     */
    private StopPlayRecordRequest buildStopPlayRecordRequest(UniqueId uniqueId, SdRecord sdRecord) {
        StopPlayRecordRequest request = new StopPlayRecordRequest();
        request.setCh_no(sdRecord.getChannelNum());
        return request;
    }

    @NonNull
    private StopVideoRequest buildStopVideoRequest(Device device) {
        StopVideoRequest request = new StopVideoRequest();
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        }
        return request;
    }

    /**
     * Plays a cloud record through the SDK playback object and watches CLOUD_RECORD under the
     * unique id, which must hold a String. Both an error and a normal end release the watch: an
     * error reports OTHER_ERROR, an end reports END, and this method reports no STARTED.
     */
    public void playCloudRecord(final UniqueId uniqueId, CloudRecordPlayback cloudRecordPlayback,
                                CloudRecordStorageType storageType, CloudRecordPlayInfo cloudRecordPlayInfo,
                                CloudRecordPlayback.RawLiveVideoReceiver rawLiveVideoReceiver,
                                CloudRecordPlayback.LiveAudioReceiver liveAudioReceiver) {
        StateMonitor.getInstance().watch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
        cloudRecordPlayback.playVideoRawByCloudRecordPlayInfo(storageType, cloudRecordPlayInfo,
                rawLiveVideoReceiver, liveAudioReceiver, new OnCloudRecordPlaybackStateListener() {

                    @Override
                    public void onPlaybackError() {
                        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
                        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.OTHER_ERROR);
                    }

                    @Override
                    public void onPlaybackEnd() {
                        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
                        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.END);
                    }
                });

    }

    /**
     * Static accessors like this one let the package's listener and subscriber classes reach a
     * controller's private state.
     */
    public static DeviceLogReportCache getDeviceLogCache(VideoController videoController) {
        return videoController.deviceLogCache;
    }

    /**
     * Channel-based live start. It reports STARTING, watches LIVE_VIDEO with 0 as the last
     * argument, and lets configureChannels start local playback and select the channels. Once that
     * command emits, RetryStartCallback sends startVideo and StartRetryCallback reports STARTED.
     * This path installs no connection callback and no frame timeout.
     */
    public void startLiveVideo(final UniqueId uniqueId, final Device device, SourceType DataType, final VideoRenderManager videoRenderManager) {
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STARTING);
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 0);
        Subscriber startVideoCallBack = new RetryStartCallback(this, device, DataType, uniqueId);
        configureChannels(uniqueId, device, DataType, videoRenderManager, startVideoCallBack);

    }


    /**
     * Main live start. It registers a connection callback and starts local playback. Depending on
     * whether startPlay returns true, it either keeps the running stream under
     * LiveFrameTimeOutListener or sends startVideo, handled by StartVideoSubscriber. STARTED is
     * reported on both branches before any command result.
     */
    public void startLiveVideoAsync(final UniqueId uniqueId, final Device device, final VideoRenderManager videoRenderManager, VideoQualityOption qualityOption) {
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STARTING);
        deviceLogCache.setDeviceCoverCachePut("VideoController   startDanaIPCPlayer\n");
        // Cancels and replaces the previous call's pending timeout, so only the newest start holds
        // one; the empty error action keeps RxJava from raising OnErrorNotImplementedException.
        if (timeoutSubscription != null && !timeoutSubscription.isUnsubscribed()) {
            timeoutSubscription.unsubscribe();
        }
        timeoutSubscription = null;
        timeoutSubscription = Observable.just(null).delay(60L, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        // Registered before playback starts, so a connection change during startup already leads
        // to LivePlayerConnectionCallback's restart; stopLiveVideo unregisters it.
        getConnectionDispatcher().register(device.getDeviceId(), new LivePlayerConnectionCallback(this, device, uniqueId, videoRenderManager));
        videoRenderManager.setChannels(0);
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        AudioTrackExtendData extendData = device.getAudioTrackExtendData();
        // Missing audio track data falls back to 8000, 1 and 16 for sample rate, channel count and
        // sample bits; the channel array {0} matches setChannels(0) above.
        boolean isReplay = DevicePlayHelper.getInstance().startPlay(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(), new int[]{0}, extendData != null ? extendData.getSampleRate() : 8000,
                extendData != null ? extendData.getChannelNum() : 1, extendData != null ? extendData.getSampleBit() : 16, DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), videoRenderManager);
        // A true result means no startVideo is sent: the running stream is used as it is, and only
        // the frame timeout can lead to a close and restart.
        if (isReplay) {
            deviceLogCache.setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  isReplay   \n");
            mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STARTED);
            // No command will resolve the timeout on this branch, so it is cancelled here.
            if (timeoutSubscription != null && !timeoutSubscription.isUnsubscribed()) {
                timeoutSubscription.unsubscribe();
            }
            // Start time for the report of a later failed restart.
            long startTime = System.currentTimeMillis();
            videoRenderManager.setOnFrameTimeOutListener(new LiveFrameTimeOutListener(this, device, qualityOption, videoRenderManager, startTime, uniqueId));
            videoRenderManager.startFrameTimeout();
        } else {
            long startTime = System.currentTimeMillis();
            mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STARTED);
            // The request carries the caller's quality option, which StartVideoSubscriber keeps
            // for later restarts.
            getCommand().startVideo(buildDefaultInfo(device), buildStartVideoRequestWithQuality(device, SourceType.Device, qualityOption))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new VideoCallbackRetry(device.getDeviceId(), 2, 500, true, videoRenderManager))
                    .subscribe(new StartVideoSubscriber(this, device, startTime, videoRenderManager, uniqueId, qualityOption));
        }

    }

    /**
     * Starts local playback for an already running live stream without sending a device command or
     * registering callbacks, and reports STARTED right after STARTING.
     */
    public void startReplayVideo(final UniqueId uniqueId, final Device device, final VideoRenderManager videoRenderManager) {
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STARTING);
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        AudioTrackExtendData extendData = device.getAudioTrackExtendData();

        DevicePlayHelper.getInstance().startPlay(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(), new int[]{0}, extendData != null ? extendData.getSampleRate() : 8000,
                extendData != null ? extendData.getChannelNum() : 1, extendData != null ? extendData.getSampleBit() : 16, DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), videoRenderManager);
        videoRenderManager.setChannels(0);
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STARTED);
        String cha = "====================running time = " + System.currentTimeMillis();
    }


    /**
     * Starts recording the device's stream into fileName; the init callback reports STARTED on
     * success and returns the record state to IDLE on failure.
     */
    public void startVideoRecord(final UniqueId uniqueId, String fileName, VideoRenderManager videoRenderManager) {
        mediaStateListener.onVideoRecordStateChanged(uniqueId, StreamState.STARTING);

        DevicePlayHelper.getInstance().startRecordByDevice(videoRenderManager.getDeviceId(), fileName,
                new OnRecordInitResultCallback() {
                    @Override
                    public void onRecordInitFailure() {
                        mediaStateListener.onVideoRecordStateChanged(uniqueId, StreamState.IDLE);
                    }

                    @Override
                    public void onRecordInitSucess() {
                        mediaStateListener.onVideoRecordStateChanged(uniqueId, StreamState.STARTED);
                    }

                });
    }

    /**
     * Starts SD card playback. It registers SdPlayerConnectionCallback, watches SD_RECORD under
     * the unique id (which must hold a String), starts local playback on the record's channel and
     * sends playRecord. STARTED is reported only when playRecord emits, after SdRepairHelper has
     * been started.
     */
    public void startSdCardPlayback(final UniqueId uniqueId, final Device device, final VideoRenderManager videoRenderManager, final SdRecord sdRecord) {
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STARTING);
        getConnectionDispatcher().register(device.getDeviceId(), new SdPlayerConnectionCallback(this, videoRenderManager, device, uniqueId));
        StateMonitor.getInstance().watch(StateMonitor.Type.SD_RECORD, (String) uniqueId.getUniqueId(), 1);
        AudioTrackExtendData extendData = device.getAudioTrackExtendData();

        DevicePlayHelper.getInstance().startPlay(ContextUtil.get().getContext(), Category.SDCARD_VIDEO, device.getDeviceId(), new int[]{sdRecord.getChannelNum()},
                extendData != null ? extendData.getSampleRate() : 8000, extendData != null ? extendData.getChannelNum() : 1, extendData != null ? extendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), videoRenderManager);
        getCommand().playRecord(buildDefaultInfo(device), buildPlayRecordRequest(sdRecord))
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseSubscriber<BaseCmdResponse>() {
                    @Override
                    public void onNext(BaseCmdResponse response) {
                        // Repair starts only after the device answers playRecord, using the same
                        // channel and timestamp as the request.
                        SdRepairHelper.getInstance().start(device.getDeviceId(), sdRecord.getChannelNum(),
                                sdRecord.getStartTime(), 0, buildDefaultInfo(device));
                        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STARTED);
                    }
                });
        // Extends the frame timeout right after sending the command, without waiting for its
        // response.
        if (videoRenderManager != null) {
            videoRenderManager.extendFrameTimeout();
        }
    }


    /**
     * A record with a URI is opened through its context; otherwise its file path is used, which
     * playUrl fills with the URL.
     */
    public void setPlayerDataSource(UniqueId uniqueId, LocalRecord localRecord, MediaPlayer player) throws IOException {
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STARTING);
        if (localRecord.getUri() == null) {
            player.setDataSource(localRecord.getFilePath());
        } else {
            player.setDataSource(localRecord.getContext(), localRecord.getUri());
        }
    }

    /**
     * Plays a stream or file URL with a new MediaPlayer, reported like a local record; the picture
     * goes to the fisheye renderer's surface when one is set.
     */
    public void playUrl(UniqueId uniqueId, String url, VideoRenderManager renderManager) {
        LocalRecord record = new LocalRecord();
        record.filePath = url;
        // Releasing before reassigning keeps the old player from being dropped while still holding
        // its resources.
        if (urlPlayer != null) {
            urlPlayer.release();
        }
        urlPlayer = new MediaPlayer();
        try {
            preparePlayer(uniqueId, record, urlPlayer);
        } catch (IOException e) {
            urlPlayer.release();
            urlPlayer = null;
            mediaStateListener.onVideoStateChanged(uniqueId, StreamState.OTHER_ERROR);
        }
    }

    public void setRenderer(FisheyeRenderer fisheyeRenderer) {
        renderer = fisheyeRenderer;
    }

    /**
     * Sets the data source, attaches the listeners, then prepares asynchronously; the listeners go
     * on before prepareAsync, so prepare and error events find them in place. States run STARTING,
     * then STARTED once prepared and started, RUNNING when the first video frame renders, and END
     * on completion. IOException from setDataSource propagates to the caller.
     */
    public void preparePlayer(final UniqueId uniqueId, LocalRecord localRecord, MediaPlayer player) throws IOException {
        setPlayerDataSource(uniqueId, localRecord, player);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and report END.
                if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                    mediaStateListener.onVideoStateChanged(uniqueId, StreamState.TIME_OUT);
                } else {
                    mediaStateListener.onVideoStateChanged(uniqueId, StreamState.OTHER_ERROR);
                }
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaStateListener.onVideoStateChanged(uniqueId, StreamState.END);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only the first-frame event is consumed; all other info codes return false.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mediaStateListener.onVideoStateChanged(uniqueId, StreamState.RUNNING);
                    return true;
                }
                return false;
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The surface is read at prepare time, so setRenderer must be called before then
                // for the picture to show.
                if (getRenderer(VideoController.this) != null) {
                    mp.setSurface(getRenderer(VideoController.this).getSurface());
                }
                mp.start();
                // STARTED follows start(); RUNNING comes later from the info listener.
                mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STARTED);
            }
        });
        player.prepareAsync();

    }

    /**
     * Needs a prepared or paused player, as MediaPlayer.start does; reports RUNNING rather than
     * STARTED.
     */
    public void onPlayerStart(UniqueId uniqueId, MediaPlayer player) {
        player.start();
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.RUNNING);
    }


    /**
     * A null device returns without releasing the render or the watch; otherwise the cloud watch
     * under the String id is released and STOPPED and then IDLE are reported.
     */
    public void stopCloudRecord(UniqueId uniqueId, final Device device, VideoRenderManager videoRenderManager, boolean isPause) {
        if (device == null) {
            return;
        }
        // releaseRender receives isPause, and that is the only effect the flag has here.
        videoRenderManager.releaseRender(true, isPause);
        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STOPPED);
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.IDLE);
    }

    /**
     * After this call the player is released and cannot be reused; callers need a new MediaPlayer.
     */
    public void stopPlayer(UniqueId uniqueId, MediaPlayer player) {
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STOPPING);
        player.stop();
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STOPPED);
        player.release();
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.IDLE);
    }

    /**
     * Stops a live stream locally, releases the LIVE_VIDEO watch, reports STOPPING, STOPPED and
     * IDLE and unregisters the connection callback, then tells the device. With disConnection set,
     * the whole connection is closed; otherwise stopVideo is sent unless isPause is set, in which
     * case no command goes out. A null device returns before any of this.
     */
    public void stopLiveVideo(final UniqueId uniqueId, final Device device, VideoRenderManager videoRenderManager, final boolean disConnection, boolean isPause) {
        LogUtil.d("Texture", "splayer : stopDanaPlayer : time = " + System.currentTimeMillis());
        if (device == null) {
            return;
        }
        DevicePlayHelper.getInstance().stopPlayer(Category.LIVE_VIDEO, device.getDeviceId());
        videoRenderManager.stopRendering(true);
        // The start and restart error handlers check isPlayingLiveVideo before tearing down, so
        // the watch state set here decides whether they act.
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STOPPING);
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STOPPED);
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.IDLE);
        // Unregistering first keeps a later connection change from restarting the stream through
        // LivePlayerConnectionCallback.
        getConnectionDispatcher().unregister(device.getDeviceId());
        if (disConnection) {
            // The command's result and error are ignored; subscribing with an onError avoids
            // OnErrorNotImplementedException.
            getCommand().closeConn(buildDefaultInfo(device))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseCmdResponse response) {

                        }
                    });
        } else if (!isPause) {
            getCommand().stopVideo(buildDefaultInfo(device), buildStopVideoRequest(device))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
        }
    }

    /**
     * Ends recording by pausing all output for the device in DevicePlayHelper, then reports
     * STOPPED and IDLE.
     */
    public void stopVideoRecord(UniqueId uniqueId, VideoRenderManager videoRenderManager) {
        mediaStateListener.onVideoRecordStateChanged(uniqueId, StreamState.STARTING);

        DevicePlayHelper.getInstance().pauseAll(videoRenderManager.getDeviceId());

        mediaStateListener.onVideoRecordStateChanged(uniqueId, StreamState.STOPPED);
        mediaStateListener.onVideoRecordStateChanged(uniqueId, StreamState.IDLE);
    }

    /**
     * Stops SD playback. It releases the render, reports STOPPING, STOPPED and IDLE, stops the
     * local player, releases the SD_RECORD watch under the String id, unregisters
     * SdPlayerConnectionCallback and stops SdRepairHelper for the record's channel. It then closes
     * the connection when disConnection is set, and otherwise sends stopPlayRecord whatever
     * isPause is.
     */
    public void stopSdCardPlayback(UniqueId uniqueId, SdRecord sdRecord, Device device, VideoRenderManager videoRenderManager, final boolean disConnection, final boolean isPause) {
        videoRenderManager.releaseRender(true, isPause);
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STOPPING);
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STOPPED);
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.IDLE);

        DevicePlayHelper.getInstance().stopPlayer(Category.SDCARD_VIDEO, device.getDeviceId());
        StateMonitor.getInstance().unwatch(StateMonitor.Type.SD_RECORD, (String) uniqueId.getUniqueId(), 1);

        getConnectionDispatcher().unregister(device.getDeviceId());
        SdRepairHelper.getInstance().stop(device.getDeviceId(), sdRecord.getChannelNum());
        if (disConnection) {
            getCommand().closeConn(buildDefaultInfo(device))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseCmdResponse response) {

                        }
                    });
        } else {
            // stopPlayRecord names the record's channel; its response is ignored.
            getCommand().stopPlayRecord(buildDefaultInfo(device), buildStopPlayRecordRequest(uniqueId, sdRecord))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<BaseCmdResponse>() {
                        @Override
                        public void onNext(BaseCmdResponse response) {

                        }
                    });
        }

    }

    /**
     * Reports STARTED and IDLE around a non-VR screenshot; the states are skipped when no listener
     * is set.
     */
    public void startCapture(UniqueId uniqueId, boolean isPLay, boolean isHorizontal, String filePath, VideoRenderManager videoRenderManager) {
        if (mediaStateListener != null) {
            mediaStateListener.onCaptureStateChanged(uniqueId, StreamState.STARTED);
        }
        videoRenderManager.saveScreenshot(filePath, isPLay, isHorizontal, false);
        if (mediaStateListener != null) {
            mediaStateListener.onCaptureStateChanged(uniqueId, StreamState.IDLE);
        }
    }

    /**
     * Same as startCapture, with isVr passed through to the screenshot.
     */
    public void startCaptureRecord(UniqueId uniqueId, boolean isPLay, boolean isHorizontal, String filePath, VideoRenderManager videoRenderManager, boolean isVr) {
        if (mediaStateListener != null) {
            mediaStateListener.onCaptureStateChanged(uniqueId, StreamState.STARTED);
        }
        videoRenderManager.saveScreenshot(filePath, isPLay, isHorizontal, isVr);
        if (mediaStateListener != null) {
            mediaStateListener.onCaptureStateChanged(uniqueId, StreamState.IDLE);
        }
    }

    /**
     * Local-only stop: no command is sent and the LIVE_VIDEO watch is kept; the frame listener and
     * connection callback are removed, and STOPPING goes straight to IDLE.
     */
    public void stopLiveVideoNoConnection(UniqueId uniqueId, Device device, VideoRenderManager videoRenderManager) {
        videoRenderManager.stopRendering(true);
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STOPPING);
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.IDLE);
        DevicePlayHelper.getInstance().removeFrameListener(Category.LIVE_VIDEO, device.getDeviceId(), videoRenderManager);
        getConnectionDispatcher().unregister(device.getDeviceId());
    }

    /**
     * Calls the render manager's onDestroy and reports PAUSE; resumeRecord pairs with it through
     * onResume and RUNNING.
     */
    public void pauseRecord(UniqueId uniqueId, VideoRenderManager videoRenderManager) {
        videoRenderManager.onDestroy();
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.PAUSE);
    }

    public void pausePlayer(UniqueId uniqueId, MediaPlayer player) {
        player.pause();
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.PAUSE);
    }

    public void resumeRecord(UniqueId uniqueId, VideoRenderManager videoRenderManager) {
        videoRenderManager.onResume();
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.RUNNING);
    }

    /**
     * Starts local playback for the selected channels and sends the matching channel command, with
     * callback subscribed on the io scheduler. Channel sources pass the IntArrayId channels with
     * setChan. A MultiChannel grid of one cell, for example {{7}}, is flattened and sent as a
     * single setChan; larger grids start local playback on {0} and send setChanAdv. Any other
     * source type does nothing, and the callback is never subscribed.
     */
    public void configureChannels(UniqueId uniqueId, Device device, SourceType dataType, VideoRenderManager videoRenderManager, Subscriber callback) {
        LogUtil.d(TAG, "dataType: " + dataType);
        if (dataType == SourceType.Channel) {
            AudioTrackExtendData extendData = device.getAudioTrackExtendData();
            DevicePlayHelper.getInstance().startPlay(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(), (int[]) uniqueId.getUniqueId(),
                    extendData != null ? extendData.getSampleRate() : 8000, extendData != null ? extendData.getChannelNum() : 1,
                    extendData != null ? extendData.getSampleBit() : 16,
                    DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), videoRenderManager);
            // No observeOn is applied, so callback runs on the thread that delivers the command's
            // result.
            getCommand().setChan(buildDefaultInfo(device), buildSetChanRequest(uniqueId))
                    .subscribeOn(Schedulers.io())
                    .subscribe(callback);
        } else if (dataType == SourceType.MultiChannel) {
            int[][] array = (int[][]) uniqueId.getUniqueId();
            int row = array.length;
            int column = array[0].length;
            if (array.length == 1 && array[0].length == 1) {
                AudioTrackExtendData extendData = device.getAudioTrackExtendData();
                DevicePlayHelper.getInstance().startPlay(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(),
                        PlaybackController.flatten(array, row, column), extendData != null ? extendData.getSampleRate() : 8000,
                        extendData != null ? extendData.getChannelNum() : 1, extendData != null ? extendData.getSampleBit() : 16,
                        DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), videoRenderManager);
                // The one-cell grid is wrapped again as an IntArrayId so that buildSetChanRequest
                // can read it.
                getCommand().setChan(buildDefaultInfo(device), buildSetChanRequest(new UniqueId.IntArrayId(PlaybackController.flatten(array, row, column))))
                        .subscribeOn(Schedulers.io())
                        .subscribe(callback);
            } else {
                AudioTrackExtendData extendData = device.getAudioTrackExtendData();
                // Local playback uses channel {0} for grids, matching ch_no 0 in the setChanAdv
                // request.
                DevicePlayHelper.getInstance().startPlay(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(),
                        new int[]{0}, extendData != null ? extendData.getSampleRate() : 8000,
                        extendData != null ? extendData.getChannelNum() : 1,
                        extendData != null ? extendData.getSampleBit() : 16, DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), videoRenderManager);
                getCommand().setChanAdv(buildDefaultInfo(device),
                        buildSetChanAdvRequest(uniqueId))
                        .subscribeOn(Schedulers.io())
                        .subscribe(callback);
            }
        }
    }

    public Bitmap getCaptureBitmap(VideoRenderManager videoRenderManager) {
        return videoRenderManager.captureBitmap();
    }

    public int getPlayerPosition(UniqueId uniqueId, MediaPlayer player) {
        return player.getCurrentPosition();
    }

    public int getPlayerDuration(UniqueId uniqueId, MediaPlayer player) {
        return player.getDuration();
    }

    public void seekPlayer(UniqueId uniqueId, int time, MediaPlayer player) {
        player.seekTo(time);
    }

    /**
     * Reports a watch at the current time and drops both result and error; the empty error action
     * keeps RxJava from throwing OnErrorNotImplementedException.
     */
    private void reportWatchInfo(String devId) {

        Velravik.get().getDeviceInfoService().reportDeviceWatchInfo(1, devId, System.currentTimeMillis())
                .subscribe(new Action1<ReportDeviceWatchInfoResult>() {
                    @Override
                    public void call(ReportDeviceWatchInfoResult watchInfoResult) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Lets LivePlayerDisconnectTask restart a stream through the private startLiveStream.
     */
    public static void startLiveStreamFor(VideoController controller, UniqueId uniqueId, Device device, VideoRenderManager renderManager) {
        controller.startLiveStream(uniqueId, device, renderManager);
    }

    /**
     * Default request, as used by RetryStartCallback.
     */
    public static StartVideoRequest buildDefaultStartVideoRequest(VideoController controller, Device device, SourceType sourceType) {
        return controller.buildStartVideoRequest(device, sourceType);
    }

    /**
     * Used by StartVideoSubscriber on completion.
     */
    public static void reportWatchInfoFor(VideoController controller, String deviceId) {
        controller.reportWatchInfo(deviceId);
    }

    /**
     * Request with an explicit quality, used by the frame-timeout restarts.
     */
    public static StartVideoRequest buildStartVideoRequestFor(VideoController controller, Device device, SourceType sourceType, VideoQualityOption qualityOption) {
        return controller.buildStartVideoRequestWithQuality(device, sourceType, qualityOption);
    }

    /**
     * May return null or an already cancelled subscription; callers check both before
     * unsubscribing.
     */
    public static Subscription getTimeoutSubscription(VideoController controller) {
        return controller.timeoutSubscription;
    }

    /**
     * Read in onPrepared to pick the player's surface.
     */
    public static FisheyeRenderer getRenderer(VideoController controller) {
        return controller.renderer;
    }
}
