package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSuspendResponse;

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
