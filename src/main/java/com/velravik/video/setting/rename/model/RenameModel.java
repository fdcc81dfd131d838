/*
 * Supplies a device by id as an Rx observable.
 */
package com.velravik.video.setting.rename.model;

import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface RenameModel {
    Observable<Device> getDevice(String deviceId);
}
