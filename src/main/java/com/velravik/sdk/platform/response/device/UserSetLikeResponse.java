package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserSetLike 的响应
 */
public class UserSetLikeResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
