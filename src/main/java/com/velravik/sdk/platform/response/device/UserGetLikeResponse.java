package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserGetLike 的响应
 */
public class UserGetLikeResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
    }
}
