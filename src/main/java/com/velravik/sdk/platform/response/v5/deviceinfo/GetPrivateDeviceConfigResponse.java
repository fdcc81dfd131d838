package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetPrivateDeviceConfig 的响应
 */
public class GetPrivateDeviceConfigResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_config;
        public String device_id;
    }
}
