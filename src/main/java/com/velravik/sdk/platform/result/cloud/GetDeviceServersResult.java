package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;

/**
 * GetDeviceServers 的结果，只表示成功与否
 */
public class GetDeviceServersResult extends PlatformApiResult<GetDeviceServersResponse> {

    public GetDeviceServersResult(GetDeviceServersResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetDeviceServersResponse response) {
    }
}
