package com.velravik.sdk.platform.response.message.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgListResponseV3;

import java.util.List;

/**
 * GetPushMsgList 的响应
 */
public class GetPushMsgListResponse extends BaseResponse {

    public List<Body> body;

    public static class Body extends GetDevMsgListResponseV3.Body {
        public int msg_status;
    }
}
