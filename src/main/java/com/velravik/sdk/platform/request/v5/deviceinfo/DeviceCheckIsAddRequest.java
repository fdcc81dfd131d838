/*
 * Builds a request sent under the name "DeviceCheckIsAdded", which differs from the class name. It
 * is the only request here whose two extra base-constructor arguments come from the caller.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeviceCheckIsAddRequest extends V5BaseRequest {
    public class Body {
        public List<String> device_ids;
    }

    /**
     * Private, and set only in the constructor.
     */
    private Body body;

    public DeviceCheckIsAddRequest(int seq, List<String> deviceIds, int min_apiVersion, int max_apiVersion) {
        super("DeviceCheckIsAdded", seq, min_apiVersion, max_apiVersion);
        body = new Body();
        body.device_ids = deviceIds;
    }
}
