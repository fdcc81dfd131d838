package app.wifi.airlink;

import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.video.base.mvp.IBaseModel;

public interface DeviceAddModel extends IBaseModel {
    /**
     * The name differs from addDevice2 in AddDeviceModel.
     */
    s.c<AddDeviceResult> addDevice(String deviceId, String deviceName);

}
