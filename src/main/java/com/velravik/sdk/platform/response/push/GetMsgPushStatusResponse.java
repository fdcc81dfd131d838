package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetMsgPushStatus 的响应
 */
public class GetMsgPushStatusResponse extends BaseResponse {

    public Body body;

    public class Body {
        public int status;
    }
}
