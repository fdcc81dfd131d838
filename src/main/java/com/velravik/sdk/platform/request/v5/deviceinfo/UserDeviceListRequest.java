/*
 * Builds a "MyAllDeviceList" request asking for up to 65535 devices from offset 0, with the API
 * and protocol versions chosen by the caller; verifyParameters always passes.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserDeviceListRequest extends V5BaseRequest {

    public Body body;

    public UserDeviceListRequest(int seq, int apiVersion, int protoVersion) {
        super("MyAllDeviceList", seq, apiVersion, protoVersion);
        this.body = new Body();
        this.body.size = 65535;
        this.body.offset = 0;
    }


    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public int size;
        public int offset;

        /**
         * Private, so only the enclosing request can create a Body.
         */
        private Body() {}
    }
}
