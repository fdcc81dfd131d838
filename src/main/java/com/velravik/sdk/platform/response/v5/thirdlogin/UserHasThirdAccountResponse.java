package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * UserHasThirdAccount 的响应
 */
public class UserHasThirdAccountResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public int account_type;
        public String nick_name;
    }
}
