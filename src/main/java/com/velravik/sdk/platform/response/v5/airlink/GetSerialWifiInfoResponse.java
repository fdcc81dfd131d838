package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetSerialWifiInfo 的响应
 */
public class GetSerialWifiInfoResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String check_code;
        public String serial_data;
    }
}
