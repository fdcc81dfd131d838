package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * EditInfraredDevice 的响应
 */
public class EditInfraredDeviceResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
