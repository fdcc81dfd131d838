package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.base.BaseResponse;

/**
 * SetWechatMsgPushSwitch 的结果，只表示成功与否
 */
public class SetWechatMsgPushSwitchResult extends PlatformApiResult<BaseResponse> {

    public SetWechatMsgPushSwitchResult(BaseResponse response) {
        super(response);
    }

    @Override
    public void createBy(BaseResponse response) {
    }
}
