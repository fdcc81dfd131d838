package app.wifi.airlink;

import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import device.info.DeviceInfo;

public interface DeviceInfoModel extends IBaseModel {
    /**
     * The argument is used only for its device id, and a new DeviceInfo is emitted.
     */
    s.c<DeviceInfo> getDeviceInfo(DeviceInfo deviceInfo);

    s.c<List<DeviceInfo>> getDeviceInfoList(List<DeviceInfo> deviceInfoList);
}
