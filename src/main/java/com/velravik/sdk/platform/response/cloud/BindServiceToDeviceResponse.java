package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * BindServiceToDevice 的响应
 */
public class BindServiceToDeviceResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
