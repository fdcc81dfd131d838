package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDeviceLock 的响应
 */
public class GetDeviceLockResponse extends BaseResponse {

    public Body body;

    public class Body {
        public int is_open_safe;
    }
}
