/*
 * Error handler of RetryFrameTimeOutListener's restart chain; it runs on the main thread when
 * closeConn or the retried startVideo fails after the initial start had succeeded. It reads
 * everything from the StartVideoSubscriber behind the listener, so the pushed failure event
 * carries the first start command's time as its start. Reporting and teardown match
 * TimeoutErrorAction: code -30001, the log file path, and START_FAIL then IDLE, only while
 * StateMonitor still shows live video.
 */
package app.device.session;

import app.DeviceLogReportCache;
import app.device.listener.StreamState;
import app.report.type.EventCategory;
import app.report.type.EventLevel;
import app.report.type.LiveEventType;
import app.report.type.VideoEventType;
import app.stream.DevicePlayHelper;

import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.constant.Category;
import rx.functions.Action1;

/** Reports the timeout and stops the live video once all restarts after a frame timeout failed. */
class TimeoutErrorAction2 implements Action1<Throwable> {
    final RetryFrameTimeOutListener retryListener;

    public TimeoutErrorAction2(RetryFrameTimeOutListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void call(Throwable throwable) {
        // Alias for the subscriber that owns the controller, device, start time, render manager
        // and unique id used below.
        StartVideoSubscriber startVideoSubscriber = this.retryListener.subscriber;
        // Two timestamped entries and a separator line are appended to the shared log cache.
        VideoController.getDeviceLogCache(startVideoSubscriber.controller).setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo開啟視頻成功但是沒有數據過來，进行重试，重试都失败，上报超时  deviceId:  " + startVideoSubscriber.device.getDeviceId() + "\n");
        VideoController.getDeviceLogCache(startVideoSubscriber.controller).setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  onTimeout  Throwable  deviceId:  " + startVideoSubscriber.device.getDeviceId() + "\n");
        VideoController.getDeviceLogCache(startVideoSubscriber.controller).setDeviceCoverCachePut("%%%%%%\n");
        LogUtil.e("startVideo", "TimeOut !=null");
        LogUtil.e("setOnFrameTimeOutListener", "setOnFrameTimeOutListener !=null");
        String fileName = VideoController.getDeviceLogCache(startVideoSubscriber.controller).getLogFilePath(null);
        long EndTime = System.currentTimeMillis();
        // The throwable is ignored; a failed restart always reports -30001 and passes 2.
        VideoController.getDeviceLogCache(startVideoSubscriber.controller).onPushEvent(startVideoSubscriber.startTime, startVideoSubscriber.device.getDeviceId(), startVideoSubscriber.device.getUserId(), EndTime, EventLevel.EVENT_TYPE_EVENT, EventCategory.EVENT_TYPE_VIDEO, LiveEventType.EVENT_TYPE_WATCH, VideoEventType.EVENT_TYPE_LIVE_VIDEO, 2, "startVideo", null, -30001, "开启视频命令超时的事件", null, null);
        VideoController.getDeviceLogCache(startVideoSubscriber.controller).getPushUrl(startVideoSubscriber.startTime, EndTime, startVideoSubscriber.device.getDeviceId(), startVideoSubscriber.device.getUserId(), -30001, fileName, "超时");
        // Teardown is skipped if the live watch is no longer held, which leaves any earlier
        // stopLiveVideo cleanup as the final state.
        if (StateMonitor.getInstance().isPlayingLiveVideo(startVideoSubscriber.device.getDeviceId(), 1)) {
            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, startVideoSubscriber.device.getDeviceId(), 1);
            LogUtil.d("connection", "connection callback: devId = " + startVideoSubscriber.device.getDeviceId() + ";connStatus = startVideo erro");
            startVideoSubscriber.renderManager.stopRendering(true);
            DevicePlayHelper.getInstance().removeFrameListener(Category.LIVE_VIDEO, startVideoSubscriber.device.getDeviceId(), startVideoSubscriber.renderManager);
            // Emitted in this order so that listeners see the failure and then settle in IDLE.
            startVideoSubscriber.controller.mediaStateListener.onVideoStateChanged(startVideoSubscriber.uniqueId, StreamState.START_FAIL);
            startVideoSubscriber.controller.mediaStateListener.onVideoStateChanged(startVideoSubscriber.uniqueId, StreamState.IDLE);
        }
    }
}
