/*
 * Fills DeviceInfo objects from two platform queries run side by side: an added-online query and a
 * base-info query. Each public method pulls the device IDs out on the computation scheduler, zips
 * the two query results, and passes them to buildDeviceInfos. That method creates new DeviceInfo
 * objects keyed by ID and merges fields from each result into them. Only the device ID is read
 * from the caller's objects, so any other fields on the inputs are not carried into the emitted
 * objects.
 */
package app.wifi.airlink;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.info.DeviceInfo;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.Observable;
import rx.schedulers.Schedulers;

public class DeviceInfoModelImpl implements DeviceInfoModel {

    private static final String TAG = "i";  //输出日志的TAG

    @Override
    public Observable<DeviceInfo> getDeviceInfo(final DeviceInfo deviceInfo) {
        // The work is moved onto the scheduler given to subscribeOn before the two platform queries start.
        return Observable.just(deviceInfo)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<DeviceInfo, List<String>>() {
                    @Override
                    public List<String> call(DeviceInfo deviceInfo) {
                        // Wraps the single ID in a list so the same list-based queries and builder
                        // used for many devices also serve this call.
                        List<String> deviceIds = new ArrayList<>();
                        deviceIds.add(deviceInfo.getDeviceId());
                        return deviceIds;
                    }
                })
                .flatMap(new Func1<List<String>, Observable<DeviceInfo>>() {
                    @Override
                    public Observable<DeviceInfo> call(final List<String> deviceIds) {
                        // zip combines the added-online result with the base-info result, so both
                        // queries must emit before a DeviceInfo is built.
                        return Observable.zip(
                                Velravik.get().getPlatformDeviceInfoService()
                                        .getDeviceAddedOnline(1, deviceIds, 1, 65535),
                                Velravik.get().getPlatformDeviceInfoService()
                                        .getDeviceBaseInfo(1, deviceIds),
                                new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, DeviceInfo>() {
                                    @Override
                                    public DeviceInfo call(DeviceAddedOnlineResultV4
                                                                   deviceAddedOnlineResultV4, DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                        // With one ID the map holds exactly one entry, so get(0)
                                        // is always that device, even when neither query returned
                                        // data for it. In that case its other fields stay null.
                                        return buildDeviceInfos(deviceIds,
                                                deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(),
                                                deviceBaseInfoResultV4.getDeviceBaseInfoList()).get(0);
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<List<DeviceInfo>> getDeviceInfoList(final List<DeviceInfo> deviceInfoList) {
        return Observable.just(deviceInfoList)
                .subscribeOn(Schedulers.computation())
                .map(new Func1<List<DeviceInfo>, List<String>>() {
                    @Override
                    public List<String> call(List<DeviceInfo> deviceInfoList) {
                        List<String> deviceIds = new ArrayList<>();
                        // A null input list gives an empty ID list, and that empty list is still
                        // sent to both platform queries.
                        if (deviceInfoList != null) {
                            for (DeviceInfo deviceInfo : deviceInfoList) {
                                deviceIds.add(deviceInfo.getDeviceId());
                            }
                        }
                        return deviceIds;
                    }
                })
                .flatMap(new Func1<List<String>, Observable<List<DeviceInfo>>>() {
                    @Override
                    public Observable<List<DeviceInfo>> call(final List<String> deviceIds) {
                        // Both queries receive the same ID list. zip pairs the first emission of
                        // each, so a result is built only after both have emitted, and an error in
                        // either query fails the whole stream.
                        return Observable.zip(
                                Velravik.get().getPlatformDeviceInfoService()
                                        .getDeviceAddedOnline(1, deviceIds, 1, 65535),
                                Velravik.get().getPlatformDeviceInfoService()
                                        .getDeviceBaseInfo(1, deviceIds),
                                new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, List<DeviceInfo>>() {
                                    @Override
                                    public List<DeviceInfo> call(DeviceAddedOnlineResultV4
                                                                         deviceAddedOnlineResultV4, DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                        // The returned list follows HashMap iteration order, not
                                        // the order of the input list. Duplicate input IDs
                                        // collapse into one entry.
                                        return buildDeviceInfos(deviceIds,
                                                deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(),
                                                deviceBaseInfoResultV4.getDeviceBaseInfoList());
                                    }
                                });
                    }
                });
    }

    /**
     * Builds one DeviceInfo per requested ID. Entries are created up front from deviceIds, and
     * each result record then fills fields only when its ID matches one of those entries, so
     * records for IDs that were not requested are ignored. For example, IDs [A, B] with
     * added-online data only for A and base info only for B give two objects: A with added state,
     * owner and online type set, and B with product and photo fields set.
     */
    private List<DeviceInfo> buildDeviceInfos(List<String> deviceIds, List<DeviceAddedOnlineInfoV4>
            deviceAddedOnlineInfoV4List, List<DeviceBaseInfo> deviceBaseInfoList) {         //deviceId --->
        // DeviceInfo
        Map<String, DeviceInfo> deviceInfoMap = new HashMap<>();
        if (deviceIds != null) {
            for (String deviceId : deviceIds) {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setDeviceId(deviceId);
                // A repeated ID replaces the earlier entry, so duplicates produce a single object.
                deviceInfoMap.put(deviceId, deviceInfo);
            }
        }
        // Both result lists must be non-null, because they are iterated without a check.
        for (DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4 : deviceAddedOnlineInfoV4List) {
            DeviceInfo deviceInfo = deviceInfoMap.get(deviceAddedOnlineInfoV4.getDeviceId());
            if (deviceInfo != null) {
                deviceInfo.setAddedState(deviceAddedOnlineInfoV4.getAddedState());
                deviceInfo.setOwnerName(deviceAddedOnlineInfoV4.getOwnerName());
                deviceInfo.setOnlineType(deviceAddedOnlineInfoV4.getOnlineType());
            }
        }
        for (DeviceBaseInfo deviceBaseInfo : deviceBaseInfoList) {
            DeviceInfo deviceInfo = deviceInfoMap.get(deviceBaseInfo.getDeviceId());
            if (deviceInfo != null) {
                deviceInfo.setProductMode(deviceBaseInfo.getProductMode());
                deviceInfo.setFactoryName(deviceBaseInfo.getFactoryName());
                // Only the first product type is kept. An empty product-type list makes get(0)
                // throw, and zip delivers that as onError.
                deviceInfo.setProductType(deviceBaseInfo.getProductTypes().get(0));
                deviceInfo.setPhotoPath(deviceBaseInfo.getPhotoPath());
            }
        }
        // The values are copied into a new ArrayList, so the caller's list does not depend on the
        // map.
        return new ArrayList<>(deviceInfoMap.values());
    }


}
