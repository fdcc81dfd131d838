package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeviceCheckIsAdd 的响应
 */
public class DeviceCheckIsAddResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public int is_added;
        public int online;
        public String owner_like_name;
        public String owner_name;
    }
}
