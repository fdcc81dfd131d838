package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * ConnectEmailOrPhone 的响应
 */
public class ConnectEmailOrPhoneResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String access_token;
        public int is_perfect;
        public int is_terminal;
        public String user_id;
        public String user_name;
    }
}
