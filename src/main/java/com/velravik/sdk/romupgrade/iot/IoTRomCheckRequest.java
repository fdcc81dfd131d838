/*
 * Request for an IoT device ROM check. It uses the V4 base with the fixed action "DeviceRomCheck"
 * and puts the device id list in the nested body.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class IoTRomCheckRequest extends V4BaseRequest {
    public Body body;

    public IoTRomCheckRequest(int format, List<String> device) {
        super("DeviceRomCheck", format);
        body = new Body();
        body.device_ids = device;

    }

    @Override
    public boolean verifyParameters() {
        // Always accepts; there is no check on the device list.
        return true;
    }


    public class Body {
        public List<String> device_ids;
    }

}
