/*
 * Used by LiveFrameTimeOutListener as the flatMap step after closeConn: once the close responds,
 * it sends startVideo with the listener's quality option.
 */
package app.device.session;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.utils.LogUtil;
import rx.functions.Func1;
import rx.Observable;

/** Starts the video again after the connection has been closed. */
class RestartVideoFunc implements Func1<BaseCmdResponse, Observable<StartVideoResponse>> {
    final LiveFrameTimeOutListener listener;

    public RestartVideoFunc(LiveFrameTimeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public Observable<StartVideoResponse> call(BaseCmdResponse baseCmdResponse) {
        LogUtil.d("onFrameTimeOut", "closeConn");
        // retryWhen wraps only startVideo, so a retry sends the start again without closing the
        // connection again; the close response itself is not inspected.
        return listener.controller.getCommand().startVideo(DeviceSdkHelper.buildDefaultInfo(listener.device), VideoController.buildStartVideoRequestFor(listener.controller, listener.device, SourceType.Device, listener.qualityOption))
                .retryWhen(new VideoCallbackRetry(listener.device.getDeviceId(), 2, 500, true, listener.renderManager));
    }
}
