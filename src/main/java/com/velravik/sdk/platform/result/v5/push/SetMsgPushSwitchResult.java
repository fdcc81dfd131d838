package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.base.BaseResponse;

/**
 * SetMsgPushSwitch 的结果，只表示成功与否
 */
public class SetMsgPushSwitchResult extends PlatformApiResult<BaseResponse> {

    public SetMsgPushSwitchResult(BaseResponse response) {
        super(response);
    }

    @Override
    public void createBy(BaseResponse response) {
    }
}
