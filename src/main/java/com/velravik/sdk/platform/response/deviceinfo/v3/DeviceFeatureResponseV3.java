package com.velravik.sdk.platform.response.deviceinfo.v3;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeviceFeatureV3 的响应
 */
public class DeviceFeatureResponseV3 extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_feature;
        public String device_id;
    }
}
