/*
 * Turns the share-list response into a map from each device ID to the list of users it is shared
 * with.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类列出某用户共享给指定好友的设备
 */
public class GetDeviceShareToUserListResult extends PlatformApiResult<UserDevicesShareListResponse> {
    private Map<String, List<String>> deviceUsersMap;

    public GetDeviceShareToUserListResult(UserDevicesShareListResponse response) {
        super(response);
    }

    public Map<String, List<String>> getDeviceShareToUsersMap() {
        return deviceUsersMap;
    }

    @Override
    public void createBy(UserDevicesShareListResponse response) {
        // A new map is made on each call, so a null response or body yields an empty map, not
        // null.
        deviceUsersMap = new HashMap<>();
        if (response != null) {
            List<UserDevicesShareListResponse.Body> body = response.body;
            if (body != null) {
                for (UserDevicesShareListResponse.Body shareBodyByDevice : body) {
                    // If two items carry the same device_id, the later item's share_users replaces
                    // the earlier one; the list reference is stored as given.
                    deviceUsersMap.put(shareBodyByDevice.device_id, shareBodyByDevice.share_users);
                }
            }
        }
    }
}
