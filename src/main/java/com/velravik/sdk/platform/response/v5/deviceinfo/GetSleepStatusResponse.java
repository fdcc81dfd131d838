package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetSleepStatus 的响应
 */
public class GetSleepStatusResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
