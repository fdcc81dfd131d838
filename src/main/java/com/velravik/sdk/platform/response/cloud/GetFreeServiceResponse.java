package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetFreeService 的响应
 */
public class GetFreeServiceResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public long expire_time;
        public String package_id;
        public String package_param;
    }
}
