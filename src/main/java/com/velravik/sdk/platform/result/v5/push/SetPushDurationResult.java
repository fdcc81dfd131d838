package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.SetPushDurationResponse;

/**
 * SetPushDuration 的结果，只表示成功与否
 */
public class SetPushDurationResult extends PlatformApiResult<SetPushDurationResponse> {

    public SetPushDurationResult(SetPushDurationResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetPushDurationResponse response) {
    }
}
