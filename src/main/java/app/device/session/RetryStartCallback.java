/*
 * startLiveVideo passes this into configureChannels as the subscriber of setChan or setChanAdv.
 * When that command emits, it sends startVideo with the default request for its source type and
 * hands the result to StartRetryCallback, which reports STARTED.
 */
package app.device.session;

import com.velravik.sdk.platform.entity.device.Device;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Starts the video once the channel selection has been accepted by the device. */
class RetryStartCallback extends DeviceSdkHelper.ResponseSubscriber {
    final VideoController controller;
    final Device device;
    final SourceType sourceType;
    final UniqueId uniqueId;

    public RetryStartCallback(VideoController controller, Device device, SourceType sourceType, UniqueId uniqueId) {
        this.controller = controller;
        this.device = device;
        this.sourceType = sourceType;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onNext(Object o) {
        // This startVideo carries no retryWhen, unlike the restart and async start paths.
        controller.getCommand()
                .startVideo(DeviceSdkHelper.buildDefaultInfo(device),
                        VideoController.buildDefaultStartVideoRequest(controller,device, sourceType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StartRetryCallback(this));
    }
}
