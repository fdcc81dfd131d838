/*
 * Declares the single-device status lookup, which emits the platform's added-and-online record for
 * the given id as an Observable.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface ICheckDevStatusModel extends IBaseModel {
    Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId);
}
