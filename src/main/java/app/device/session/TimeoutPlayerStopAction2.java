/*
 * Completion handler of RetryFrameTimeOutListener's restart chain: after the close and restart
 * complete, it extends the frame timeout on the StartVideoSubscriber's render manager.
 */
package app.device.session;

import com.velravik.sdk.utils.LogUtil;
import rx.functions.Action0;

class TimeoutPlayerStopAction2 implements Action0 {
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
