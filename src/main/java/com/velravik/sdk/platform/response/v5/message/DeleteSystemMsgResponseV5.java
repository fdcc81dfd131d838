package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * DeleteSystemMsgV5 的响应
 */
public class DeleteSystemMsgResponseV5 extends BaseResponse {

    public Body body;

    public class Body {
        public int total;
    }
}
