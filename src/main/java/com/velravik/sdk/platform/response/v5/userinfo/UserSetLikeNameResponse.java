package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserSetLikeName 的响应
 */
public class UserSetLikeNameResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
