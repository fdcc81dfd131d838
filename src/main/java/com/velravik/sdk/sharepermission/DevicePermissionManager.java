/*
 * Answers permission questions for one device using the device cache, the device info service and
 * ProductPermissionManager, all as Rx observables. The shared-to-me and shared-to-others lookups
 * try the cached list on the Device first and only ask the server when that list is null, after
 * which they read the Device again rather than the service result. The shared-to-others path also
 * merges the granted list into the device's product permission list, filtered by the features the
 * device supports. Public calls with no cached device produce null or false instead of an error.
 */
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

public class DevicePermissionManager {

    private List<DevSharePermission> devPermissionsList;

    private static volatile DevicePermissionManager instance = null;

    private DevicePermissionManager() {

    }

    /**
     * Both the synchronized method and the inner double check guard creation, so only one instance
     * is made.
     */
    public static synchronized DevicePermissionManager getInstance() {
        if (instance == null) {
            synchronized (DevicePermissionManager.class) {
                if (instance == null) {
                    instance = new DevicePermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取共享给当前客户端的设备权限
     *
     * @param deviceId 设备ID
     */
    public Observable<List<DevSharePermission>> getSharedToMeDevPermission(String deviceId) {
        // Only cached devices are handled; a device missing from DeviceCache yields a single null
        // item.
        final Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            List<String> reqIds = new ArrayList<>();
            reqIds.add(deviceId);

            Observable<List<DevSharePermission>> getDataFromServer = Velravik.get().getDeviceInfoService().getOtherSharedToMeDevPermission(1, reqIds)
                    .flatMap(new Func1<GetSharedPermissionResult, Observable<List<DevSharePermission>>>() {
                        @Override
                        public Observable<List<DevSharePermission>> call(GetSharedPermissionResult getSharedPermissionResult) {
                            // The server result is ignored; the list is read from the same Device
                            // object after the call finishes.
                            return Observable.just(device.getGivenPermissions());
                        }
                    });

            Observable<List<DevSharePermission>> getDataFromCache = Observable.just(device.getGivenPermissions());
            // concat subscribes to the server stream only if the cached list is null, because
            // takeFirst stops after the first non-null list. If both lists are null the stream
            // completes with no item.
            return Observable.concat(getDataFromCache, getDataFromServer).takeFirst(new Func1<List<DevSharePermission>, Boolean>() {
                @Override
                public Boolean call(List<DevSharePermission> devSharePermissions) {
                    return null != devSharePermissions;
                }
            });
        }
        return Observable.just(null);
    }

    /**
     * 查询设备一共向其他用户共享了哪些权限,需要通过产品权限根据设备支持的功能过滤一部分权限
     *
     * @param shareToUserId 分享的用户ID
     * @param deviceId      设备ID
     */
    public Observable<List<DevSharePermission>> getSharedToOtherPermission(final String shareToUserId, final String deviceId) {
        final Device device = DeviceCache.getInstance().getDevice(deviceId);
        // The first product type decides the product permissions, so a device without product
        // types gets a single null.
        if (device != null && device.getProductTypes() != null && device.getProductTypes().size() > 0) {

            List<String> reqIds = new ArrayList<>();
            reqIds.add(deviceId);

            Observable<List<DevSharePermission>> getSharedPermissionFromCache = Observable.just(device.getShareToOtherPermission(shareToUserId));
            Observable<List<DevSharePermission>> updateData = Velravik.get().getDeviceInfoService().getSharedToOthersDevPermission(1, reqIds)
                    .flatMap(new Func1<GetSharedPermissionResult, Observable<List<DevSharePermission>>>() {
                        @Override
                        public Observable<List<DevSharePermission>> call(GetSharedPermissionResult getSharedPermissionResult) {
                            return Observable.just(device.getShareToOtherPermission(shareToUserId));
                        }
                    });
            // Yields the first non-null list, cache first; if both are null it yields a new empty
            // list instead.
            Observable<List<DevSharePermission>> permissionO = Observable.concat(getSharedPermissionFromCache, updateData)
                    .firstOrDefault(new ArrayList<DevSharePermission>(), new Func1<List<DevSharePermission>, Boolean>() {
                        @Override
                        public Boolean call(List<DevSharePermission> devSharePermissions) {
                            return null != devSharePermissions;
                        }
                    });
            Observable<List<DevSharePermission>> globalProductPermissions = ProductPermissionManager.getInstance()
                    .getProductPermissions(device.getProductTypes().get(0))
                    .flatMap(new Func1<List<DevSharePermission>, Observable<List<DevSharePermission>>>() {
                        @Override
                        public Observable<List<DevSharePermission>> call(List<DevSharePermission> devSharePermissions) {
                            // The filter runs when the product list arrives and reads the device
                            // from the cache again at that time.
                            return filterProductPermission(deviceId, devSharePermissions);
                        }
                    });

            // Since permissionO emits one item, zip emits at most one merged list.
            return Observable.zip(permissionO, globalProductPermissions, new Func2<List<DevSharePermission>, List<DevSharePermission>, List<DevSharePermission>>() {
                @Override
                public List<DevSharePermission> call(List<DevSharePermission> devSharePermissions, List<DevSharePermission> devSharePermissionsResult) {
                    List<DevSharePermission> finalSharePermissions = new ArrayList<>();
                    // The product list drives the result: shared entries not in it are dropped,
                    // and its entries are the copies made by the filter.
                    finalSharePermissions.addAll(devSharePermissionsResult);
                    // With an empty granted list the product statuses stand unchanged.
                    if (devSharePermissions != null && devSharePermissions.size() > 0) {
                        for (DevSharePermission finalPermission : finalSharePermissions) {
                            boolean matchedFlag = false;
                            for (DevSharePermission traversePermission : devSharePermissions) {
                                // Matching is by permission value only; the first shared entry
                                // with that value wins.
                                if (finalPermission.getPermissionValue() == traversePermission.getPermissionValue()) {
                                    finalPermission.setStatus(traversePermission.getStatus());
                                    finalPermission.setUpdateTime(traversePermission.getUpdateTime());
                                    matchedFlag = true;
                                    break;
                                }
                            }
                            // Unmatched entries of any type but 2 drop from granted to not
                            // granted. Example: product entries with values 1, 2 and 3, all status
                            // 1, with types 1, 2 and 1, and a shared list holding only value 1
                            // with status 0, end with statuses 0, 1 and 0.
                            if (!matchedFlag && finalPermission.getType() != 2 && (finalPermission.getStatus() == 1)) {
                                finalPermission.setStatus(0);
                            }
                        }
                    }
                    return finalSharePermissions;
                }
            });
        }
        return Observable.just(null);
    }

    /**
     * 通过产品型号过滤共享权限，需要判断产品设备是否支持SPEAKER，CLOUD，SD等功能
     */
    private Observable<List<DevSharePermission>> filterProductPermission(final String deviceId, final List<DevSharePermission> originProductSharePermissions) {
        // Work is deferred to subscription, and it emits exactly one list and completes.
        return Observable.create(new Observable.OnSubscribe<List<DevSharePermission>>() {
            @Override
            public void call(Subscriber<? super List<DevSharePermission>> subscriber) {
                Device device = DeviceCache.getInstance().getDevice(deviceId);
                List<DevSharePermission> filterSharePermissions = new ArrayList<>();
                // A null input list or an uncached device yields an empty list.
                if (originProductSharePermissions != null && device != null) {
                    boolean isSpeakerEnable = DeviceFeatureHelper.isSupportSpeaker(device);
                    boolean isCloudEnable = DeviceFeatureHelper.isSupportCloud(device);
                    boolean isSDEnable = DeviceFeatureHelper.isSupportSD(device);
                    // Removal goes through the iterator on the passed-in list itself, so that list
                    // also loses the unsupported entries, while kept entries are copied into the
                    // result.
                    for (Iterator<DevSharePermission> iter = originProductSharePermissions.iterator(); iter.hasNext(); ) {
                        DevSharePermission currentPermission = iter.next();
                        // LIVE_TALK, SD_CARD_RECORD and CLOUD_RECORD entries are dropped when
                        // isSupportSpeaker, isSupportSD or isSupportCloud respectively is false;
                        // every other value is kept.
                        if (currentPermission.getPermissionValue() == SharePermission.LIVE_TALK.getValue() && !isSpeakerEnable) {
                            iter.remove();
                        } else if (currentPermission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue() && !isSDEnable) {
                            iter.remove();
                        } else if (currentPermission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue() && !isCloudEnable) {
                            iter.remove();
                        } else {
                            filterSharePermissions.add(currentPermission.getNewObj());
                        }
                    }
                }
                subscriber.onNext(filterSharePermissions);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 判断该设备是否支持共享功能
     */
    public Observable<Boolean> isSupportSharePermission(String deviceId) {
        // Answers false for an uncached device or one with no product types, without any request.
        final Boolean defaultResult = false;
        final Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            return Observable.just(defaultResult);
        }

        final List<ProductType> productTypeEnum = device.getProductTypes();
        if (productTypeEnum != null && productTypeEnum.size() > 0) {
            return ProductPermissionManager.getInstance().getProductPermissions(productTypeEnum.get(0))
                    .flatMap(new Func1<List<DevSharePermission>, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(List<DevSharePermission> devSharePermissions) {
                            // Any non-null product list, even an empty one, counts as supported.
                            if (devSharePermissions != null) {
                                return Observable.just(true);
                            }
                            return Observable.just(false);
                        }
                    }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                        @Override
                        public Observable<? extends Boolean> call(Throwable throwable) {
                            // An error from the product lookup becomes false instead of reaching
                            // the subscriber.
                            return Observable.just(false);
                        }
                    });
        }
        return Observable.just(defaultResult);
    }

}
