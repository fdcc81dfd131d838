package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubDelDeviceResponse;

/**
 * InfraredHubDelDevice 的结果，只表示成功与否
 */
public class InfraredHubDelDeviceResult extends PlatformApiResult<InfraredHubDelDeviceResponse> {

    public InfraredHubDelDeviceResult(InfraredHubDelDeviceResponse response) {
        super(response);
    }

    @Override
    public void createBy(InfraredHubDelDeviceResponse response) {
    }
}
