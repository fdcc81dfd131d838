/*
 * Builds DeviceInfoEntity objects for a set of device ids by running the platform's added-online
 * and base-info queries together and merging their answers. Both public methods take the ids out
 * of the given entities on an io thread, zip the two query Observables so the merge runs only
 * after both have emitted, and pass the pair to getDeviceInfoListFromResult. That helper keys
 * fresh entities by id, fills status fields from the first result and product fields from the
 * second, and returns them. The entities passed in are read only for their ids and are never
 * modified.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class QueryDevModelImpl implements IQueryDevInfoModel{
    private final static String TAG = QueryDevModelImpl.class.getSimpleName();

    @Override
    public Observable<List<DeviceInfoEntity>> obtainDeviceInfos(final List<DeviceInfoEntity> devices) {
        // subscribeOn(io) moves the id extraction, and the subscription to both queries, off the
        // caller's thread.
        return Observable.just(devices)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<DeviceInfoEntity>, List<String>>() {
                    @Override
                    public List<String> call(List<DeviceInfoEntity> deviceInfoEntities) {
                        List<String> devIds = new ArrayList<>();
                        // A null input list yields an empty id list, so the queries are still
                        // sent, just with no ids.
                        if (deviceInfoEntities != null){
                            for (DeviceInfoEntity deviceEntity : deviceInfoEntities){
                                devIds.add(deviceEntity.getDeviceId());
                            }
                        }
                        return devIds;
                    }
                })
                .flatMap(new Func1<List<String>, Observable<List<DeviceInfoEntity>>>() {
                    @Override
                    public Observable<List<DeviceInfoEntity>> call(final List<String> devIds) {
                        // zip pairs one emission from each query. If either query fails, the
                        // combined Observable fails and no list is produced.
                        return Observable.zip(Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1, devIds, 1, 0xffff),
                              Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(1, devIds),
                                new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, List<DeviceInfoEntity>>() {
                                    @Override
                                    public List<DeviceInfoEntity> call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4,
                                                                       DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                        // devIds is captured from the enclosing call, so the merge
                                        // starts from the requested ids rather than from the ids
                                        // the results happen to contain.
                                        return getDeviceInfoListFromResult(devIds, deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(),
                                                deviceBaseInfoResultV4.getDeviceBaseInfoList());
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<DeviceInfoEntity> obtainDeviceInfo(final DeviceInfoEntity device) {
        return Observable.just(device)
                .subscribeOn(Schedulers.io())
                .map(new Func1<DeviceInfoEntity, List<String>>() {
                    @Override
                    public List<String> call(DeviceInfoEntity deviceInfoEntity) {
                        List<String> devIds = new ArrayList<String>();
                        // Unlike the list method, there is no null check here. A null device makes
                        // getDeviceId throw NullPointerException, which is delivered as onError.
                        devIds.add(deviceInfoEntity.getDeviceId());
                        return devIds;
                    }
                })
                .flatMap(new Func1<List<String>, Observable<DeviceInfoEntity>>() {
                    @Override
                    public Observable<DeviceInfoEntity> call(final List<String> devIds) {
                        return Observable.zip(Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1, devIds, 1, 0xffff),
                                Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(1, devIds),
                                new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, DeviceInfoEntity>() {
                                    @Override
                                    public DeviceInfoEntity call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4,
                                                                 DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                        // With one requested id the map holds exactly one entry,
                                        // so get(0) returns the entity for that id whether or not
                                        // the results filled it.
                                        return getDeviceInfoListFromResult(devIds, deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(),
                                                deviceBaseInfoResultV4.getDeviceBaseInfoList()).get(0);
                                    }
                                });
                    }
                });
    }

    private List<DeviceInfoEntity> getDeviceInfoListFromResult(List<String> devIds, List<DeviceAddedOnlineInfoV4> addedOnlineInfoList,
                                                               List<DeviceBaseInfo> deviceBaseInfoList) {
        // Entities are keyed by id, so duplicate ids in the request collapse into one entity: for
        // ids [A, A, B] the result holds two entities.
        Map<String, DeviceInfoEntity> devices = new HashMap();
        if (devIds != null ){
            for (String devId : devIds){
                DeviceInfoEntity device = new DeviceInfoEntity();
                device.setDeviceId(devId);
                devices.put(devId, device);
            }
        }
        // Results for ids that were not requested find no entity and are skipped. A null result
        // list here throws NullPointerException and fails the merge.
        for (DeviceAddedOnlineInfoV4 addedOnlineInfo : addedOnlineInfoList){
            DeviceInfoEntity device = devices.get(addedOnlineInfo.getDeviceId());
            if (device != null){
                device.setAddedState(addedOnlineInfo.getAddedState());
                device.setOwnerAccount(addedOnlineInfo.getOwnerName());
                device.setOnlineType(addedOnlineInfo.getOnlineType());
            }
        }

        for (DeviceBaseInfo baseInfo : deviceBaseInfoList){
            DeviceInfoEntity device = devices.get(baseInfo.getDeviceId());
            if (device != null){
                device.setModel(baseInfo.getProductMode());
                device.setCompany(baseInfo.getFactoryName());
                // Only the first product type is kept. An empty product-type list makes get(0)
                // throw IndexOutOfBoundsException, which fails the whole merge.
                device.setProductType(baseInfo.getProductTypes().get(0));
                device.setPhotoUrl(baseInfo.getPhotoPath());
            }
        }
        // HashMap iteration order is unrelated to request order, so the list need not line up with
        // the input. Ids the platform did not answer come back with only deviceId set.
        return new ArrayList<>(devices.values());
    }
}
