package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;

/**
 * SetDeviceCollection 的结果，只表示成功与否
 */
public class SetDeviceCollectionResult extends PlatformApiResult<UserSetLikeResponse> {

    public SetDeviceCollectionResult(UserSetLikeResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserSetLikeResponse response) {
    }
}
