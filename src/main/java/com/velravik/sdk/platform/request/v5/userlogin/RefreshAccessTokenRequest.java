package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 已登录时刷新 Access Token
 */
public class RefreshAccessTokenRequest extends V5BaseRequest {

    public Body body;

    public RefreshAccessTokenRequest(int requestId) {
        super("RefreshAccessToken", requestId);
        body = new Body();
    }

    public class Body {
    }
}
