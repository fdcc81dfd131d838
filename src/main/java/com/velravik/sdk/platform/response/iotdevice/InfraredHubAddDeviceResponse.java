package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * InfraredHubAddDevice 的响应
 */
public class InfraredHubAddDeviceResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String sub_device_id;
    }
}
