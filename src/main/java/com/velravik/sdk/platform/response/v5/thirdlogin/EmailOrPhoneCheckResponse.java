package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * EmailOrPhoneCheck 的响应
 */
public class EmailOrPhoneCheckResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
