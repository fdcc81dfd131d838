package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserChangeBindAccCheck 的响应
 */
public class UserChangeBindAccCheckResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
