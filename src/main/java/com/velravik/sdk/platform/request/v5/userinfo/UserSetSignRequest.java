/*
 * Builds a V5 UserSetSign request whose body holds the caller's sign_text string unchanged, with
 * no check for null or length.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserSetSignRequest extends V5BaseRequest {

    public Body body;

    public UserSetSignRequest(int requestId,String sign_text) {
        super("UserSetSign", requestId);
        body = new Body();
        body.sign_text = sign_text;
    }


    public class Body {
        public String sign_text;

        private Body() {}
    }
}
