/*
 * Builds a V5 UserAgreementCheck request whose body holds the app language exactly as the caller
 * passes it, rather than reading the system language itself.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserAgreementCheckRequest extends V5BaseRequest {

    public Body body;

    public UserAgreementCheckRequest(int requestId, String app_lang) {
        super("UserAgreementCheck", requestId);
        body = new Body();
        body.app_lang = app_lang;
    }


    public class Body {
        public String app_lang;

        private Body() {}
    }
}
