package app.wifi.airlink;

import com.velravik.video.base.mvp.IBaseModel;

import device.info.WifiConfig;

public interface DeviceQueryModel extends IBaseModel {
    s.c<String> getCurrentDeviceId();

    s.c<WifiConfig> getSelectedDevice();

    /**
     * Looks up a WifiConfig by device id.
     */
    s.c<WifiConfig> queryDevice(String deviceId);
}
