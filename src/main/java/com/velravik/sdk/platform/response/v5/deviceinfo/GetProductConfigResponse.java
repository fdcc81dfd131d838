package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetProductConfig 的响应
 */
public class GetProductConfigResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public String product_config;
    }
}
