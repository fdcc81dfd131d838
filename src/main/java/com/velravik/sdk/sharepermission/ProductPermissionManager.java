/*
 * Keeps an in-memory map from product type to the share permissions for that product and serves it
 * through RxJava 1 observables. getProductPermissions emits the cached list if one exists.
 * Otherwise it requests the type from the device info service, replaces the whole map with the
 * server result and emits the requested type's list. updateProductPermission replaces the map
 * directly, and the singleton shares this one map across all callers.
 */
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDevClassPermissionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ProductPermissionManager {
    private static volatile ProductPermissionManager instance;

    /**
     * Stays null until the first server result or update. Each refresh clears the map and copies
     * in the whole new map, so types missing from the latest result are dropped.
     */
    private Map<ProductType, List<DevSharePermission>> productPermissionsMap;

    private ProductPermissionManager() {

    }

    public static ProductPermissionManager getInstance() {
        synchronized (ProductPermissionManager.class) {
            if (instance == null) {
                synchronized (ProductPermissionManager.class) {
                    if (instance == null) {
                        instance = new ProductPermissionManager();
                    }
                }
            }
            return instance;
        }
    }

    private Observable<List<DevSharePermission>> getProductPermissionForCache(final ProductType productType) {
        return Observable.create(new Observable.OnSubscribe<List<DevSharePermission>>() {
            @Override
            public void call(Subscriber<? super List<DevSharePermission>> subscriber) {
                // When the map was never filled, only completion is signalled, and concat moves on
                // to the server. When the map is filled but lacks the type, null is emitted;
                // takeFirst skips it, which also falls through to the server.
                if (productPermissionsMap != null) {
                    List<DevSharePermission> sharePermissions = productPermissionsMap
                            .get(productType);
                    if (sharePermissions != null) {
                        subscriber.onNext(sharePermissions);
                    } else {
                        subscriber.onNext(null);
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    private Observable<List<DevSharePermission>> getProductPermissionFromServer(final ProductType productType) {
        List<ProductType> productTypeList = new ArrayList<ProductType>();
        productTypeList.add(productType);
        // Requests only this one type, yet a non-null result replaces the entire cached map.
        return Velravik.get().getDeviceInfoService().getDevClassPermission(1, productTypeList)
                .flatMap(new Func1<GetDevClassPermissionResult, Observable<List<DevSharePermission>>>() {
                    @Override
                    public Observable<List<DevSharePermission>> call(GetDevClassPermissionResult result) {
                        Map<ProductType, List<DevSharePermission>> sharePermissionList = result
                                .getSharePermissionMap();
                        if (sharePermissionList != null) {
                            if (productPermissionsMap == null)
                                productPermissionsMap = new HashMap<ProductType, List<DevSharePermission>>();
                            else
                                productPermissionsMap.clear();
                            productPermissionsMap.putAll(sharePermissionList);
                            return Observable.just(sharePermissionList.get(productType));
                        }
                        return null;
                    }
                });
    }

    /**
     * concat subscribes to the server observable only after the cache observable completes without
     * a non-null list. A cache hit therefore makes no request. takeFirst emits the first non-null
     * list and completes; if the server's list for the type is null, the result completes empty.
     */
    public Observable<List<DevSharePermission>> getProductPermissions(ProductType productType) {
        return Observable.concat(getProductPermissionForCache(productType),
                getProductPermissionFromServer(productType))
                .takeFirst(new Func1<List<DevSharePermission>, Boolean>() {
                    @Override
                    public Boolean call(List<DevSharePermission> permissions) {
                        if (permissions != null)
                            return true;
                        return false;
                    }
                });

    }

    /**
     * The argument must be non-null because putAll is called on it. Previous contents are cleared
     * first, so this is a full replacement, not a merge.
     */
    public void updateProductPermission(Map<ProductType, List<DevSharePermission>> sharePermissionList) {
        if (productPermissionsMap == null)
            productPermissionsMap = new HashMap<ProductType, List<DevSharePermission>>();
        else
            productPermissionsMap.clear();
        productPermissionsMap.putAll(sharePermissionList);

    }

}
