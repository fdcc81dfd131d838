/*
 * Declares the two platform calls used when adding a device, each delivered as an RxJava
 * Observable: a status lookup for one device id, and the add request that carries the id and a
 * verify code.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface AddDeviceModel extends IBaseModel {
    Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId);

    Observable<AddDeviceResult> addDevice(String deviceId, String verifyCode);
}
