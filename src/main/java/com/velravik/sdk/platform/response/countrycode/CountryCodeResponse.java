package com.velravik.sdk.platform.response.countrycode;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * CountryCode 的响应
 */
public class CountryCodeResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String flag_url;
        public int is_default;
        public String phone_code;
        public String region_code;
        public String region_name;
    }
}
