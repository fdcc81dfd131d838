/*
 * Builds a "UserInfo" request for a given user name; the phone code is not a parameter and keeps
 * its default value.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * UserInfoRequest（查看用户自己的信息＆查看好友信息）
 */
public class UserInfoRequest extends V3BaseRequest {

    public Body body;

    public UserInfoRequest(int session_id, String user_name) {
        super("UserInfo", session_id);
        this.body = new Body();
        body.user_name = user_name;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String user_name;
        /**
         * Every request uses this default, since the constructor never sets it.
         */
        public String phone_code = "86";
    }
}
