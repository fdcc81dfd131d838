/*
 * Builds an "EmailOrPhoneVerify" request whose nested Body carries only the caller's check code;
 * the action name and sequence go to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class EmailOrPhoneVerifyRequest extends V5BaseRequest{
    private Body body = new Body();

    public EmailOrPhoneVerifyRequest(int sequence, String check_code) {
        super("EmailOrPhoneVerify", sequence);
        body.check_code = check_code;
    }

    public class Body {

        public String check_code;

    }
}
