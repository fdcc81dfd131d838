package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetSysMsgAbstractV5 的响应
 */
public class GetSysMsgAbstractResponseV5 extends BaseResponse {

    public Body body;

    public class Body {
        public GetSysMsgListResponseV5.Body last_msg;
        public int unread_count;
    }
}
