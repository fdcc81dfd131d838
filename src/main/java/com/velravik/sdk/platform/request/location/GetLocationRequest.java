/*
 * Turns caller-supplied location records into a GetPosInfo request. Each LocationBaseInfo becomes
 * one AddressInfo, and the address type enum is reduced to its string form for the body.
 */
package com.velravik.sdk.platform.request.location;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.v3.location.AddressType;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class GetLocationRequest extends V3BaseRequest {

    private Body body;

    public GetLocationRequest(int seqNumber, AddressType addressType, List<LocationBaseInfo> baseInfoList) {
        super("GetPosInfo", seqNumber);
        body = new Body();

        List<AddressInfo> addressInfoList = new ArrayList<>();

        // baseInfoList and addressType must be non-null. Entries keep their input order, and an
        // empty list gives an empty address_info.
        for (LocationBaseInfo baseInfo : baseInfoList) {
            AddressInfo addressInfo = new AddressInfo(baseInfo.getLocation(), baseInfo.getIpAddress());
            addressInfoList.add(addressInfo);
        }

        body.address_type = addressType.getAddress();
        body.address_info = addressInfoList;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String address_type;
        public List<AddressInfo> address_info;

        private Body() {}
    }

    public class AddressInfo {
        public String location;
        public String ipaddr;

        /**
         * Takes location before ipaddr, and the loop above passes getLocation then getIpAddress in
         * that order to match.
         */
        public AddressInfo(String location, String ipaddr) {
            this.location = location;
            this.ipaddr = ipaddr;
        }
    }

}
