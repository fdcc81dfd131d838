package com.velravik.sdk.platform.response.location;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetLocation 的响应
 */
public class GetLocationResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String address;
        public String ipaddr;
        public String location;
    }
}
