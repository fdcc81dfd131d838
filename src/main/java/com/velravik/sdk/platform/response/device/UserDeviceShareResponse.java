package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserDeviceShare 的响应
 */
public class UserDeviceShareResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
