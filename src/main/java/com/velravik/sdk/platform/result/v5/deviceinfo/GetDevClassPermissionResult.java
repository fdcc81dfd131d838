/*
 * Maps each product type in a class-permission response to the share permissions parsed from that
 * entry's permission string. Each class code becomes a ProductType key, and
 * DevSharePermission.parseProductPermissionFromJsonStr turns permission_format into the list. The
 * map stays null for a null response or an empty body.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDevClassPermissionResponse;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @hide
 */

public class GetDevClassPermissionResult extends PlatformApiResult<GetDevClassPermissionResponse> {
    /**
     * Created lazily on the first body. Two class codes that resolve to the same ProductType keep
     * the later list.
     */
    public Map<ProductType, List<DevSharePermission>> sharePermissionMap = null;

    public GetDevClassPermissionResult(GetDevClassPermissionResponse response) {
        super(response);
        createBy(response);
    }

    public Map<ProductType, List<DevSharePermission>> getSharePermissionMap() {return sharePermissionMap;}


    @Override
    public void createBy(GetDevClassPermissionResponse response) {
        // Returns early on a null response and on a null or empty body, leaving the map null.
        if (response == null) return;
        if (response.body == null || response.body.size() == 0) return;
        for (GetDevClassPermissionResponse.Body body : response.body) {
            ProductType productType = ProductType.getProductType(body.class_code);
            List<DevSharePermission> devSharePermissions = DevSharePermission.parseProductPermissionFromJsonStr(body.permission_format);

            if (sharePermissionMap == null) {
                sharePermissionMap = new HashMap<>();
            }
            sharePermissionMap.put(productType, devSharePermissions);
        }
    }
}
