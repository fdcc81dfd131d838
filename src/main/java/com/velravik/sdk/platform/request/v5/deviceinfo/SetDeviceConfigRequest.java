/*
 * Builds a "SetDeviceConfig" request pairing a device id with a configuration string; it matches
 * SetPrivateDeviceConfigRequest field for field and differs only in the command name.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceConfigRequest extends V5BaseRequest{
    public SetDeviceConfigRequest(int seq, String device_id, String device_config) {
        super("SetDeviceConfig", seq);
        this.body = new Body();
        body.device_id = device_id;
        body.device_config = device_config;
    }

    public Body body;

    public class Body{
        public String device_id;
        public String device_config;
    }
}
