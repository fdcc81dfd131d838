package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * BindEmailOrPhone 的响应
 */
public class BindEmailOrPhoneResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
