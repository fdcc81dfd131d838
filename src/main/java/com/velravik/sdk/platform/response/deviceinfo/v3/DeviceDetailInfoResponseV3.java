package com.velravik.sdk.platform.response.deviceinfo.v3;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;

/**
 * DeviceDetailInfoV3 的响应
 */
public class DeviceDetailInfoResponseV3 extends BaseResponse {

    public Body body;

    /** The V4 body with the device type. */
    public static class Body extends DeviceDetailInfoResponseV4.Body {
        public int device_type;
    }
}
