package app.presenter;

import com.veldavio.microshare.module.device.model.DeviceService;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import java.util.List;

import app.device.message.callback.DeviceFirmwareView;
import app.mvp.presenter.BasePresenter;

/**
 * Presenter for device firmware actions; the public methods currently do nothing when called.
 */
public class DevicePresenter extends BasePresenter<DeviceFirmwareView> {
    private DeviceService deviceService;
    /**
     * Starts true and is not changed by any method in this class.
     */
    private boolean ready = true;

    public DevicePresenter(DeviceFirmwareView view) {
        attachView(view);
        deviceService = new DeviceService();
    }

    public void addLocalDevice(final LocalDevice device, boolean sure, String verMd5) {

    }

    /** Binds the device of a scanned add-device code (key) to the account. */
    public void addDevice(String deviceKey, String accessToken) {

    }

    public void removeDevice(String id) {

    }

    public void setDeviceAlias(String id, String alias) {

    }

    public void setDevicePassword(String id, String password) {

    }

    public void setDeviceIcon(String id, String deviceIcon) {


    }

    public void setDeviceOrder(List<Integer> orders, String tag) {

    }

}
