package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * SetMsgPushStatus 的响应
 */
public class SetMsgPushStatusResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
