package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDeviceFeature 的响应
 */
public class GetDeviceFeatureResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_feature;
        public String device_id;
    }
}
