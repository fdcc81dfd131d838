/*
 * Implements the add-device model by passing each call to a platform SDK service taken from the
 * SDK singleton. The added-online call narrows the list the platform returns down to its first
 * record.
 */
package app.wifi.airlink;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.utils.MetaDataUtil;
import com.veldavio.microshare.MicroShareApplication;

import java.util.Arrays;
import rx.functions.Func1;
import rx.Observable;


public class AddDeviceModelImpl implements AddDeviceModel {

    @Override
    public Observable<AddDeviceResult> addDevice(final String deviceId, String deviceName) {
        // The literal 1, the comma string and the no-subscription constant are passed through
        // unchanged. The core code is read from application metadata through the application
        // context.
        return Velravik.get().getPlatformDeviceService().addDevice(1, deviceId, deviceName, MetaDataUtil
                .getCoreCode(MicroShareApplication.get()), ",", SubscripType.NOT_SUPPORT_SUBSCRIPTION);


    }

    @Override
    public Observable<DeviceAddedOnlineInfoV4> getAddedOnlineInfo(String deviceId) {
        return Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1, Arrays.asList(deviceId), 1, 65535)
                .map(new Func1<DeviceAddedOnlineResultV4, DeviceAddedOnlineInfoV4>() {
                    @Override
                    public DeviceAddedOnlineInfoV4 call(DeviceAddedOnlineResultV4
                                                                deviceAddedOnlineResultV4) {
                        // Only the first record is emitted. An empty list makes get(0) throw
                        // IndexOutOfBoundsException, and map delivers that to the subscriber as
                        // onError.
                        return deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList().get(0);
                    }
                });
    }
}
