package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * BindThirdAccount 的响应
 */
public class BindThirdAccountResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
