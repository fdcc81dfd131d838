package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserDeviceList 的响应
 */
public class UserDeviceListResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
    }
}
