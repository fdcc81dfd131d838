package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeviceAddedOnlineV4 的响应
 */
public class DeviceAddedOnlineResponseV4 extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String class_code;
        public String device_id;
        public int is_added;
        public int is_exist;
        public int online;
        public String owner_like_name;
        public String owner_name;
    }
}
