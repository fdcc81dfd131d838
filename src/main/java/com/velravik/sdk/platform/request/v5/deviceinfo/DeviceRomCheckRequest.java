/*
 * Builds the "DeviceRomCheck" request over a list of device ids. It keeps the caller's list
 * reference without copying it or checking it for null or emptiness.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeviceRomCheckRequest extends V5BaseRequest {
    public class Body {
        public List<String> device_ids;
    }

    public Body body;

    public DeviceRomCheckRequest(int seq, List<String> device_ids) {
        super("DeviceRomCheck", seq);
        body = new Body();
        body.device_ids = device_ids;
    }
}
