/*
 * Error handler of LiveFrameTimeOutListener's restart chain; it runs on the main thread when
 * closeConn or the retried startVideo fails. It writes log entries and pushes a failed watch event
 * with code -30001, the listener's start time and the current time. It also uploads the log file
 * path. If StateMonitor still shows live video, it releases the watch, stops rendering, removes
 * the frame listener and reports START_FAIL and then IDLE.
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

/** Reports the timeout and stops the live video once the restart after a frame timeout failed. */
class TimeoutErrorAction implements Action1<Throwable>{
    final LiveFrameTimeOutListener listener;

    public TimeoutErrorAction(LiveFrameTimeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        // Two timestamped entries and a separator line are appended to the shared log cache.
        VideoController.getDeviceLogCache(listener.controller).setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  isReplay  开启成功但是没有视频数据来 deviceId:  " + listener.device.getDeviceId() + "\n");
        VideoController.getDeviceLogCache(listener.controller).setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo  isReplay  onTimeout  Throwable  deviceId:  " + listener.device.getDeviceId() + "\n");
        VideoController.getDeviceLogCache(listener.controller).setDeviceCoverCachePut("%%%%%%\n");
        LogUtil.e("startVideo", "TimeOut !=null");
        LogUtil.e("setOnFrameTimeOutListener", "setOnFrameTimeOutListener !=null");
        // The path is passed to getPushUrl with the same start and end times as the pushed event.
        String fileName = VideoController.getDeviceLogCache(listener.controller).getLogFilePath(null);
        long EndTime = System.currentTimeMillis();
        // The throwable is not inspected: every failure here is reported as -30001, whereas
        // StartVideoSubscriber uses a command error's own code.
        VideoController.getDeviceLogCache(listener.controller).onPushEvent(listener.startTime, listener.device.getDeviceId(), listener.device.getUserId(), EndTime, EventLevel.EVENT_TYPE_EVENT, EventCategory.EVENT_TYPE_VIDEO, LiveEventType.EVENT_TYPE_WATCH, VideoEventType.EVENT_TYPE_LIVE_VIDEO, 2, "startVideo", null, -30001, "开启视频命令超时的事件", null, null);
        VideoController.getDeviceLogCache(listener.controller).getPushUrl(listener.startTime, EndTime, listener.device.getDeviceId(), listener.device.getUserId(), -30001, fileName, "超时");
        // Skipped when the live watch has already been released, for example by stopLiveVideo, so
        // a stopped stream is not torn down a second time.
        if (StateMonitor.getInstance().isPlayingLiveVideo(listener.device.getDeviceId(), 1)) {
            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, listener.device.getDeviceId(), 1);
            LogUtil.d("connection", "connection callback: devId = " + listener.device.getDeviceId() + ";connStatus = startVideo erro");
            listener.renderManager.stopRendering(true);
            DevicePlayHelper.getInstance().removeFrameListener(Category.LIVE_VIDEO, listener.device.getDeviceId(), listener.renderManager);
            listener.controller.mediaStateListener.onVideoStateChanged(listener.uniqueId, StreamState.START_FAIL);
            listener.controller.mediaStateListener.onVideoStateChanged(listener.uniqueId, StreamState.IDLE);
        }
    }
}
