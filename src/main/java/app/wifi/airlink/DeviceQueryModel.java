/*
 * Declares RxJava model queries for the current device ID, the selected device's Wi-Fi config, and
 * the Wi-Fi config of a given device ID.
 */
package app.wifi.airlink;

import com.velravik.video.base.mvp.IBaseModel;

import device.info.WifiConfig;
import rx.Observable;

public interface DeviceQueryModel extends IBaseModel {
    Observable<String> getCurrentDeviceId();

    Observable<WifiConfig> getSelectedDevice();

    Observable<WifiConfig> queryDevice(String deviceId);
}
