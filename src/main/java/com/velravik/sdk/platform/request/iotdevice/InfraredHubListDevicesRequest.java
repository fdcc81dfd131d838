/*
 * Builds an "InfraredHubListDevices" request whose body holds only the hub device id.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class InfraredHubListDevicesRequest extends V5BaseRequest {

    public Body body;

    public InfraredHubListDevicesRequest(int seq, String hub_device_id) {
        super("InfraredHubListDevices", seq);
        body = new Body();
        body.hub_device_id = hub_device_id;
    }

    public class Body {
        public String hub_device_id;
    }

}
