package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * CheckDeviceStreamType 的响应
 */
public class CheckDeviceStreamTypeResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
