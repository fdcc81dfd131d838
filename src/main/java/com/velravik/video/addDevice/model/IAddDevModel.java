/*
 * Declares the add-device request on its own: it takes the device id and verify code and emits the
 * platform's result as an Observable.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface IAddDevModel extends IBaseModel {
    Observable<AddDeviceResult> addDevice(String deviceId, String verifyCode);
}
