/*
 * Implements the add-device model by handing both calls to the Velravik platform services and
 * returning their Observables. It keeps no state between calls.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.utils.MetaDataUtil;
import com.veldavio.microshare.MicroShareApplication;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;

public class AddDeviceModelImpl implements AddDeviceModel{

    @Override
    public Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId) {
        // Sends a one-element id list and maps the result to the first entry of the returned list.
        // If the platform returns no entries, get(0) throws, and the Observable emits an error
        // instead of a value.
        return Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1, Arrays.asList(deviceId), 1, 0xffff)
                .map(new Func1<DeviceAddedOnlineResultV4, DeviceAddedOnlineInfoV4>() {
                    @Override
                    public DeviceAddedOnlineInfoV4 call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4) {
                        return deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList().get(0);
                    }
                });
    }

    @Override
    public Observable<AddDeviceResult> addDevice(String deviceId, String verifyCode) {
        // The core code is read from the application's metadata on every call. The separator
        // string and the no-subscription type are passed as fixed values.
        return Velravik.get().getPlatformDeviceService().addDevice(1, deviceId, verifyCode,
                MetaDataUtil.getCoreCode(MicroShareApplication.get()), "," ,SubscripType.NOT_SUPPORT_SUBSCRIPTION );
    }
}
