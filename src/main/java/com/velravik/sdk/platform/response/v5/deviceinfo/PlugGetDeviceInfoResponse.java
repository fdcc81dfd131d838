package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;

/**
 * PlugGetDeviceInfo 的响应
 */
public class PlugGetDeviceInfoResponse extends BaseResponse {

    public PlugDeviceInfo body;

    /** A device as in UserDeviceList, with the user's device count and ownership. */
    public static class PlugDeviceInfo extends UserDeviceListResponse.DeviceInfo {
        public int device_num;
        public int device_owner;
    }
}
