/*
 * Turns reported power data for a light into PowerStatus: fillData inspects the first long data
 * value and getPowerStatus returns the result, which stays null when the report is missing or has
 * no long data.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainLightPowerStatusResult extends IotReportCmdResult {
    private PowerStatus powerStatus;

    public ObtainLightPowerStatusResult(GetDeviceReportDataResult getDeviceReportDataResult) {
        super(getDeviceReportDataResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult getDeviceReportDataResult) {
        if ((getDeviceReportDataResult == null) || (getDeviceReportDataResult.getLongDatas() == null) || (getDeviceReportDataResult.getLongDatas().isEmpty())) {
            return;
        }

        // Unboxing makes this a value comparison: exactly 1 maps to ON, and every other value,
        // including 0 and negatives, maps to OFF.
        if (getDeviceReportDataResult.getLongDatas().get(0) == 1) {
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
