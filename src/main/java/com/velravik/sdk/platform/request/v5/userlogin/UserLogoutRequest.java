package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 退出登录，token 随 URL 发送
 */
public class UserLogoutRequest extends V5BaseRequest {

    public Body body;

    public UserLogoutRequest(int requestId) {
        super("UserLogout", requestId);
        body = new Body();
    }

    public class Body {
    }
}
