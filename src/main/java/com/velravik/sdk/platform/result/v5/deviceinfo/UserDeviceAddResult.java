package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceAddResponse;

/**
 * UserDeviceAdd 的结果，只表示成功与否
 */
public class UserDeviceAddResult extends PlatformApiResult<UserDeviceAddResponse> {

    public UserDeviceAddResult(UserDeviceAddResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceAddResponse response) {
    }
}
