/*
 * Applies a shared-permission response to devices in DeviceCache and keeps no data of its own. For
 * each body entry whose device is cached, DevSharePermission parses the permission text and the
 * result is stored on the device. Where it is stored depends on whether the entry's shared_user_id
 * is the user held in UserCache.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSharedPermissionResponse;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.List;

public class GetSharedPermissionResult extends PlatformApiResult<GetSharedPermissionResponse> {

    public GetSharedPermissionResult(GetSharedPermissionResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetSharedPermissionResponse response) {
        // A null response, or a null or empty body, returns before any device is touched.
        if (response == null || response.body == null || response.body.size() == 0) {
            return;
        }
        for (GetSharedPermissionResponse.Body body : response.body) {
            String device_id = body.device_id;
            Device device = DeviceCache.getInstance().getDevice(device_id);
            if (device != null) {
                // Equal ids mean the record concerns the current user, so the list replaces that
                // device's given permissions; otherwise it is stored under the other user's id.
                if (body.shared_user_id.equals(UserCache.getCache().getUser().getUserId())) {
                    List<DevSharePermission> permissionList = DevSharePermission.parseOneDevPermissionFromJsonStr(body.permission);
                    device.setGivenPermissions(permissionList);
                } else {
                    List<DevSharePermission> permissions = DevSharePermission.parseOneDevPermissionFromJsonStr(body.permission);
                    device.updateSharedToOtherPermission(body.shared_user_id, permissions);
                }
            }
        }
    }

}
