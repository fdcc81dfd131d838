package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetSharedPermission 的响应
 */
public class GetSharedPermissionResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public String permission;
        public String shared_user_id;
    }
}
