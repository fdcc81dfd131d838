package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * SetSleepStatus 的响应
 */
public class SetSleepStatusReponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
