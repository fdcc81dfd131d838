/*
 * Builds the "GetRegionCodes" request. It takes the language as a Language constant, stores its
 * getValue string, and uses only the two-argument base constructor.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.countrycode.Language;

public class GetRegionCodesRequest extends V5BaseRequest {

    public class Body
    {
        public String app_lang;
        public String ipaddr;
    }

    public Body body;

    public GetRegionCodesRequest(int seq, Language app_lang) {
        super("GetRegionCodes", seq);
        body = new Body();
        // A null Language throws here, before ipaddr is set.
        body.app_lang = app_lang.getValue();
        body.ipaddr = "";

    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
