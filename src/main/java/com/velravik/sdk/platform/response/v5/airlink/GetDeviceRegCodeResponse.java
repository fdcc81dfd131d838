package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDeviceRegCode 的响应
 */
public class GetDeviceRegCodeResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String reg_code;
    }
}
