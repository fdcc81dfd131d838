/*
 * Supplies settings data for one device id. Firmware upgrade info comes through RomCheckStrategy,
 * the device comes from the in-memory AppState holder list, and base info comes from the platform
 * device-info service. Each remote call wraps the id in a one-element list. The device lookup
 * emits at once without any network call.
 */
package com.velravik.video.setting.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.veldavio.microshare.MicroShareApplication;

import java.util.ArrayList;
import java.util.List;

import app.upgrade.model.UpgradeInfo;
import app.firmware.check.RomCheckStrategy;
import app.firmware.upgrade.util.DeviceTypeCheck;
import app.camera.DeviceHolder;
import app.camera.AppState;

import rx.Observable;
import rx.functions.Func1;

public class SettingModelImpl implements SettingModel {

    @Override
    public Observable<List<UpgradeInfo>> getDeviceFirmwaveVersion(String mDeviceId) {
        // RomCheckStrategy takes a list of ids, along with the current account name and the device
        // type derived from this id.
        List<String> deviceIds=new ArrayList<>();
        deviceIds.add(mDeviceId);
        return RomCheckStrategy.checkRomByType(MicroShareApplication.get(),
                UserCache.getCache().getUser().getAccountName(), deviceIds,
                DeviceTypeCheck.getDeviceType(mDeviceId));
    }

    @Override
    public Observable<Device> getDevice(String mDeviceId) {
        // Stays null when the holder list is null or no holder matches, so the observable emits
        // null; loadInfos then falls back to DeviceCache.
        Device device = null;
        if (AppState.deviceHolders != null) {
            // The loop does not stop at a match, so with duplicate ids the last matching holder
            // wins.
            for (int i = 0; i < AppState.deviceHolders.size(); i++) {
                DeviceHolder deviceHolder = AppState.deviceHolders.get(i);
                if (deviceHolder.getDnDevice() != null
                        && deviceHolder.getDnDevice().getDeviceId().equals(mDeviceId)) {
                    device = deviceHolder.getDnDevice();
                }
            }
        }
        return Observable.just(device);
    }

    @Override
    public Observable<DeviceBaseInfo> getDeviceBaseInfo(String mDeviceId) {
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(mDeviceId);
        return Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(729, deviceIds).flatMap(new Func1<DeviceBaseInfoResultV4, Observable< DeviceBaseInfo>>() {
            @Override
            public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                List<DeviceBaseInfo> deviceBaseInfoList = deviceBaseInfoResultV4.getDeviceBaseInfoList();
                // Only the first entry is used; a null or empty list becomes an error rather than
                // an empty stream.
                if (deviceBaseInfoList!=null&&!deviceBaseInfoList.isEmpty()) {
                    return Observable.just(deviceBaseInfoList.get(0));
                }
                return Observable.error(new Throwable("get device base info fail"));

            }
        });

    }
}
