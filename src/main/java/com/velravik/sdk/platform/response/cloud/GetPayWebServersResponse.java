package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetPayWebServers 的响应：支付网页服务器
 */
public class GetPayWebServersResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String protocol;
        public String server;
        public int port;
        public String path;
        public int version;
    }
}
