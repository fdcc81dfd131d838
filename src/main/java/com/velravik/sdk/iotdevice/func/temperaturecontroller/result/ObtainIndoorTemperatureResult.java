/*
 * Holds the indoor temperature from a device report, taken as the first double value of a
 * GetDeviceReportDataResult.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * 获取室内温度
 */

public class ObtainIndoorTemperatureResult extends IotReportCmdResult {

    /**
     * -1 remains when the report is missing or carries no double values.
     */
    private double mIndoorTemperature = -1;

    public ObtainIndoorTemperatureResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    public void fillData(GetDeviceReportDataResult log) {
        if (log == null || log.getDoubleDatas() == null || log.getDoubleDatas().isEmpty()) {
            return;
        }
        mIndoorTemperature = log.getDoubleDatas().get(0);
    }

    public double getIndoorTemperature() {
        return mIndoorTemperature;
    }
}
