package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserDeleteSharedDev 的响应
 */
public class UserDeleteSharedDevResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
