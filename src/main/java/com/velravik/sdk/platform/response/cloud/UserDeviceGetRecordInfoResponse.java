package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserDeviceRecordInfo_v2 的响应：可播放的录像对象
 */
public class UserDeviceGetRecordInfoResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String path;
        public int size;
        public long start_time;
        public int time_len;
        public int record_type;
    }
}
