package com.velravik.sdk.platform.response.v5.userlogin;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * RefreshAccessToken 的响应
 */
public class RefreshAccessTokenResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String access_token;
    }
}
