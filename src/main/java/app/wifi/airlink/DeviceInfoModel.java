/*
 * Declares RxJava lookups that take one DeviceInfo or a list of them and emit DeviceInfo results
 * for them.
 */
package app.wifi.airlink;

import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import device.info.DeviceInfo;
import rx.Observable;

public interface DeviceInfoModel extends IBaseModel {
    Observable<DeviceInfo> getDeviceInfo(DeviceInfo deviceInfo);

    Observable<List<DeviceInfo>> getDeviceInfoList(List<DeviceInfo> deviceInfoList);
}
