package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeviceGetCloudState2 的响应：每个设备通道的云录制状态
 */
public class DeviceGetCloudStateResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public int chan_no;
        public int cloud_state;
    }
}
