/*
 * Builds a "SetDeviceCustomData" request that writes a data string to one property of one device;
 * the three values are copied into body without checks.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceCustomDataRequest extends V5BaseRequest {
    public Body body;

    public SetDeviceCustomDataRequest(int seq, String device_id, String property_id, String data) {
        super("SetDeviceCustomData", seq);
        body = new Body();
        body.device_id = device_id;
        body.property_id = property_id;
        body.data = data;
    }

    public class Body {
        public String device_id;
        public String property_id;
        public String data;
    }

}
