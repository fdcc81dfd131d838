package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * ListTimeZone 的响应
 */
public class ListTimeZoneResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
