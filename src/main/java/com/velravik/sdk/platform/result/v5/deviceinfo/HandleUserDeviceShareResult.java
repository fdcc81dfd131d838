package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.HandleUserDeviceShareResponse;

/**
 * HandleUserDeviceShare 的结果，只表示成功与否
 */
public class HandleUserDeviceShareResult extends PlatformApiResult<HandleUserDeviceShareResponse> {

    public HandleUserDeviceShareResult(HandleUserDeviceShareResponse response) {
        super(response);
    }

    @Override
    public void createBy(HandleUserDeviceShareResponse response) {
    }
}
