package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * SetPrivateDeviceConfig 的响应
 */
public class SetPrivateDeviceConfigResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
