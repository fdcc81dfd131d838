/*
 * Builds a "DeviceRomCheckV2" request whose body carries a list of device ids, passing the
 * session, service id and version to the base request; parameter checking always passes.
 */
package com.velravik.sdk.platform.request.romupdate;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class CheckDeviceRomRequest extends V3BaseRequest {
    /**
     * Created with the request, so the constructor can fill it without a null check.
     */
    public Body body = new Body();

    public CheckDeviceRomRequest(int session_id, List<String> device_ids, int service_id, int ver) {
        super("DeviceRomCheckV2", session_id, service_id, ver);
        if (device_ids != null && device_ids.size() == 0) {
        }
        this.body.device_ids = device_ids;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public List<String> device_ids;

        private Body() {
        }
    }
}
