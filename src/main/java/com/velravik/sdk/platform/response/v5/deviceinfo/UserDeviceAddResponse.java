package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserDeviceAdd 的响应
 */
public class UserDeviceAddResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
