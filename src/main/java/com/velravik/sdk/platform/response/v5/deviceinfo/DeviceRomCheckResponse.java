package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.romupgrade.iot.IoTRomCheckResponse;

import java.util.List;

/**
 * DeviceRomCheck 的响应
 */
public class DeviceRomCheckResponse extends BaseResponse {

    public List<Body> body;

    public static class Body extends IoTRomCheckResponse.Body {
    }
}
