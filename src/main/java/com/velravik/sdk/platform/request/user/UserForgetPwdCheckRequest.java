/*
 * Builds a "UserForgetPwdCheck" request carrying the user name, the check code, the new password
 * and a phone code, all stored as given without checks; parameter checking always passes.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserForgetPwdCheckRequest extends V3BaseRequest {

    public Body body;

    public UserForgetPwdCheckRequest(int session_id, String user_name, String check_code, String new_pass, String phone_code) {
        super("UserForgetPwdCheck", session_id);
        // The body is not created at declaration, so it must exist before the fields below are
        // assigned.
        this.body = new Body();
        body.user_name = user_name;
        body.check_code = check_code;
        body.new_pass = new_pass;
        body.phone_code = phone_code;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String user_name;
        public String check_code;
        public String new_pass;
        public String phone_code;

        private Body() {
        }
    }
}
