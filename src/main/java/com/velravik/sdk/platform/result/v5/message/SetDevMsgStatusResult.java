package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgStatusResponse;

/**
 * SetDevMsgStatus 的结果，只表示成功与否
 */
public class SetDevMsgStatusResult extends PlatformApiResult<SetDevMsgStatusResponse> {

    public SetDevMsgStatusResult(SetDevMsgStatusResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetDevMsgStatusResponse response) {
    }
}
