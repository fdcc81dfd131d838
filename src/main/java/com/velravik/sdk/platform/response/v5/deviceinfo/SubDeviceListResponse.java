package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * SubDeviceList 的响应
 */
public class SubDeviceListResponse extends BaseResponse {

    public List<SubDeviceInfo> body;

    public class SubDeviceInfo {
        public String device_id;
    }
}
