/*
 * Handles a frame timeout on a live stream that startLiveVideoAsync reused instead of starting
 * with a command. On a timeout it closes the device connection, and then RestartVideoFunc sends
 * startVideo again. Results arrive on the main thread at three actions: one ignores each result,
 * one reports and tears down on error, and one extends the frame timeout on completion.
 */
package app.device.session;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;

import app.player.view.VideoRenderManager;
import rx.android.schedulers.AndroidSchedulers;

/** On a frame timeout of a reused stream, reconnects and starts the video again. */
class LiveFrameTimeOutListener implements OnFrameTimeOutListener {
    final VideoController controller;
    final Device device;
    final VideoController.VideoQualityOption qualityOption;
    final VideoRenderManager renderManager;
    /**
     * Taken when the reused stream was set up; TimeoutErrorAction passes it as the start time of
     * the failed watch report.
     */
    final long startTime;
    final UniqueId uniqueId;

    public LiveFrameTimeOutListener(VideoController controller, Device device, VideoController.VideoQualityOption qualityOption, VideoRenderManager renderManager, long startTime, UniqueId uniqueId) {
        this.controller = controller;
        this.device = device;
        this.qualityOption = qualityOption;
        this.renderManager = renderManager;
        this.startTime = startTime;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onFrameTimeOut() {
        LogUtil.d("onFrameTimeOut", "onFrameTimeOut startVideo");
        controller.getCommand().closeConn(DeviceSdkHelper.buildDefaultInfo(device))
                .flatMap(new RestartVideoFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoOpObjectAction(this), new TimeoutErrorAction(this), new TimeoutPlayerStopAction(this));
    }
}
