package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetWifiDevices 的响应
 */
public class GetWifiDevicesResponse extends BaseResponse {

    public Body body;

    public class Body {
        public List<String> devices;
    }
}
