package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.SetDeviceLockResponse;

/**
 * SetDeviceLock 的结果，只表示成功与否
 */
public class SetDeviceLockResult extends PlatformApiResult<SetDeviceLockResponse> {

    public SetDeviceLockResult(SetDeviceLockResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetDeviceLockResponse response) {
    }
}
