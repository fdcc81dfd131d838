/*
 * Holds the current temperature a device reported. When the fillData hook inherited from
 * IotReportCmdResult runs, it copies the first double value of a GetDeviceReportDataResult, and
 * getCurrentTemperature hands that value out.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * 设备上报的当前的温度值的结果
 */
public class ObtainTemperatureResult extends IotReportCmdResult {

    /**
     * Stays -1 unless fillData finds at least one double value, so a reported -1 cannot be told
     * apart from no report.
     */
    private double mCureentTemperature = -1;

    public ObtainTemperatureResult(GetDeviceReportDataResult platformResult) {
        super(platformResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult platformResult) {
        if (platformResult != null && platformResult.getDoubleDatas() != null
                && !platformResult.getDoubleDatas().isEmpty()) {
            mCureentTemperature = new Double(platformResult.getDoubleDatas().get(0));
        }
    }

    /**
     * 获取设备上报的当前温度值
     * @return 当前温度值
     */
    public double getCurrentTemperature() {
        return mCureentTemperature;
    }
}
