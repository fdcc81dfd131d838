package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserForgetPwd 的响应
 */
public class UserForgetPwdResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
