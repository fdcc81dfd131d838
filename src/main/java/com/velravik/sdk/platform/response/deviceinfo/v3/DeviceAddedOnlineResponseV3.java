package com.velravik.sdk.platform.response.deviceinfo.v3;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeviceAddedOnlineV3 的响应
 */
public class DeviceAddedOnlineResponseV3 extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public int is_added;
        public int online;
        public String owner_like_name;
        public String owner_name;
    }
}
