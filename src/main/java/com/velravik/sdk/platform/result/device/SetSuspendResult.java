package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;

/**
 * SetSuspend 的结果，只表示成功与否
 */
public class SetSuspendResult extends PlatformApiResult<SetSuspendResponse> {

    public SetSuspendResult(SetSuspendResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetSuspendResponse response) {
    }
}
