/*
 * Declares two RxJava model calls: one sends a device ID and name to the platform's add operation,
 * and one fetches the added-online record for a single device ID.
 */
package app.wifi.airlink;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.video.base.mvp.IBaseModel;
import rx.Observable;

public interface AddDeviceModel extends IBaseModel {
    /**
     * Returns a stream of the platform's add result.
     */
    Observable<AddDeviceResult> addDevice(String deviceId, String deviceName);

    Observable<DeviceAddedOnlineInfoV4> getAddedOnlineInfo(String deviceId);
}
