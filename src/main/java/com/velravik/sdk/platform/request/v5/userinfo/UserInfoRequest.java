/*
 * Builds a V5 UserInfo request for one user name, sent along with a phone code.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserInfoRequest extends V5BaseRequest {


    public UserInfoRequest(int requestId, String user_name) {
        super("UserInfo", requestId);
        body = new Body();
        body.user_name = user_name;
    }

    public Body body;

    public class Body {
        public String user_name;
        /**
         * Every instance starts with phone code 86, and the constructor never changes it.
         */
        public String phone_code = "86";
    }
}
