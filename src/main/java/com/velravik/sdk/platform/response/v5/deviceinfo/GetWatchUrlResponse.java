package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetWatchUrl 的响应
 */
public class GetWatchUrlResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String pull_url;
        public int watch_type;
    }
}
