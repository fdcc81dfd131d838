/*
 * Declares one RxJava model call that sends a device ID and name and emits the platform's add
 * result.
 */
package app.wifi.airlink;

import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.video.base.mvp.IBaseModel;
import rx.Observable;

public interface DeviceAddModel extends IBaseModel {
    Observable<AddDeviceResult> addDevice(String deviceId, String deviceName);

}
