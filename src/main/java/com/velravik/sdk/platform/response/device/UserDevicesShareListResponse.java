package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserDevicesShareList 的响应
 */
public class UserDevicesShareListResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public List<String> share_users;
    }
}
