package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserDeviceShare 的响应
 */
public class UserDeviceShareResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public int ret_code;
        public String ret_msg;
    }
}
