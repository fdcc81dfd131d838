/*
 * Builds an "InfraredHubAddDevice" request that names a hub device, the new sub-device's name and
 * its class code; the constructor only copies them into body.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class InfraredHubAddDeviceRequest extends V5BaseRequest {

    public Body body;

    public InfraredHubAddDeviceRequest(int seq, String hub_device_id, String sub_device_name, String class_code) {
        super("InfraredHubAddDevice", seq);
        body = new Body();
        body.hub_device_id = hub_device_id;
        body.sub_device_name = sub_device_name;
        body.class_code = class_code;
    }

    public class Body {
        public String hub_device_id;
        public String sub_device_name;
        public String class_code;
    }

}
