package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetWechatMsgPushSwitch 的响应
 */
public class GetWechatMsgPushSwitchResponse extends BaseResponse {

    public Body body;

    public class Body {
        public int is_push_msg;
    }
}
