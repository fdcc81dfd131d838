/*
 * Subscriber for the startVideo command that startLiveVideoAsync sends when no stream was reused;
 * this is where that path splits into success and failure. All three callbacks cancel the
 * controller's pending timeout subscription. Success writes a log entry, pushes a success event
 * and installs RetryFrameTimeOutListener, so that later stalls restart the video; completion
 * reports watch info. Failure pushes a failure event and, while StateMonitor still shows live
 * video, stops rendering and reports START_FAIL and then IDLE.
 */
package app.device.session;

import app.DeviceLogReportCache;
import app.device.listener.StreamState;
import app.player.view.VideoRenderManager;
import app.report.type.EventCategory;
import app.report.type.EventLevel;
import app.report.type.LiveEventType;
import app.report.type.VideoEventType;
import app.stream.DevicePlayHelper;

import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.constant.Category;
import rx.Subscriber;

/** Handles the result of the start video command of a new live stream and reports it. */
class StartVideoSubscriber extends Subscriber {
    final VideoController controller;
    final Device device;
    /**
     * Time the command was sent; each pushed event pairs it with the time its callback ran.
     */
    final long startTime;
    final VideoRenderManager renderManager;
    final UniqueId uniqueId;
    /**
     * Kept so that RetryFrameTimeOutListener's restarts reuse the quality chosen for the first
     * start.
     */
    final VideoController.VideoQualityOption qualityOption;

    public StartVideoSubscriber(VideoController controller, Device device, long startTime, VideoRenderManager renderManager, UniqueId uniqueId, VideoController.VideoQualityOption qualityOption) {
        this.controller = controller;
        this.device = device;
        this.startTime = startTime;
        this.renderManager = renderManager;
        this.uniqueId = uniqueId;
        this.qualityOption = qualityOption;
    }

    @Override
    public void onCompleted() {
        // Runs after onNext has already armed the frame timeout, since completion follows the
        // item.
        VideoController.reportWatchInfoFor(controller, device.getDeviceId());
        // The same null and isUnsubscribed check appears in each callback, so whichever callback
        // runs first cancels the subscription and the later ones skip it.
        if (VideoController.getTimeoutSubscription(controller) != null && !VideoController.getTimeoutSubscription(controller).isUnsubscribed()) {
            VideoController.getTimeoutSubscription(controller).unsubscribe();
        }
    }

    @Override
    public void onError(final Throwable e) {
        if (VideoController.getTimeoutSubscription(controller) != null && !VideoController.getTimeoutSubscription(controller).isUnsubscribed()) {
            VideoController.getTimeoutSubscription(controller).unsubscribe();
        }
        LogUtil.e("startVideo", "onError !=null");
        VideoController.getDeviceLogCache(controller).setDeviceCoverCachePut("開啟視頻命令失敗  deviceId:  " + device.getDeviceId() + "\n");
        VideoController.getDeviceLogCache(controller).setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  onError  deviceId:  " + device.getDeviceId() + "\n");
        VideoController.getDeviceLogCache(controller).setDeviceCoverCachePut("$$$$$$\n");
        String fileName = VideoController.getDeviceLogCache(controller).getLogFilePath(null);
        long EndTime = System.currentTimeMillis();
        // -40001 is reported unless the error is a BaseCmdResponse, in which case its own code is
        // used instead.
        int errorCode = -40001;
        if (e instanceof BaseCmdResponse)
            errorCode = ((BaseCmdResponse) e).getCode();
        // Failure pushes pass 2 with the error code; the success push in onNext passes 1 with code
        // 0.
        VideoController.getDeviceLogCache(controller).onPushEvent(startTime, device.getDeviceId(), device.getUserId(), EndTime, EventLevel.EVENT_TYPE_EVENT, EventCategory.EVENT_TYPE_VIDEO, LiveEventType.EVENT_TYPE_WATCH, VideoEventType.EVENT_TYPE_LIVE_VIDEO, 2, "startVideo", null, errorCode, "开启视频命令失败", null, null);
        // The log file path fetched above goes along with the failure upload, using the same start
        // and end times.
        VideoController.getDeviceLogCache(controller).getPushUrl(startTime, EndTime, device.getDeviceId(), device.getUserId(), errorCode, fileName, "失败");
        // Teardown runs only while the live watch is still held; if a stop has already released
        // it, only the report is sent.
        if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
            LogUtil.d("connection", "connection callback: devId = " + device.getDeviceId() + ";connStatus = startVideo erro");
            renderManager.stopRendering(true);
            DevicePlayHelper.getInstance().removeFrameListener(Category.LIVE_VIDEO, device.getDeviceId(), renderManager);
            // START_FAIL is followed at once by IDLE, so listeners end in the idle state.
            controller.mediaStateListener.onVideoStateChanged(uniqueId, StreamState.START_FAIL);
            controller.mediaStateListener.onVideoStateChanged(uniqueId, StreamState.IDLE);
        }


    }

    @Override
    public void onNext(Object o) {
        if (VideoController.getTimeoutSubscription(controller) != null && !VideoController.getTimeoutSubscription(controller).isUnsubscribed()) {
            VideoController.getTimeoutSubscription(controller).unsubscribe();
        }
        VideoController.getDeviceLogCache(controller).setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  onNext     deviceId:  " + device.getDeviceId() + "\n");
        VideoController.getDeviceLogCache(controller).setDeviceCoverCachePut("######\n");
        LogUtil.e("startVideo", "onNext !=null");
        long EndTime = System.currentTimeMillis();
        VideoController.getDeviceLogCache(controller).onPushEvent(startTime, device.getDeviceId(), device.getUserId(), EndTime, EventLevel.EVENT_TYPE_EVENT, EventCategory.EVENT_TYPE_VIDEO, LiveEventType.EVENT_TYPE_WATCH, VideoEventType.EVENT_TYPE_LIVE_VIDEO, 1, "startVideo", null, 0, "开启视频命令成功", null, null);
        // The new listener holds this subscriber, so restarts reuse its device, quality option,
        // render manager and start time.
        renderManager.setOnFrameTimeOutListener(new RetryFrameTimeOutListener(this));
        // Armed only after the listener is set, so the first timeout reaches
        // RetryFrameTimeOutListener.
        renderManager.startFrameTimeout();
    }
}
