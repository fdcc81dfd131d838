package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDeviceBatteryStatus 的响应
 */
public class GetDeviceBatteryStatusResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public int battery_free;
        public int battery_size;
        public String device_id;
        public int standby_power;
        public int status;
        public long update_time;
        public int work_power;
    }
}
