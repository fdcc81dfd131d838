package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserInfo 的响应
 */
public class UserInfoResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String like_name;
        public String photo_url;
        public String sign_text;
        public String user_name;
    }
}
