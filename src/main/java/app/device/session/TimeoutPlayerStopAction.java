/*
 * Completion handler of LiveFrameTimeOutListener's restart chain: once closeConn and the restarted
 * startVideo complete, it extends the render manager's frame timeout.
 */
package app.device.session;

import com.velravik.sdk.utils.LogUtil;
import rx.functions.Action0;

class TimeoutPlayerStopAction implements Action0 {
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
