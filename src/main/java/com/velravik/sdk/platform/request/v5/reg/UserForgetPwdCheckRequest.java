/*
 * Builds a "UserForgetPwdCheck" request carrying the phone code, user name, verification code and
 * new password, each stored as given.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserForgetPwdCheckRequest extends V5BaseRequest {

    public Body body;

    public UserForgetPwdCheckRequest(int requestType, String phoneCode, String userName, String vCode, String newPwd) {
        super("UserForgetPwdCheck", requestType);
        body = new Body();
        body.phone_code = phoneCode;
        body.user_name = userName;
        body.check_code = vCode;
        // The newPwd argument is kept in new_pass unchanged.
        body.new_pass = newPwd;
    }

    public class Body {
        public String phone_code;
        public String user_name;
        public String check_code;
        public String new_pass;
    }

}
