package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.UnbindWechatPushResponse;

/**
 * UnbindWechatPush 的结果，只表示成功与否
 */
public class UnbindWechatPushResult extends PlatformApiResult<UnbindWechatPushResponse> {

    public UnbindWechatPushResult(UnbindWechatPushResponse response) {
        super(response);
    }

    @Override
    public void createBy(UnbindWechatPushResponse response) {
    }
}
