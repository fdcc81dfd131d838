package com.velravik.sdk.platform.result.message.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.base.BaseResponse;

/**
 * SetDevMsgReadTime 的结果，只表示成功与否
 */
public class SetDevMsgReadTimeResult extends PlatformApiResult<BaseResponse> {

    public SetDevMsgReadTimeResult(BaseResponse response) {
        super(response);
    }

    @Override
    public void createBy(BaseResponse response) {
    }
}
