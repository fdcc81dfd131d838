package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * SetDevMsgReadTime 的响应
 */
public class SetDevMsgReadTimeResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public int code;
        public String device_id;
    }
}
