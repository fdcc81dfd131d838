/*
 * Reads the device from the shared DeviceCache and emits it at once; an unknown id emits whatever
 * the cache returns.
 */
package com.velravik.video.setting.rename.model;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class RenameModelImpl implements RenameModel {

    public RenameModelImpl() {

    }

    @Override
    public Observable<Device> getDevice(String deviceId) {
        return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
    }
}
