/*
 * Builds a request named "UserRegRequest" carrying the user name, password, numeric user type,
 * core code and phone code.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

public class UserRegRequest extends V3BaseRequest {

    public Body body;

    public UserRegRequest(int session_id, String user_name, String user_pass, UserType userType, String core_code, String phone_code) {
        super("UserRegRequest", session_id);
        this.body = new Body();
        this.body.user_name = user_name;
        this.body.user_pass = user_pass;
        // userType must not be null: its number is read here without a check, and the enum itself
        // is not kept.
        this.body.user_type = userType.getNum();
        this.body.core_code = core_code;
        this.body.phone_code = phone_code;
    }

    @Override
    public boolean verifyParameters() {
        // It is false for every input, whatever the body holds.
        return false;
    }

    public class Body {
        public String user_name;
        public int user_type;
        public String user_pass;
        public String core_code;
        public String phone_code;

        private Body() {
        }
    }
}
