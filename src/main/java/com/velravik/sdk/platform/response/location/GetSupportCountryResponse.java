package com.velravik.sdk.platform.response.location;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetSupportCountry 的响应
 */
public class GetSupportCountryResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String country_code;
        public int is_check;
        public String phone_code;
        public String phone_code_lan;
    }
}
