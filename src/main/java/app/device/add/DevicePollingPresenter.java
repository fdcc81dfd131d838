/*
 * Contract for polling a device's online state and running a timed progress count.
 */
package app.device.add;

import com.velravik.video.base.mvp.IBasePresenter;

public interface DevicePollingPresenter extends IBasePresenter{
    void stopPolling();

    void startPolling(String deviceId);

    void startProgress();

    void stopProgress();
}
