/*
 * Builds the "GetCurrentRegionCode" request from a caller-supplied list of location and IP pairs.
 * It passes the base constructor the same 1 and 65535 pair that the phone-code requests use.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetCurrentRegionCodeRequest extends V5BaseRequest {

    public class Body
    {
        public List<AddressInfo> address_info;

        private Body() {}
    }

    /**
     * Non-static, so creating one needs an enclosing request instance.
     */
    public class AddressInfo
    {
        public String location;
        public String ipaddr;
    }

    public Body body;

    public GetCurrentRegionCodeRequest(int seq, List<AddressInfo> address_info ) {
        super("GetCurrentRegionCode", seq, 1, 65535);
        body = new Body();
        body.address_info = address_info;
    }

    /**
     * Performs no checks, so a null or empty list is accepted.
     */
    @Override
    public boolean verifyParameters() {
        return true;
    }
}
