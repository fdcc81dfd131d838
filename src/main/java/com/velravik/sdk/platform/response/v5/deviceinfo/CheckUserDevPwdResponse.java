package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * CheckUserDevPwd 的响应
 */
public class CheckUserDevPwdResponse extends BaseResponse {

    public Body body;

    public class Body {
        public boolean result;
    }
}
