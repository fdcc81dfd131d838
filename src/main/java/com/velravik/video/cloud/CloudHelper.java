/*
 * Fetches the cloud-service status of devices through the SDK cloud service and turns it into
 * DeviceCloudInfo objects. For one device it can read DeviceCloudCache, the server, or both in a
 * chosen order. A server result combines the user cloud info with the cloud state, and the cache
 * is updated before the subscriber receives the value. For a device list it groups devices by
 * service type and sends one request pair per group. It then flattens the group results into one
 * list without using the cache.
 */
package com.velravik.video.cloud;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.cache.DeviceCloudCache;
import com.velravik.video.device.constant.AchieveType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.FuncN;

/**
 * help tool to get cloud info
 */
public class CloudHelper {
    private static final String TAG = "CloudHelper";

    /**
     * 按服务类型将{@link Device}分组，并请求对应的云服务信息
     */
    private static List<Observable<List<DeviceCloudInfo>>> classifyGetCloudInfoByDevList(
            final List<Device> devList) {
        // Groups devices by getServiceType. For example, A(IPC), B(NVR) and C(IPC) give
        // IPCAM→[A,C] and DVR_NVR→[B], which means two request observables. A null devList yields
        // an empty list.
        Map<ServiceType, List<Device>> map = new HashMap<>();
        List<Observable<List<DeviceCloudInfo>>> list = new ArrayList<>();

        if (devList != null) {
            for (Device device : devList) {
                List<Device> servicetypeList = map.get(getServiceType(device));
                if (servicetypeList == null) {
                    servicetypeList = new ArrayList<>();
                    map.put(getServiceType(device), servicetypeList);
                }
                servicetypeList.add(device);
            }
        }

        // HashMap key order is unspecified. The returned observables, and so the merged results in
        // getCloudInfosFromServer, do not follow the order of devList.
        for (ServiceType serviceType : map.keySet()) {
            list.add(getCloudInfosFromServerByServiceType(map.get(serviceType),
                    serviceType));
        }

        return list;
    }

    private static List<DeviceChannel> createDevChannels(List<Device> devList) {
        // Each device becomes one channel with channel number 1. A null list gives an empty list
        // rather than null.
        List<DeviceChannel> deviceChannels = new ArrayList<>();
        if (devList != null) {
            for (Device device1 : devList) {
                deviceChannels.add(new DeviceChannel(device1.getDeviceId(), 1));
            }
        }
        return deviceChannels;
    }

    /**
     * notes: limit = 1
     *
     * @param device the {@link Device}
     */
    public static Observable<DeviceCloudInfo> getClipsCloudInfoFromServer(final Device device) {
        // Looks only at the ALERT_RECORD entry for one device and derives the state locally from
        // its expire time instead of calling getCloudState. It passes false where the other server
        // requests pass true, and it neither reads nor writes the cache.
        int deviceAmount = 1;
        return Velravik.get()
                .getCloudService()
                .getUserCloudInfo(deviceAmount,
                        getServiceType(device),
                        createDevChannels(Arrays.asList(device)), false)
                .flatMap(new Func1<GetUserCloudInfoResult, Observable<DeviceCloudInfo>>() {
                    @Override
                    public Observable<DeviceCloudInfo> call(GetUserCloudInfoResult result) {
                        // Starts as NOT_OPEN, so a result with no ALERT_RECORD entry for this
                        // device id leaves the device not open.
                        DeviceCloudInfo dInfo = new DeviceCloudInfo();
                        dInfo.setCloudState(CloudDetailState.NOT_OPEN);
                        dInfo.setDeviceId(device.getDeviceId());
                        dInfo.setDevice(device);
                        List<UserCloudInfo> userCloudInfoList = result.getUserCloudInfoList();
                        if (userCloudInfoList.size() > 0) {
                            // The loop does not stop at the first match, so if several entries
                            // match, the last one sets the used flag, the info and the state.
                            for (UserCloudInfo info : userCloudInfoList) {
                                if (info.getDeviceId().equals(device.getDeviceId())) {
                                    if (info.getServiceRecordType() == ServiceRecordType.ALERT_RECORD) {
                                        dInfo.setUsed(info.getUseType() == UseType.USED);
                                        dInfo.setCloudInfo(info);
                                        // An expire time of exactly -2000 counts as opened without
                                        // looking at the clock. Any other value is compared with
                                        // the current time in milliseconds, so an expire time
                                        // equal to now already counts as expired.
                                        if (info.getExpireTime() == -2000) {
                                            dInfo.setCloudState(CloudDetailState.OPENED_NORMAL);
                                        } else {
                                            dInfo.setCloudState(info.getExpireTime() <= System
                                                    .currentTimeMillis() ? CloudDetailState.HAS_EXPIRED :
                                                    CloudDetailState.OPENED_NORMAL);
                                        }
                                    }
                                }
                            }
                        }
                        return Observable.just(dInfo);
                    }
                });
    }

    private static CloudDetailState getCloudDetailState(CloudState cloudState, UserCloudInfo
            cloudInfo) {
        // The checks run in this order and the first match wins. Take a state other than
        // NOT_SUPPERT or NOT_OPEN with a USED info. An expiry at now+3 days is not below now but
        // is below now+604800000 ms (7×24×3600×1000), so the result is NEAR_EXPIRE. An expiry at
        // now+30 days gives OPENED_NORMAL. The same expiry with an unused info gives NOT_OPEN.
        if (cloudState == CloudState.NOT_SUPPERT) {
            return CloudDetailState.NOT_SUPPORT;
        }
        if (cloudState == CloudState.NOT_OPEN) {
            if (cloudInfo != null && cloudInfo.getUseType() == UseType.USED) {
                //设备未开通，但云账户曾使用过，视为已过期
                return CloudDetailState.HAS_EXPIRED;
            }
            return CloudDetailState.NOT_OPEN;
        } else {
            //其余状态按云信息的到期时间和使用类型判断
            if (cloudInfo == null) {
                return CloudDetailState.NOT_OPEN;
            }
            // An expire time of -1 is treated as not open before any clock comparison; otherwise
            // that comparison would report it as expired.
            if (cloudInfo.getExpireTime() == -1) {
                return CloudDetailState.NOT_OPEN;
            }
            if (cloudInfo.getExpireTime() < System.currentTimeMillis()) {
                return CloudDetailState.HAS_EXPIRED;
            }
            // 7天内到期
            if (cloudInfo.getExpireTime() < (System.currentTimeMillis() + 604800000L)) {
                // HAS_EXPIRED and NEAR_EXPIRE are returned whatever the use type. Only the
                // far-future case looks at it.
                return CloudDetailState.NEAR_EXPIRE;
            }
            if (cloudInfo.getUseType() == UseType.USED) {
                return CloudDetailState.OPENED_NORMAL;
            }
            return CloudDetailState.NOT_OPEN;
        }
    }

    /**
     * get A device cloud info
     */
    public static Observable<DeviceCloudInfo> getCloudInfoByDevice(Device device,
                                                                   AchieveType achieveType) {
        // Dispatches on the fetch strategy. With concat, the second source is subscribed only
        // after the first completes, so emissions come in the listed order and a subscriber can
        // receive two results.
        if (achieveType == AchieveType.CACHE_ONLY) {
            return getCloudInfoFromCache(device);
        } else if (achieveType == AchieveType.SERVER_ONLY) {
            return getCloudInfoFromServer(device);
        } else if (achieveType == AchieveType.CACHE_FIRST) {
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device))
                    .filter(new Func1<DeviceCloudInfo, Boolean>() {
                        @Override
                        public Boolean call(DeviceCloudInfo info) {
                            // Drops a null cache result. CACHE_FIRST therefore emits only the
                            // server value when nothing is cached, or the cached value and then
                            // the server value when something is.
                            return info != null;
                        }
                    });
        } else if (achieveType == AchieveType.SERVER_FIRST) {
            return Observable.concat(getCloudInfoFromServer(device), getCloudInfoFromCache(device))
                    .filter(new Func1<DeviceCloudInfo, Boolean>() {
                        @Override
                        public Boolean call(DeviceCloudInfo info) {
                            return info != null;
                        }
                    });
        } else if (achieveType == AchieveType.DEFAULT) {
            // 先请求缓存数据显示UI,然后请求服务端更新到缓存及回调
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device));
        } else {
            // Any other value, null included, ends in an error rather than an empty stream.
            return Observable.error(new Exception("Not support achievetype"));
        }
    }

    private static Observable<DeviceCloudInfo> getCloudInfoFromCache(final Device device) {
        // The cache lookup runs when this method is called, not on subscription, because
        // Observable.just takes an already computed value.
        return Observable.just(DeviceCloudCache.getInstance().getCloudInfoByDeviceId(device
                .getDeviceId()));
    }

    private static Observable<DeviceCloudInfo> getCloudInfoFromServer(final Device device) {
        int deviceAmount = 1;
        // zip waits until both SDK requests have emitted. Observable.just(device) only carries the
        // device into the combiner. Each request covers one device on channel 1.
        return
                Observable.zip(
                        Observable.just(device),
                        Velravik.get()
                                .getCloudService()
                                .getUserCloudInfo(deviceAmount,
                                        getServiceType(device),
                                        createDevChannels(Arrays.asList(device)), true),
                        Velravik.get()
                                .getCloudService()
                                .getCloudState(deviceAmount,
                                        createDevChannels(Arrays.asList(device))),
                        new Func3<Device, GetUserCloudInfoResult, GetCloudStateResult, DeviceCloudInfo>() {

                            @Override
                            public DeviceCloudInfo call(Device device, GetUserCloudInfoResult
                                    userCloudInfoResult, GetCloudStateResult cloudStateResult) {
                                DeviceCloudInfo deviceInfo = new DeviceCloudInfo();
                                // Only the first entry of each result list is read, so this relies
                                // on both lists holding this device's entry first.
                                UserCloudInfo userCloudInfo = userCloudInfoResult
                                        .getUserCloudInfoList().get(0);
                                deviceInfo.setDevice(device);
                                deviceInfo.setUsed(userCloudInfo.getUseType() == UseType
                                        .USED);
                                //取第一个云状态
                                deviceInfo.setCloudState(getCloudDetailState(cloudStateResult
                                                .getCloudStates().get(0).getCloudState(),
                                        userCloudInfoResult.getUserCloudInfoList().get(0)));

                                deviceInfo.setCloudInfo(userCloudInfo);
                                deviceInfo.setDeviceId(device.getDeviceId());
                                LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                                return deviceInfo;
                            }
                        }).doOnNext(new Action1<DeviceCloudInfo>() {
                    @Override
                    public void call(DeviceCloudInfo deviceCloudInfo) {
                        LogUtil.d(TAG, "getCloudInfoFromServer : updateCache");
                        // The cache is written before the value reaches the subscriber, so a later
                        // CACHE_ONLY or CACHE_FIRST call sees this server result.
                        DeviceCloudCache.getInstance().updateCache(deviceCloudInfo);
                    }
                });
    }

    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromCache(final List<Device>
                                                                                    devList) {
        // Maps the devices to their ids, with a null list giving an empty id list. It then reads
        // the matching cache entries in a single call.
        return Observable.just(devList)
                .map(new Func1<List<Device>, List<String>>() {
                    @Override
                    public List<String> call(List<Device> devices) {
                        List<String> deviceIds = new ArrayList<>();
                        if (devices != null) {
                            for (Device device : devices) {
                                deviceIds.add(device.getDeviceId());
                            }
                        }
                        return deviceIds;
                    }
                })
                .map(new Func1<List<String>, List<DeviceCloudInfo>>() {
                    @Override
                    public List<DeviceCloudInfo> call(List<String> deviceIds) {
                        return DeviceCloudCache.getInstance().getCloudInfosByDeviceIds(deviceIds);
                    }
                });
    }

    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServer(final List<Device>
                                                                                     devList) {
        // zip subscribes to one request pair per service-type group. FuncN receives one List per
        // group, in the order of the observable list, and concatenates them into a single flat
        // list.
        return Observable.zip(classifyGetCloudInfoByDevList(devList),
                new FuncN<List<DeviceCloudInfo>>() {
                    @Override
                    public List<DeviceCloudInfo> call(Object... args) {
                        List<DeviceCloudInfo> cloudInfos = new ArrayList<>();
                        for (Object arg : args) {
                            cloudInfos.addAll((List<DeviceCloudInfo>) arg);
                        }
                        return cloudInfos;
                    }
                });
    }

    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServerByServiceType(
            final List<Device> devList, ServiceType serviceType) {
        // Both requests cover the whole group in one call. The combiner then joins their entries
        // back to the devices by device id.
        return Observable.zip(Observable.just(devList),
                Velravik.get()
                        .getCloudService()
                        .getUserCloudInfo(1, serviceType,
                                createDevChannels(devList), true),
                Velravik.get()
                        .getCloudService()
                        .getCloudState(1,
                                createDevChannels
                                (devList)),
                new Func3<List<Device>, GetUserCloudInfoResult, GetCloudStateResult, List<DeviceCloudInfo>>() {
                    @Override
                    public List<DeviceCloudInfo> call(List<Device> devices,
                                                      GetUserCloudInfoResult userCloudInfoResult,
                                                      GetCloudStateResult cloudStateResult) {
                        // 按设备ID建立映射，再把云属性和云状态填上去
                        Map<String, DeviceCloudInfo> map = new HashMap<>();
                        if (devices != null) {
                            //将所有设备放入到map中
                            for (Device device : devices) {
                                // Devices with the same id share one entry, built from the first
                                // such device.
                                DeviceCloudInfo deviceCloudInfo = map.get(device.getDeviceId());
                                if (deviceCloudInfo == null) {
                                    deviceCloudInfo = new DeviceCloudInfo();
                                    deviceCloudInfo.setDevice(device);
                                    deviceCloudInfo.setDeviceId(device.getDeviceId());
                                }
                                map.put(device.getDeviceId(), deviceCloudInfo);
                            }
                        }
                        //云属性
                        if (userCloudInfoResult.getUserCloudInfoList() != null) {
                            for (UserCloudInfo cloudInfo : userCloudInfoResult
                                    .getUserCloudInfoList()) {
                                // Entries whose device id is not in the group are ignored.
                                DeviceCloudInfo deviceCloudInfo = map.get(cloudInfo.getDeviceId());
                                if (deviceCloudInfo != null) {
                                    deviceCloudInfo.setCloudInfo(cloudInfo);
                                }
                            }
                        }

                        //是否开通
                        if (cloudStateResult.getCloudStates() != null) {
                            // This loop must run after the cloud-info loop because
                            // getCloudDetailState reads the info set there. A device with no state
                            // entry keeps the cloud state a new DeviceCloudInfo starts with.
                            for (CloudStateInfo cloudState : cloudStateResult.getCloudStates()) {
                                DeviceCloudInfo deviceCloudInfo = map.get(cloudState.getDeviceId());
                                if (deviceCloudInfo != null) {
                                    // 设置设备云状态
                                    deviceCloudInfo.setCloudState(getCloudDetailState(cloudState
                                            .getCloudState(), deviceCloudInfo.getCloudInfo()));
                                }
                            }
                        }

                        // The list returned below follows HashMap order, not the order of devices.
                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");

                        // 结构恢复成列表
                        return new ArrayList<>(map.values());
                    }
                }).doOnNext(new Action1<List<DeviceCloudInfo>>() {
            @Override
            public void call(List<DeviceCloudInfo> deviceCloudInfos) {
            }
        });

    }

    public static Observable<List<DeviceCloudInfo>> getCloudInoByDevList(final List<Device>
                                                                                 devList) {

        // Public entry for a device list. It always goes to the server and never reads or writes
        // DeviceCloudCache.
        return getCloudInfosFromServer(devList);
    }

    private static ServiceType getServiceType(Device device) {
        // The checks run in a fixed order and the first match wins, so a device listing both IPC
        // and DOORBELL maps to IPCAM. Null product types, or none of the listed types, give ALL.
        if (device.getProductTypes() == null) {
            return ServiceType.ALL;
        }

        if (device.getProductTypes().contains(ProductType.IPC)) {
            return ServiceType.IPCAM;
        }

        if (device.getProductTypes().contains(ProductType.DVR) || device.getProductTypes()
                .contains(ProductType.NVR)) {
            return ServiceType.DVR_NVR;
        }

        if (device.getProductTypes().contains(ProductType.DOORBELL)) {
            return ServiceType.DOORBELL;
        }

        if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
            return ServiceType.GARAGE_DOOR;
        }

        return ServiceType.ALL;
    }
}
