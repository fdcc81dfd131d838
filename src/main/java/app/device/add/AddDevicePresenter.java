package app.device.add;

import com.velravik.video.base.mvp.IBasePresenter;

/**
 * Presenter for adding a device and querying its state.
 */
public interface AddDevicePresenter  extends IBasePresenter {
    void addDevice(String deviceId, String pwd);

    void queryDevice(String deviceId);
}
