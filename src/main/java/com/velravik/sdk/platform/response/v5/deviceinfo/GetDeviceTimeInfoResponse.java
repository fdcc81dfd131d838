package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDeviceTimeInfo 的响应
 */
public class GetDeviceTimeInfoResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String device_id;
        public String display_name;
        public long now_time;
        public int state;
        public String timezone_id;
        public int timezone_offset;
    }
}
