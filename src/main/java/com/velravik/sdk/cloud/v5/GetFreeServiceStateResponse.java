package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * GetFreeServiceState 的响应
 */
public class GetFreeServiceStateResponse extends BaseResponse {

    public Body body;

    public static class Body {
        public int state;
    }
}
