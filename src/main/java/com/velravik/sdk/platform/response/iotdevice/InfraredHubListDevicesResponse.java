package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * InfraredHubListDevices 的响应
 */
public class InfraredHubListDevicesResponse extends BaseResponse {

    public List<Body> body;

    /**
     * Not sent by the server; set by IotDeviceService to the hub that was queried.
     */
    public transient String hubDeviceId;

    public class Body {
        public String class_code;
        public String sub_device_id;
        public String sub_device_name;
    }
}
