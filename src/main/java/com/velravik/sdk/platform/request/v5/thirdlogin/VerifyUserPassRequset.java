/*
 * Builds a "VerifyUserPass" request that carries only the caller's password in the nested Body,
 * with the sequence passed to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class VerifyUserPassRequset extends V5BaseRequest {

    private Body body = new Body();

    public VerifyUserPassRequset(int sequence, String user_pass) {
        super("VerifyUserPass", sequence);
        body.user_pass = user_pass;
    }

    public class Body {
        public String user_pass;
    }
}
