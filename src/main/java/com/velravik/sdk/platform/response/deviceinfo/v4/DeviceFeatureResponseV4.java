package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeviceFeatureV4 的响应
 */
public class DeviceFeatureResponseV4 extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_feature;
        public String device_id;
    }
}
