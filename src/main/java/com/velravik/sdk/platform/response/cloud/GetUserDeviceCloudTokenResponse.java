package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserDeviceCloudToken 的响应
 */
public class GetUserDeviceCloudTokenResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public String cloud_token;
        public long expire_time;
    }
}
