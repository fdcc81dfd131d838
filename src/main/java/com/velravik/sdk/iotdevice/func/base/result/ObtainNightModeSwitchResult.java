/*
 * Report-data counterpart of ControlNightModeSwitchResult: turns the first long value into a
 * NightModeSwitch.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainNightModeSwitchResult extends IotReportCmdResult {
    private NightModeSwitch mSwitch;

    public ObtainNightModeSwitchResult(GetDeviceReportDataResult deviceResult) {
        super(deviceResult);
    }

    /**
     * With no long values, mSwitch stays null, so callers of getNightModeSwitch must handle null.
     * Values other than 0 and 1 become CLOSE.
     */
    @Override
    public void fillData(GetDeviceReportDataResult deviceReportDataResult) {
        if (deviceReportDataResult != null && deviceReportDataResult.getLongDatas() != null && !deviceReportDataResult.getLongDatas().isEmpty()) {
            this.mSwitch = NightModeSwitch.getNightModeSwitch(deviceReportDataResult.getLongDatas().get(0).intValue());
        }
    }

    public NightModeSwitch getNightModeSwitch() {
        return mSwitch;
    }
}
