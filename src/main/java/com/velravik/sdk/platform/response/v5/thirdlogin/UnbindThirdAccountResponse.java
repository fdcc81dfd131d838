package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UnbindThirdAccount 的响应
 */
public class UnbindThirdAccountResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
