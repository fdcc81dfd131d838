package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetWebPlayUrl 的响应
 */
public class GetWebPlayUrlResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String param;
        public String path;
        public int port;
        public String server;
    }
}
