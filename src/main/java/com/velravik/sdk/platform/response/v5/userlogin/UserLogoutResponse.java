package com.velravik.sdk.platform.response.v5.userlogin;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserLogout 的响应
 */
public class UserLogoutResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
