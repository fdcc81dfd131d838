package com.velravik.sdk.platform.response.location;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetCurrentCountryCode 的响应
 */
public class GetCurrentCountryCodeResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String country_code;
        public String phone_code;
        public String phone_code_lan;
    }
}
