package app.presenter;

import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.veldavio.microshare.module.device.model.DeviceService;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import java.util.List;

import app.device.message.callback.DeviceFirmwareView;
import app.mvp.presenter.BasePresenter;
import app.wifi.airlink.AddDeviceModelImpl;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Presenter for device firmware actions; only addDevice sends a request, the other public methods
 * do nothing when called.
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

    /**
     * Binds the device of a scanned add-device code (key) to the logged-in platform account, named
     * "Camera" as the other add paths without a typed name do; the result goes to onRemoveResult.
     */
    public void addDevice(String deviceKey, String accessToken) {
        new AddDeviceModelImpl().addDevice(deviceKey, "Camera")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddDeviceResult>() {
                    @Override
                    public void call(AddDeviceResult addDeviceResult) {
                        if (view != null) {
                            view.onRemoveResult(true, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.onRemoveResult(false, throwable instanceof PlatformApiError
                                    ? String.valueOf(((PlatformApiError) throwable).getPlatformErrorCode()) : null);
                        }
                    }
                });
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
