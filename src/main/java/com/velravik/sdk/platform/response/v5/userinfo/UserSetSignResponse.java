package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserSetSign 的响应
 */
public class UserSetSignResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
