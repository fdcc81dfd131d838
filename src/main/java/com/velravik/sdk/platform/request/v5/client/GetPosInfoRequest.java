/*
 * Forms the "GetPosInfo" request by converting the caller's LocationBaseInfo list into the body's
 * own AddressInfo pairs and recording the address type's string form. The body is private and is
 * set only here.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.location.AddressType;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class GetPosInfoRequest extends V5BaseRequest {

    public class Body {
        public String address_type;
        public List<AddressInfo> address_info;

        private Body() {}
    }

    public class AddressInfo {
        public String location;
        public String ipaddr;

        public AddressInfo(String location, String ipaddr) {
            this.location = location;
            this.ipaddr = ipaddr;
        }
    }

    private Body body;

    public GetPosInfoRequest(int seq, AddressType addressType, List<LocationBaseInfo> locationBaseInfos) {
        super("GetPosInfo", seq);
        body = new Body();
        // Copies the entries into a new list in the same order. An empty input gives an empty
        // address_info, while a null list throws as soon as the loop starts.
        List<AddressInfo> addressInfos = new ArrayList<>();
        for (LocationBaseInfo locationBaseInfo : locationBaseInfos) {
            AddressInfo addressInfo = new AddressInfo(locationBaseInfo.getLocation(), locationBaseInfo.getIpAddress());
            addressInfos.add(addressInfo);
        }
        // Reads the string through getAddress, so a null addressType throws here, after the list
        // has been built.
        body.address_type = addressType.getAddress();
        body.address_info = addressInfos;
    }
}
