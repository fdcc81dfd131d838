/*
 * Builds a "VerifyUserName" request with a phone code, user name, verification code and an int
 * verify type, all stored as given.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class VerifyUserNameRequest extends V5BaseRequest {

    public Body body;

    public VerifyUserNameRequest(int requestType, String phoneCode, String userName, String vCode, int verifyType) {
        super("VerifyUserName", requestType);
        body = new Body();
        body.phone_code = phoneCode;
        body.user_name = userName;
        body.verification_code = vCode;
        // verifyType is passed through without a range check, so the caller must supply a value
        // the server accepts.
        body.verify_type = verifyType;
    }

    public class Body {
        public String phone_code;
        public String user_name;
        public String verification_code;
        public int verify_type;
    }

}
