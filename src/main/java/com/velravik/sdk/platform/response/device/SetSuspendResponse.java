package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * SetSuspend 的响应
 */
public class SetSuspendResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
