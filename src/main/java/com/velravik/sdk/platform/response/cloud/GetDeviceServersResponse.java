package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDeviceServers 的响应
 */
public class GetDeviceServersResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public String path;
        public int port;
        public String server;
    }
}
