package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserSetPhoto 的响应
 */
public class UserSetPhotoResponse extends BaseResponse {

    public Body body;

    public class Body {
    }
}
