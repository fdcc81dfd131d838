package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserGetUpdateCloudInfo 的响应
 */
public class UserGetUpdateCloudInfoResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String currency;
        public String total_fee;
    }
}
