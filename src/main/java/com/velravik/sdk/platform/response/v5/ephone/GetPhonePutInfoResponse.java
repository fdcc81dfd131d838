package com.velravik.sdk.platform.response.v5.ephone;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetPhonePutInfo 的响应
 */
public class GetPhonePutInfoResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
