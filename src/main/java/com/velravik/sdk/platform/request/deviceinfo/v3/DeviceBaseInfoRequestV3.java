/*
 * Builds a "DeviceInfo" request whose Body holds the caller's device id list by reference.
 * verifyParameters passes only when that list is non-null and holds at least one id.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class DeviceBaseInfoRequestV3 extends V3BaseRequest {
    private Body body = new Body();

    public DeviceBaseInfoRequestV3(int seq, List<String> deviceIds) {
        super("DeviceInfo", seq);
        this.body.device_ids = deviceIds;
    }

    @Override public boolean verifyParameters() {
        return body != null && body.device_ids != null && !body.device_ids.isEmpty();
    }

    public class Body {
        public List<String> device_ids;
    }
}
