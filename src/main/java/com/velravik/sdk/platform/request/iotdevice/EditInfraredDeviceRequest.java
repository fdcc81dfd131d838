/*
 * Builds an "EditInfraredDevice" request holding a hub device id, a sub-device id and a sub-device
 * name; the constructor copies them into body with no checks.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class EditInfraredDeviceRequest extends V5BaseRequest {
    public Body body;

    public EditInfraredDeviceRequest(int seq, String hub_device_id, String sub_device_id, String sub_device_name) {
        super("EditInfraredDevice", seq);
        body = new Body();
        body.hub_device_id = hub_device_id;
        body.sub_device_id = sub_device_id;
        body.sub_device_name = sub_device_name;
    }

    public class Body {
        public String hub_device_id;
        public String sub_device_id;
        public String sub_device_name;
    }
}
