package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;

/**
 * SetDeviceAlias 的结果，只表示成功与否
 */
public class SetDeviceAliasResult extends PlatformApiResult<UserDeviceEditResponse> {

    public SetDeviceAliasResult(UserDeviceEditResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceEditResponse response) {
    }
}
