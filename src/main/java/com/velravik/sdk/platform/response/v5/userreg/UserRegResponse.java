package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserReg 的响应
 */
public class UserRegResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
