package app.device.session;

import com.velravik.sdk.utils.LogUtil;

/**
 * Restart succeeded; push back the frame timeout so the new stream has time to deliver frames.
 */
class TimeoutPlayerStopAction implements s.n.a {
    final LiveFrameTimeOutListener listener;

    public TimeoutPlayerStopAction(LiveFrameTimeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void call() {
        LogUtil.d("onFrameTimeOut", "startOnPlayerTimeOut");
        listener.renderManager.extendFrameTimeout();
    }
}
