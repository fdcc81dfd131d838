package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;

/**
 * DeleteDevice 的结果，只表示成功与否
 */
public class DeleteDeviceResult extends PlatformApiResult<UserDeviceDelResponse> {

    public DeleteDeviceResult(UserDeviceDelResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceDelResponse response) {
    }
}
