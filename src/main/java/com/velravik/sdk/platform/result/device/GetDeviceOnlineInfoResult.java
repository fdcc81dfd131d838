package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.GetDeviceOnlineInfoResponse;

/**
 * GetDeviceOnlineInfo 的结果，只表示成功与否
 */
public class GetDeviceOnlineInfoResult extends PlatformApiResult<GetDeviceOnlineInfoResponse> {

    public GetDeviceOnlineInfoResult(GetDeviceOnlineInfoResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetDeviceOnlineInfoResponse response) {
    }
}
