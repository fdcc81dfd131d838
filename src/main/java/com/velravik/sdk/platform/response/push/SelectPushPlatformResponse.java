package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * SelectPushPlatform 的响应
 */
public class SelectPushPlatformResponse extends BaseResponse {

    public Body body;

    public class Body {
        public int[] use_platform;
    }
}
