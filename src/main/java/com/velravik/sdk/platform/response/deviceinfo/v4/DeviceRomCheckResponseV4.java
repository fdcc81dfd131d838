package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeviceRomCheckV4 的响应
 */
public class DeviceRomCheckResponseV4 extends BaseResponse {

    public Body body;

    public class Body {
    }
}
