package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDeviceArea 的响应
 */
public class GetDeviceAreaResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String area_name;
        public String device_id;
    }
}
