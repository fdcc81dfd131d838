package app.device.session;

import com.velravik.sdk.utils.LogUtil;

/**
 * On a successful restart, push back the frame timeout.
 */
class TimeoutPlayerStopAction2 implements s.n.a {
    final RetryFrameTimeOutListener retryListener;

    public TimeoutPlayerStopAction2(RetryFrameTimeOutListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void call() {
        LogUtil.d("onFrameTimeOut", "startOnPlayerTimeOut");
        retryListener.subscriber.renderManager.extendFrameTimeout();
    }
}
