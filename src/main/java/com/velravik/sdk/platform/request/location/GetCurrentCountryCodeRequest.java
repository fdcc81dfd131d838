/*
 * Builds a GetCurrentCountryCode request whose body holds one address entry with empty ipaddr and
 * location strings. The constructor fills everything, so callers pass only the sequence number.
 */
package com.velravik.sdk.platform.request.location;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetCurrentCountryCodeRequest extends V3BaseRequest {

    public Body body;

    public GetCurrentCountryCodeRequest(int seqNumber) {
        // The two extra numeric arguments go to the V3 base constructor as given, and their
        // meaning is set there.
        super("GetCurrentCountryCode", seqNumber, 1, 0xFFFF);
        body = new Body();
        List<AddressInfo> addressInfoList = new ArrayList<>();
        AddressInfo one = new AddressInfo();
        one.ipaddr = "";
        one.location = "";
        addressInfoList.add(one);
        body.address_info = addressInfoList;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public List<AddressInfo> address_info;

        private Body() {}
    }

    public class AddressInfo {
        public String ipaddr;
        public String location;

        private AddressInfo() {}
    }
}
