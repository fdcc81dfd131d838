/*
 * Builds the "GetDeviceOnlineInfo" request for a list of device ids.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDeviceOnlineInfoRequest extends V5BaseRequest {
    public class Body {
        public List<String> device_ids;

        /**
         * Public, unlike the private Body constructors elsewhere, but as an inner class it still
         * needs an enclosing request instance.
         */
        public Body() {
        }
    }

    public Body body;

    public GetDeviceOnlineInfoRequest(int seq, List<String> device_ids) {
        super("GetDeviceOnlineInfo", seq);
        body = new Body();
        body.device_ids = device_ids;
    }
}
