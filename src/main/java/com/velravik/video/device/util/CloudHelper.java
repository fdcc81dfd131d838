/*
 * Fetches cloud storage status for one device or a list of devices, either from the
 * DeviceCloudCache singleton or from the platform cloud service, with AchieveType choosing the
 * source and the order of sources. A server fetch zips the device data with two service replies,
 * user cloud info and cloud state. It builds DeviceCloudInfo objects whose detail state comes from
 * the reported state plus the expiry time, and writes them back to the cache before emitting. For
 * a list, devices are grouped by service type, each group gets its own pair of requests, and the
 * group results are zipped into one flat list.
 */
package com.velravik.video.device.util;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.cloud.CloudState;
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
import com.velravik.video.util.CloudComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.FuncN;

/**
 * 云存储服务辅助类
 */
public class CloudHelper {

    private static final String TAG = "CloudHelper";

    /**
     * Chooses the service type from the device's product type set, testing IPC first, so a device
     * listing both IPC and DVR gets IPCAM. A null set, or one with none of the tested types,
     * yields ALL. This differs from ServiceTypeUtil, which reads the device type and falls back to
     * IPCAM.
     */
    private static ServiceType getServiceType(Device device) {
        if (device.getProductTypes() != null) {
            if (device.getProductTypes().contains(ProductType.IPC)) {
                return ServiceType.IPCAM;
            } else if (device.getProductTypes().contains(ProductType.DVR) || device.getProductTypes().contains(ProductType.NVR)) {
                return ServiceType.DVR_NVR;
            } else if (device.getProductTypes().contains(ProductType.DOORBELL)) {
                return ServiceType.DOORBELL;
            } else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                return ServiceType.GARAGE_DOOR;
            } else {
                return ServiceType.ALL;
            }
        } else {
            return ServiceType.ALL;
        }
    }

    /**
     * Picks the cache and server sources by achieveType. For the two "first" modes, the sources
     * are passed in priority order to concat, and takeFirst is given a predicate that drops null results.
     * DEFAULT passes cache then server with no null filter, so a null cache entry can reach
     * subscribers. An unknown type emits an error instead of throwing.
     */
    public static Observable<DeviceCloudInfo> getCloudInfoByDevice(final Device device, final AchieveType achieveType) {
        if (achieveType == AchieveType.CACHE_ONLY) {
            return getCloudInfoFromCache(device);
        } else if (achieveType == AchieveType.SERVER_ONLY) {
            return getCloudInfoFromServer(device);
        } else if (achieveType == AchieveType.CACHE_FIRST) {
            // concat subscribes to the server source only after the cache source completes, and
            // takeFirst stops once a non-null item passes, so a cache hit never subscribes to the
            // server zip.
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device))
                    .takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                        @Override
                        public Boolean call(DeviceCloudInfo deviceCloudInfo) {
                            return deviceCloudInfo != null;
                        }
                    });
        } else if (achieveType == AchieveType.SERVER_FIRST) {
            // A failing server call ends the stream with that error, because concat does not move
            // on to the cache source after an error.
            return Observable.concat(getCloudInfoFromServer(device) , getCloudInfoFromCache(device))
                    .takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                        @Override
                        public Boolean call(DeviceCloudInfo deviceCloudInfo) {
                            return deviceCloudInfo != null;
                        }
                    });
        } else if (achieveType == AchieveType.DEFAULT) {
            // Without takeFirst, this emits the cache value and then the server value, so
            // subscribers may receive two items.
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device));
        } else {
            return Observable.error(new Exception("Not support achievetype"));
        }
    }

    /**
     * The cache is read here, when the Observable is built rather than when it is subscribed, so
     * the emitted value is the cache content at call time.
     */
    private static Observable<DeviceCloudInfo> getCloudInfoFromCache(Device device) {
        return Observable.just(DeviceCloudCache.getInstance().getCloudInfoByDeviceId(device.getDeviceId()));
    }

    /**
     * Builds one DeviceChannel per device from its id and the value 1; a null list yields an empty
     * list.
     */
    private static List<DeviceChannel> createDevChannels(List<Device> devList) {
        List<DeviceChannel> channels = new ArrayList<>();
        if (devList != null) {
            for (Device device : devList) {
                channels.add(new DeviceChannel(device.getDeviceId(), 1));
            }
        }
        return channels;
    }

    private static Observable<DeviceCloudInfo> getCloudInfoFromServer(final Device device) {
        // Observable.just emits once, so zip combines at most one device with one reply of each
        // kind and produces at most one DeviceCloudInfo. Both service methods are invoked while
        // this Observable is built, before anyone subscribes.
        Observable<DeviceCloudInfo> fromServer = Observable.zip(Observable.just(device), Velravik.get().getCloudService()
                        .getUserCloudInfo(1, getServiceType(device), createDevChannels(Arrays.asList(device)), true)
                , Velravik.get().getCloudService().getCloudState(1, createDevChannels(Arrays.asList(device))),
                new Func3<Device, GetUserCloudInfoResult, GetCloudStateResult, DeviceCloudInfo>() {
                    @Override
                    public DeviceCloudInfo call(Device device, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
                        DeviceCloudInfo deviceCloudInfo = new DeviceCloudInfo();
                        // Only the first entry of each reply is read, matching the single device
                        // sent in both requests.
                        UserCloudInfo userCloudInfo = getUserCloudInfoResult.getUserCloudInfoList().get(0);
                        deviceCloudInfo.setDevice(device);
                        deviceCloudInfo.setUsed(userCloudInfo.getUseType() == UseType.USED);
                        // The detail state combines the reported cloud state with the same user
                        // cloud entry; see getCloudDetailState.
                        deviceCloudInfo.setCloudState(getCloudDetailState(getCloudStateResult.getCloudStates().get(0).getCloudState(), getUserCloudInfoResult.getUserCloudInfoList().get(0)));
                        deviceCloudInfo.setCloudInfo(userCloudInfo);
                        deviceCloudInfo.setDeviceId(device.getDeviceId());
                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        return deviceCloudInfo;
                    }
                });
        // Each server result is stored in the cache before subscribers see it, which is what later
        // CACHE_ONLY and CACHE_FIRST reads pick up.
        return fromServer.doOnNext(new Action1<DeviceCloudInfo>() {
            @Override
            public void call(DeviceCloudInfo deviceCloudInfo) {
                LogUtil.d(TAG, "getCloudInfoFromServer : updateCache");
                DeviceCloudCache.getInstance().updateCache(deviceCloudInfo);
            }
        });

    }


    /**
     * NOT_SUPPERT maps straight to NOT_SUPPORT. NOT_OPEN becomes HAS_EXPIRED when the user entry
     * shows the service was used, and NOT_OPEN otherwise. Any other state is judged by the expiry
     * time.
     */
    private static CloudDetailState getCloudDetailState(CloudState cloudState, UserCloudInfo cloud) {
        if (cloudState == CloudState.NOT_SUPPERT) {
            return CloudDetailState.NOT_SUPPORT;
        } else if (cloudState == CloudState.NOT_OPEN) {
            if (cloud != null && cloud.getUseType() == UseType.USED) {
                return CloudDetailState.HAS_EXPIRED;
            } else {
                return CloudDetailState.NOT_OPEN;
            }
        } else {
            // With no user entry to read an expiry from, an opened service is treated as normal.
            if (cloud == null) {
                return CloudDetailState.OPENED_NORMAL;
            } else if (cloud.getExpireTime() < System.currentTimeMillis()) {//过期了
                return CloudDetailState.HAS_EXPIRED;
            } else if (cloud.getExpireTime() < System.currentTimeMillis() + 7 * 24 * 3600 * 1000) {
                return CloudDetailState.NEAR_EXPIRE;
            } else {
                return CloudDetailState.OPENED_NORMAL;
            }
        }
    }

    /**
     * List counterpart of getCloudInfoByDevice with the same modes. Here the two "first" modes
     * accept a list only when it is non-null and holds as many entries as devList.
     */
    public static Observable<List<DeviceCloudInfo>> getCloudInoByDevList(final List<Device> devList, AchieveType achieveType) {
        if (achieveType == AchieveType.CACHE_ONLY) {
            return getCloudInfosFromCache(devList);
        } else if (achieveType == AchieveType.SERVER_ONLY) {
            return getCloudInfosFromServer(devList);
        } else if (achieveType == AchieveType.CACHE_FIRST) {
            return Observable.concat(getCloudInfosFromCache(devList), getCloudInfosFromServer(devList))
                    .takeFirst(new Func1<List<DeviceCloudInfo>, Boolean>() {
                        @Override
                        public Boolean call(List<DeviceCloudInfo> deviceCloudInfos) {
                            // Example: with three devices but only two cached entries, the cache
                            // list fails this check, so concat goes on to the server list.
                            return deviceCloudInfos != null && deviceCloudInfos.size() == devList.size();
                        }
                    });
        } else if (achieveType == AchieveType.SERVER_FIRST) {
            return Observable.concat(getCloudInfosFromServer(devList) , getCloudInfosFromCache(devList))
                    .takeFirst(new Func1<List<DeviceCloudInfo>, Boolean>() {
                        @Override
                        public Boolean call(List<DeviceCloudInfo> deviceCloudInfos) {
                            return deviceCloudInfos != null && deviceCloudInfos.size() == devList.size();
                        }
                    });
        } else if (achieveType == AchieveType.DEFAULT) {
            // May emit two lists, the cache one and then the server one.
            return Observable.concat(getCloudInfosFromCache(devList), getCloudInfosFromServer(devList));
        } else {
            return Observable.error(new Exception("Not support achievetype"));
        }
    }

    /**
     * Unlike the single-device cache read, the lookup runs inside map, so it happens at
     * subscription time. A null devList gives an empty id list.
     */
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromCache(List<Device> devList) {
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
                    public List<DeviceCloudInfo> call(List<String> strings) {
                        return DeviceCloudCache.getInstance().getCloudInfosByDeviceIds(strings);
                    }
                });
    }

    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServer(List<Device> devList) {
        // zip waits for every per-type group to emit once, then joins their lists in group order.
        // That order comes from a HashMap key set, so it is not fixed.
        Observable<List<DeviceCloudInfo>> fromServer = Observable.zip(classifyGetCloudInfoByDevList(devList), new FuncN<List<DeviceCloudInfo>>() {
            @Override
            public List<DeviceCloudInfo> call(Object... objects) {
                List<DeviceCloudInfo> deviceCloudInfos = new ArrayList<>();
                for (Object object : objects) {
                    // Each argument is the list one group emitted, which is what
                    // getCloudInfosFromServerByServiceType produces.
                    deviceCloudInfos.addAll((List<DeviceCloudInfo>) object);
                }
                return deviceCloudInfos;
            }
        });
        return fromServer;
    }


    /**
     * Groups devices by the type from getServiceType, so each request pair carries a single
     * service type, with one Observable per distinct type.
     */
    private static List<Observable<List<DeviceCloudInfo>>> classifyGetCloudInfoByDevList(List<Device> devList) {
        Map<ServiceType, List<Device>> serviceTypeMap = new HashMap<>();
        List<Observable<List<DeviceCloudInfo>>> observableList = new ArrayList<>();
        if (devList != null) {
            for (Device device : devList) {
                // getServiceType is evaluated twice for a new group; it depends only on the
                // device, so both calls give the same key.
                List<Device> classifyList = serviceTypeMap.get(getServiceType(device));
                if (classifyList == null) {
                    classifyList = new ArrayList<>();
                    serviceTypeMap.put(getServiceType(device), classifyList);
                }
                classifyList.add(device);
            }
        }
        for (ServiceType serviceType : serviceTypeMap.keySet()) {
            observableList.add(getCloudInfosFromServerByServiceType(serviceTypeMap.get(serviceType), serviceType));
        }
        return observableList;

    }

    /**
     * Sorts the given list in place with CloudComparator, so the list must be modifiable.
     */
    public static void sortDeviceCloudInfoList(List<DeviceCloudInfo> deviceCloudInfos) {
        Collections.sort(deviceCloudInfos, new CloudComparator());
    }

    /**
     * Requests user cloud info and cloud state for one group under a single service type, and
     * merges both replies into one DeviceCloudInfo per device id.
     */
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServerByServiceType(final List<Device> devList, ServiceType serviceType) {
        Observable<List<DeviceCloudInfo>> fromServer = Observable.zip(Observable.just(devList), Velravik.get().getCloudService()
                        .getUserCloudInfo(1, serviceType, createDevChannels(devList), true)
                , Velravik.get().getCloudService().getCloudState(1, createDevChannels(devList)),
                new Func3<List<Device>, GetUserCloudInfoResult, GetCloudStateResult, List<DeviceCloudInfo>>() {
                    @Override
                    public List<DeviceCloudInfo> call(List<Device> devList, GetUserCloudInfoResult getUserCloudInfoResult,
                                                      GetCloudStateResult getCloudStateResult) {
                        // Keyed by device id, so a device listed twice yields one entry. The
                        // result is in HashMap order, not devList order.
                        Map<String, DeviceCloudInfo> map = new HashMap<String, DeviceCloudInfo>();
                        if (devList != null) {
                            for (Device device : devList) {
                                DeviceCloudInfo deviceCloudInfo = map.get(device.getDeviceId());
                                if (deviceCloudInfo == null) {
                                    deviceCloudInfo = new DeviceCloudInfo();
                                    deviceCloudInfo.setDevice(device);
                                    deviceCloudInfo.setDeviceId(device.getDeviceId());

                                }

                                map.put(device.getDeviceId(), deviceCloudInfo);


                            }
                        }
                        // Reply entries are matched by device id, and ids that were not requested
                        // are ignored. A device missing from a reply keeps a null cloud info or
                        // cloud state.
                        if (getUserCloudInfoResult.getUserCloudInfoList() != null) {
                            for (UserCloudInfo userCloudInfo : getUserCloudInfoResult.getUserCloudInfoList()) {
                                DeviceCloudInfo deviceCloudInfo = map.get(userCloudInfo.getDeviceId());
                                if (deviceCloudInfo != null) {
                                    deviceCloudInfo.setCloudInfo(userCloudInfo);
                                }
                            }
                        }
                        // This loop must run after the user-info loop, because getCloudDetailState
                        // reads the cloud info set there.
                        if (getCloudStateResult.getCloudStates() != null) {
                            for (CloudStateInfo cloudStateInfo : getCloudStateResult.getCloudStates()) {
                                DeviceCloudInfo deviceCloudInfo = map.get(cloudStateInfo.getDeviceId());
                                if (deviceCloudInfo != null) {
                                    deviceCloudInfo.setCloudState(getCloudDetailState(cloudStateInfo.getCloudState(), deviceCloudInfo.getCloudInfo()));
                                }
                            }
                        }
                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        return new ArrayList<>(map.values());

                    }
                });
        // The whole group list is written to the cache before it is passed on, so later cache
        // reads match the last server result.
        return fromServer.doOnNext(new Action1<List<DeviceCloudInfo>>() {
            @Override
            public void call(List<DeviceCloudInfo> deviceCloudInfos) {
                DeviceCloudCache.getInstance().updateCache(deviceCloudInfos);
            }
        });

    }
}
