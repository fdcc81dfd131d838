/*
 * Turns the numeric WeChat message-push switch in the response body into a boolean when the result
 * is built.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.GetWechatMsgPushSwitchResponse;

public class GetWechatMsgPushSwitchResult extends PlatformApiResult<GetWechatMsgPushSwitchResponse> {

    /**
     * 是否推送消息
     */
    public boolean pushMsg;

    public GetWechatMsgPushSwitchResult(GetWechatMsgPushSwitchResponse response) {
        super(response);
        createBy(response);
    }

    public boolean isPushMsg() {
        return pushMsg;
    }

    @Override
    public void createBy(GetWechatMsgPushSwitchResponse response) {
        if (response == null) {
            return;
        }
        GetWechatMsgPushSwitchResponse.Body body = response.body;
        if (body == null) {
            return;
        }

        // Only 1 means on; any other value gives false. A null response or body keeps the default
        // false.
        pushMsg = body.is_push_msg == 1 ? true : false;
    }
}
