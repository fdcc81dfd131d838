/*
 * Implements the added-online lookup with the same single-ID platform query that the add-device
 * model uses, and emits only the first record of the result.
 */
package app.wifi.airlink;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;

import java.util.Arrays;
import rx.functions.Func1;
import rx.Observable;


public class AddedOnlineInfoModelImpl implements AddedOnlineInfoModel {
    @Override
    public Observable<DeviceAddedOnlineInfoV4> getAddedOnlineInfo(String deviceId) {
        return Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1, Arrays.asList(deviceId), 1, 65535)
                .map(new Func1<DeviceAddedOnlineResultV4, DeviceAddedOnlineInfoV4>() {
                    @Override
                    public DeviceAddedOnlineInfoV4 call(DeviceAddedOnlineResultV4
                                                                deviceAddedOnlineResultV4) {
                        // An empty result list makes get(0) throw, and map then delivers the
                        // exception to the subscriber as onError instead of an item.
                        return deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList().get(0);
                    }
                });
    }
}
