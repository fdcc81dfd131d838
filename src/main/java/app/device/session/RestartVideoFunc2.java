/*
 * Same restart step as RestartVideoFunc, but for RetryFrameTimeOutListener. After closeConn
 * responds, it sends startVideo again, using the device, quality option and render manager held by
 * the StartVideoSubscriber behind the listener.
 */
package app.device.session;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.utils.LogUtil;
import rx.functions.Func1;
import rx.Observable;

/** Starts the video again after the connection has been closed. */
class RestartVideoFunc2 implements Func1<BaseCmdResponse, Observable<StartVideoResponse>> {
    final RetryFrameTimeOutListener retryListener;

    public RestartVideoFunc2(RetryFrameTimeOutListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public Observable<StartVideoResponse> call(BaseCmdResponse baseCmdResponse) {
        LogUtil.d("onFrameTimeOut", "closeConn");
        VideoController controller = retryListener.subscriber.controller;
        // Only the startVideo observable carries the retry, so closeConn is not repeated when
        // VideoCallbackRetry resubscribes.
        return controller.getCommand().startVideo(DeviceSdkHelper.buildDefaultInfo(retryListener.subscriber.device),
                VideoController.buildStartVideoRequestFor(controller, this.retryListener.subscriber.device, SourceType.Device, this.retryListener.subscriber.qualityOption))
                .retryWhen(new VideoCallbackRetry(this.retryListener.subscriber.device.getDeviceId(), 2, 500, true, this.retryListener.subscriber.renderManager));
    }
}
