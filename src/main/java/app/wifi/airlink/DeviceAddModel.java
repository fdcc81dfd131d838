package app.wifi.airlink;

import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.video.base.mvp.IBaseModel;
import rx.Observable;

public interface DeviceAddModel extends IBaseModel {
    /**
     * The name differs from addDevice2 in AddDeviceModel.
     */
    Observable<AddDeviceResult> addDevice(String deviceId, String deviceName);

}
