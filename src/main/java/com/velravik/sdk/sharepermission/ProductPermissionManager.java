package com.velravik.sdk.sharepermission;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDevClassPermissionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import s.c;
import s.i_2;
import s.n.o_2;

/**
 * Process-wide cache of the permissions each product type can grant, filled from the server on
 * demand or pushed in through updateProductPermission.
 */
public class ProductPermissionManager {
    private static volatile ProductPermissionManager instance;

    private Map<ProductType, List<DevSharePermission>> productPermissionsMap;

    private ProductPermissionManager() {

    }

    public static ProductPermissionManager getInstance() {
        // The outer lock makes the inner lock and second null check redundant, so every call takes
        // the class lock.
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

    private c<List<DevSharePermission>> getProductPermissionForCache(final ProductType productType) {
        return c.r0(new c.j0<List<DevSharePermission>>() {
            @Override
            public void call(i_2<? super List<DevSharePermission>> subscriber) {
                // Emits nothing before completing while the map is null, and emits null when the
                // type has no entry, so both cases fall through to the server.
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

    private c<List<DevSharePermission>> getProductPermissionFromServer(final ProductType productType) {
        List<ProductType> productTypeList = new ArrayList<ProductType>();
        productTypeList.add(productType);
        // Each server call replaces the whole cache with the returned map, dropping types that
        // came back before but are absent now.
        return Velravik.get().getDeviceInfoService().getDevClassPermission(1, productTypeList)
                .g1(new o_2<GetDevClassPermissionResult, c<List<DevSharePermission>>>() {
                    @Override
                    public c<List<DevSharePermission>> call(GetDevClassPermissionResult result) {
                        Map<ProductType, List<DevSharePermission>> sharePermissionList = result
                                .getSharePermissionMap();
                        if (sharePermissionList != null) {
                            if (productPermissionsMap == null)
                                productPermissionsMap = new HashMap<ProductType, List<DevSharePermission>>();
                            else
                                productPermissionsMap.clear();
                            productPermissionsMap.putAll(sharePermissionList);
                            // May emit null if the server map lacks this product type, and
                            // getProductPermissions then filters that null out.
                            return c.H1(sharePermissionList.get(productType));
                        }
                        // Returning null from this flat-map function leaves no observable to
                        // subscribe to, so a result without a map does not end as an empty stream.
                        return null;
                    }
                });
    }

    public c<List<DevSharePermission>> getProductPermissions(ProductType productType) {
        // The cache observable is concatenated ahead of the server observable and non-null lists
        // are kept. A cached hit is emitted first, but the server is still queried unless the
        // subscriber stops after the first item.
        return c.Q(getProductPermissionForCache(productType),
                getProductPermissionFromServer(productType))
                .r4(new o_2<List<DevSharePermission>, Boolean>() {
                    @Override
                    public Boolean call(List<DevSharePermission> permissions) {
                        if (permissions != null)
                            return true;
                        return false;
                    }
                });

    }

    /**
     * Replaces the entire cache with the given map rather than merging into it.
     */
    public void updateProductPermission(Map<ProductType, List<DevSharePermission>> sharePermissionList) {
        if (productPermissionsMap == null)
            productPermissionsMap = new HashMap<ProductType, List<DevSharePermission>>();
        else
            productPermissionsMap.clear();
        // A null argument throws here after the old contents have already been cleared.
        productPermissionsMap.putAll(sharePermissionList);

    }

}
