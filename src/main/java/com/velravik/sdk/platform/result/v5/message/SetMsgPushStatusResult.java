package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.SetMsgPushStatusResponse;

/**
 * SetMsgPushStatus 的结果，只表示成功与否
 */
public class SetMsgPushStatusResult extends PlatformApiResult<SetMsgPushStatusResponse> {

    public SetMsgPushStatusResult(SetMsgPushStatusResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetMsgPushStatusResponse response) {
    }
}
