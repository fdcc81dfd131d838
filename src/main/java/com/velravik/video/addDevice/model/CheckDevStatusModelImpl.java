/*
 * Looks up whether one device is added and online by wrapping the platform's added-online query
 * for a single id. It makes the same call, with the same arguments and mapping, as
 * checkDeviceState in AddDeviceModelImpl.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;

public class CheckDevStatusModelImpl implements ICheckDevStatusModel {
    @Override
    public Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId) {
        return Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1, Arrays.asList(deviceId), 1, 0xffff)
                .map(new Func1<DeviceAddedOnlineResultV4, DeviceAddedOnlineInfoV4>() {
                    @Override
                    public DeviceAddedOnlineInfoV4 call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4) {
                        // Only the first entry is used because the request names one id. An empty
                        // list makes get(0) throw, and subscribers receive that as onError.
                        return deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList().get(0);
                    }
                });
    }
}
