/*
 * Builds an "InfraredHubDelDevice" request identifying a sub-device on a hub by id and name; all
 * three values are copied into body without checks.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class InfraredHubDelDeviceRequest extends V5BaseRequest {

    public Body body;

    public InfraredHubDelDeviceRequest(int seq, String hub_device_id, String sub_device_id, String sub_device_name) {
        super("InfraredHubDelDevice", seq);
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
