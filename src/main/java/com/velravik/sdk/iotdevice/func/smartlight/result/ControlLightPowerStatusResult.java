/*
 * Maps the reply to a light power control command onto PowerStatus: fillData reads the first long
 * argument and getPowerStatus returns the mapped value, or null when no argument arrived.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlLightPowerStatusResult extends IotRunResult {
    private PowerStatus powerStatus;

    public ControlLightPowerStatusResult(IotRunCmdResult iotRunCmdResult) {
        super(iotRunCmdResult);
    }

    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        if ((iotRunCmdResult == null) || (iotRunCmdResult.getLongArgs() == null) || (iotRunCmdResult.getLongArgs().isEmpty())) {
            return;
        }

        // The Long is unboxed before comparing, so only the value 1 yields ON; 0, 2 or any other
        // number yields OFF.
        if (iotRunCmdResult.getLongArgs().get(0) == 1) {
            setPowerStatus(PowerStatus.ON);
        } else {
            setPowerStatus(PowerStatus.OFF);
        }
    }

    public PowerStatus getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(PowerStatus powerStatus) {
        this.powerStatus = powerStatus;
    }
}
