/*
 * Declares sources of Wi-Fi details: a cached entry keyed by device id, the phone's current
 * network, and the current SSID on its own.
 */
package com.velravik.video.addDevice.model;

import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface IWifiInfoModel extends IBaseModel {
    Observable<WifiInfoEntity> obtainWifiInfoFromCache(String deviceId);

    Observable<WifiInfoEntity> obtainWifiInfoFromPhone();

    Observable<String> obtainCurrentSsid();
}
