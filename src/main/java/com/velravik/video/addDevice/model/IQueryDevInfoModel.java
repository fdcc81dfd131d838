/*
 * Declares lookups that fill DeviceInfoEntity objects with platform status and base information,
 * either for a whole list of devices or for one device.
 */
package com.velravik.video.addDevice.model;

import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface IQueryDevInfoModel extends IBaseModel {
    Observable<List<DeviceInfoEntity>> obtainDeviceInfos(List<DeviceInfoEntity> list);

    Observable<DeviceInfoEntity> obtainDeviceInfo(DeviceInfoEntity deviceInfoEntity);
}
