/*
 * Request for a ROM check on a list of devices. The base request receives an action name that
 * depends on the hota flag, and the device ids go into the nested body.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class RomCheckRequest extends V5BaseRequest {
    public Body body;

    public RomCheckRequest(int format,List<String> device, boolean is_hota_device) {
        // When true the action is "HotaDeviceRomCheck", otherwise "DeviceRomCheck"; the format is
        // passed through unchanged.
        super(is_hota_device ? "HotaDeviceRomCheck":"DeviceRomCheck", format);
        body = new Body();
        body.device_ids = device;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }



    public class Body {
        public List<String> device_ids;
    }
}
