package app.wifi.airlink;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.video.base.mvp.IBaseModel;

public interface AddedOnlineInfoModel extends IBaseModel {
    /**
     * Emits the online and added state for one device id.
     */
    s.c<DeviceAddedOnlineInfoV4> getAddedOnlineInfo(String deviceId);
}
