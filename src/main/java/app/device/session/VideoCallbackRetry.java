/*
 * Retry policy for video streams that keeps the base retry rules but stops retrying once the
 * device has no video callbacks left in the SDK dispatcher.
 */
package app.device.session;

import app.player.view.VideoRenderManager;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.rxhelper.RetryFunc;

public class VideoCallbackRetry extends RetryFunc {

    private final VideoRenderManager callback;
    private String devId;

    public VideoCallbackRetry(String devId, int retryCount, long period, boolean isJump, VideoRenderManager callback) {
        super(retryCount, period, isJump);
        this.callback = callback;
        this.devId = devId;
    }

    @Override
    public boolean needRetry() {
        int count = SdkManager.get().cbDispatcher().videoDispatcher().getCallbacksCount(devId);
        // A retry is allowed only while a render callback was supplied and at least one video
        // callback is still registered for devId. Only then does the base class count and period
        // decide.
        if (callback != null && SdkManager.get().cbDispatcher().videoDispatcher().getCallbacksCount(devId) > 0) {
            String message = "devId = " + devId + "; callbackcount = " + count;
            return super.needRetry();
        } else {
            return false;
        }
    }

    /**
     * Only the period is set; the retry count and jump flag keep whatever the base class's
     * no-argument constructor gives.
     */
    public VideoCallbackRetry(String devId, long period, VideoRenderManager callback) {
        setPeriod(period);
        this.callback = callback;
        this.devId = devId;
    }

}
