/*
 * Builds a GetCountryCodes request with an empty ipaddr, forwarding the caller's version and limit
 * to the V3 base.
 */
package com.velravik.sdk.platform.request.location;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetSupportCountryRequest extends V3BaseRequest {

    public Body body;

    public GetSupportCountryRequest(int seqNumber, int limit, int version) {
        // Version is passed before limit here, the reverse of this constructor's own parameter
        // order.
        super("GetCountryCodes", seqNumber, version, limit);
        body = new Body();
        body.ipaddr = "";
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String ipaddr;

        private Body() {}
    }
}
