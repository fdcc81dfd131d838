package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;

/**
 * ShareDevice 的结果，只表示成功与否
 */
public class ShareDeviceResult extends PlatformApiResult<UserDeviceShareResponse> {

    public ShareDeviceResult(UserDeviceShareResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceShareResponse response) {
    }
}
