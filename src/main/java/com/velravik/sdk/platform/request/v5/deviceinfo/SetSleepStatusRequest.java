package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * 设置设备休眠状态，每台设备一项
 */
public class SetSleepStatusRequest extends V5BaseRequest {

    public List<Body> body;

    public SetSleepStatusRequest(int seq, List<Body> bodyList) {
        super("SetSleepStatus", seq);
        body = bodyList;
    }

    public static class Body {
        public String device_id;
        public int sleep_status;
    }
}
