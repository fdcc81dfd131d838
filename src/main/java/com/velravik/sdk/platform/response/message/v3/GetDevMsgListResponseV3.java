package com.velravik.sdk.platform.response.message.v3;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDevMsgListV3 的响应
 */
public class GetDevMsgListResponseV3 extends BaseResponse {

    public List<Body> body;

    /** A message as in GetDevMsgAbstract, with its channel. */
    public static class Body extends GetDevMsgAbstractResponse.MsgInfo {
        public int chan_no;
    }
}
