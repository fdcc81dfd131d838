package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * ListDeviceWatchInfo 的响应
 */
public class ListDeviceWatchInfoResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String like_name;
        public String user_id;
        public long wh_start_time;
    }
}
