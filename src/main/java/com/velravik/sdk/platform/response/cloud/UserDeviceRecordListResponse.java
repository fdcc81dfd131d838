package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserDeviceRecordList 的响应：云录像片段
 */
public class UserDeviceRecordListResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public long start_time;
        public long time_len;
        public int record_type;
    }
}
