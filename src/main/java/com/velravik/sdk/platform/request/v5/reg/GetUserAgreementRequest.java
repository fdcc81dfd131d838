/*
 * Builds a "GetUserAgreement" request on V5BaseRequest holding only the language code the
 * agreement is asked for in.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetUserAgreementRequest extends V5BaseRequest {

    public Body body;

    public GetUserAgreementRequest(int requestType, String lang) {
        super("GetUserAgreement", requestType);
        body = new Body();
        body.app_lang = lang;
    }

    public class Body {

        public String app_lang;

    }
}
