/*
 * Declares one RxJava model call that fetches the added-online record for a single device ID.
 */
package app.wifi.airlink;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.video.base.mvp.IBaseModel;
import rx.Observable;

public interface AddedOnlineInfoModel extends IBaseModel {
    Observable<DeviceAddedOnlineInfoV4> getAddedOnlineInfo(String deviceId);
}
