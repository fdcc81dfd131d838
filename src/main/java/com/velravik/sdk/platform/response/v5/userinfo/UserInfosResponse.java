package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserInfos 的响应
 */
public class UserInfosResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String like_name;
        public String photo_url;
        public String sign_text;
        public String user_name;
    }
}
