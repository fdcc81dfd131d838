/*
 * Declares a model that receives Wi-Fi configuration changes and can be cleared.
 */
package app.wifi.airlink;

import com.velravik.video.base.mvp.IBaseModel;

import device.info.WifiConfig;

public interface DeviceEventModel extends IBaseModel {
    void notifyChanged(WifiConfig wifiConfig);

    void clear();
}
