package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDevMsgStatus 的响应
 */
public class GetDevMsgStatusResponse extends BaseResponse {

    public Body body;

    public class Body {
        public int status;
        public List<GetDevMsgStatusResponse.StatusInfo> status_info;
    }

    public class StatusInfo {
    }
}
