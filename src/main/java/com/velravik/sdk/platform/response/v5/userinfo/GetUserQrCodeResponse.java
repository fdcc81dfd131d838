package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetUserQrCode 的响应
 */
public class GetUserQrCodeResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String qr_code;
    }
}
