/*
 * Builds a "UserRegCheck" request with the registration details and the user's answer to the
 * agreement. The agreement language is taken from the system language of the builder's context.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.LanguageUtil;

public class UserRegCheckRequest extends V5BaseRequest {

    public Body body;

    public UserRegCheckRequest(int requestType, String phoneCode, String userName, String password, String verifyCode,
                               String location, boolean agree, String version) {
        super("UserRegCheck", requestType);
        body = new Body();
        body.phone_code = phoneCode;
        body.user_name = userName;
        body.user_pass = password;
        body.verification_code = verifyCode;
        // A null location becomes the string "," instead of staying null.
        body.location = location == null ? "," : location;
        //accept_agreement        0或不传 1接受 2不接受
        body.accept_agreement = agree ? 1 : 2;
        body.agreement_ver = version;
        // The Velravik builder's context must already be set when this request is built.
        body.agreement_lang = LanguageUtil.getCurrentSystemLanguage(Velravik.get().getBuilder().getContext());
    }

    public class Body {

        public String phone_code;
        public String user_name;
        public String user_pass;
        public String verification_code;
        public String location;
        //accept_agreement        0或不传 1接受 2不接受
        public int accept_agreement;
        public String agreement_ver;
        public String agreement_lang;

    }
}
