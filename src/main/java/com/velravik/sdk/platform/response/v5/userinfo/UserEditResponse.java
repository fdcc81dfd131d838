package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserEdit 的响应
 */
public class UserEditResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
