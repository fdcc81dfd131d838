/*
 * Builds the "GetLoginPhoneCodes" request holding the caller's language, with the 1 and 65535 pair
 * passed to the four-argument base constructor.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetLoginPhoneCodesRequest extends V5BaseRequest {

    public class Body
    {
        public String app_lang;
        public String ipaddr;

        private Body() {}
    }

    public Body body;

    public GetLoginPhoneCodesRequest(int seq, String app_lang) {
        super("GetLoginPhoneCodes", seq, 1, 65535);
        body = new Body();
        body.app_lang = app_lang;
        // Set to an empty string rather than left null, and not taken as a constructor parameter.
        body.ipaddr = "";
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
