/*
 * Builds a V4 "DeviceRomCheck" request that carries the given device id list in Body.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceRomCheckRequestV4 extends V4BaseRequest {
    private Body body = new Body();

    public DeviceRomCheckRequestV4(int seq, List<String> deviceIds) {
        super("DeviceRomCheck", seq);
        this.body.device_ids = deviceIds;
    }

    @Override
    public boolean verifyParameters() {
        // Returns true for every input, so a null or empty id list is not rejected here.
        return true;
    }

    public class Body {
        public List<String> device_ids;
    }
}
