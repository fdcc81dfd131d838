package app.wifi.airlink;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.video.base.mvp.IBaseModel;

public interface AddDeviceModel extends IBaseModel {
    /**
     * Returns a stream of the platform's add result; the name does not match the addDevice method
     * in DeviceAddModel.
     */
    s.c<AddDeviceResult> addDevice2(String deviceId, String deviceName);

    s.c<DeviceAddedOnlineInfoV4> getAddedOnlineInfo(String deviceId);
}
