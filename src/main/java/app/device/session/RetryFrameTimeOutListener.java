/*
 * StartVideoSubscriber.onNext sets this as the render manager's frame-timeout listener once
 * startVideo has succeeded. Each timeout writes a log entry, closes the connection and, through
 * RestartVideoFunc2, starts the video again. Results come back on the main thread to
 * NoOpObjectAction2, TimeoutErrorAction2 or TimeoutPlayerStopAction2.
 */
package app.device.session;

import app.DeviceLogReportCache;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import rx.android.schedulers.AndroidSchedulers;

/** On a frame timeout after a successful start, reconnects and starts the video again. */
class RetryFrameTimeOutListener implements OnFrameTimeOutListener {
    final StartVideoSubscriber subscriber;

    public RetryFrameTimeOutListener(StartVideoSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onFrameTimeOut() {
        LogUtil.d("onFrameTimeOut", "onFrameTimeOut startVideo");
        VideoController.getDeviceLogCache(subscriber.controller).setDeviceCoverCachePut(DeviceLogReportCache.getCurrentTime() + " : VideoController : VideoController startDanaIPCPlayer   startVideo開啟視頻成功但是沒有數據過來，进行重试   deviceId:  " + this.subscriber.device.getDeviceId() + "\n");
        VideoController.getDeviceLogCache(subscriber.controller).setDeviceCoverCachePut("******\n");
        // Nothing here counts timeouts, so every further stall repeats the close and restart for
        // as long as this listener stays set.
        subscriber.controller.getCommand().closeConn(DeviceSdkHelper.buildDefaultInfo(subscriber.device))
                .flatMap(new RestartVideoFunc2(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoOpObjectAction2(this), new TimeoutErrorAction2(this), new TimeoutPlayerStopAction2(this));
    }
}
