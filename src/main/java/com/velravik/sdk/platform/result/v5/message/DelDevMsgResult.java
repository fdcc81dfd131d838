package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.DelDevMsgResponse;

/**
 * DelDevMsg 的结果，只表示成功与否
 */
public class DelDevMsgResult extends PlatformApiResult<DelDevMsgResponse> {

    public DelDevMsgResult(DelDevMsgResponse response) {
        super(response);
    }

    @Override
    public void createBy(DelDevMsgResponse response) {
    }
}
