/*
 * Builds a "UserForgetPwd" request carrying the user name and phone code, stored as given;
 * parameter checking always passes.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserForgetPwdRequest extends V3BaseRequest {

    public Body body;

    public UserForgetPwdRequest(int session_id, String user_name, String phone_code) {
        super("UserForgetPwd", session_id);
        this.body = new Body();
        this.body.user_name = user_name;
        this.body.phone_code = phone_code;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    /**
     * An inner, non-static class with a private constructor, so bodies are only made from within
     * the enclosing request.
     */
    public class Body {
        public String user_name;
        public String phone_code;

        private Body() {
        }
    }
}
