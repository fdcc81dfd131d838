package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetUserNameByQrCode 的响应
 */
public class GetUserNameByQrCodeResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String phone_code;
        public String user_name;
        public String user_name_v2;
    }
}
