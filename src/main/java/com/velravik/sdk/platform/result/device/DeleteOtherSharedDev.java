package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;

/**
 * 删除别人分享给自己的设备的结果，只表示成功与否
 */
public class DeleteOtherSharedDev extends PlatformApiResult<UserDeleteSharedDevResponse> {

    public DeleteOtherSharedDev(UserDeleteSharedDevResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeleteSharedDevResponse response) {
    }
}
