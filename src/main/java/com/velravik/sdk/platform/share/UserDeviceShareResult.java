/*
 * Turns a UserDeviceShareResponse into per-device outcomes: the constructor passes the response to
 * the superclass, then to createBy, which fills the list that getShareDevicesResult returns.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceShareResult extends PlatformApiResult<UserDeviceShareResponse> {

    private List<UserDeviceShareResponseEntity> result;

    public UserDeviceShareResult(UserDeviceShareResponse response) {
        super(response);
        createBy(response);
    }

    public List<UserDeviceShareResponseEntity> getShareDevicesResult() {
        return result;
    }

    @Override
    public void createBy(UserDeviceShareResponse response) {
        // The list is created before the null checks, so a null response or body gives an empty
        // list, not null.
        result = new ArrayList<>();
        if (response == null) {
            return;
        }
        List<UserDeviceShareResponse.Body> bodyList = response.body;
        if (bodyList == null) {
            return;
        }

        for (UserDeviceShareResponse.Body body : bodyList) {
            // One entity per body entry, in order: ret_code 0 keeps ret_msg as the description,
            // while, for example, ret_code 5 yields a failed entry described as "5对应的错误描述".
            if (body.ret_code == 0) {
                result.add(new UserDeviceShareResponseEntity(body.device_id, true, body.ret_msg));
            } else {
                result.add(new UserDeviceShareResponseEntity(body.device_id, false, body.ret_code + "对应的错误描述"));
            }
        }
    }

    public static class UserDeviceShareResponseEntity {
        public String deviceId;
        public boolean isSuccessful;
        public String description;

        public UserDeviceShareResponseEntity() {
        }

        public UserDeviceShareResponseEntity(String deviceId, boolean isSuccessful, String description) {
            this.deviceId = deviceId;
            this.isSuccessful = isSuccessful;
            this.description = description;
        }
    }
}
