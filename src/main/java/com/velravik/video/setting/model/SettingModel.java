/*
 * Declares the settings screen's data sources as Rx observables: firmware upgrade info, the device
 * entity and its base info, each looked up by a single device id.
 */
package com.velravik.video.setting.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import app.upgrade.model.UpgradeInfo;

import rx.Observable;

public interface SettingModel extends IBaseModel {


    /**
     * 获取设备固件信息
     */
    Observable<List<UpgradeInfo>> getDeviceFirmwaveVersion(String mDeviceId);

    /**
     * 获取设备
     */
    Observable<Device> getDevice(String mDeviceId);


    /**
     * 获取设备信息
     */
    Observable<DeviceBaseInfo> getDeviceBaseInfo(String mDeviceId);
}
