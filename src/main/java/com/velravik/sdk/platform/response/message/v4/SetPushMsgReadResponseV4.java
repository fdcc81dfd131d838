package com.velravik.sdk.platform.response.message.v4;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * SetPushMsgReadV4 的响应
 */
public class SetPushMsgReadResponseV4 extends BaseResponse {

    public Body body;

    public class Body {
    }
}
