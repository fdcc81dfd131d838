package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserOrderCloudCheck 的响应
 */
public class UserOrderCloudCheckResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
