package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * CheckUserDevPwdNil 的响应
 */
public class CheckUserDevPwdNilResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public boolean is_nil;
    }
}
