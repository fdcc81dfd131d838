/*
 * Holds the temperature unit a thermostat reported. fillData maps the first long value of the
 * platform result to a TemperatureUnit, and getCurrentTemperatureUnit returns it.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * 温控器-获取温度单位的回调结果
 */
public class ObtainTemperatureUnitResult extends IotReportCmdResult {

    /**
     * 当前的温度单位
     */
    private TemperatureUnit mCurrentUnit;

    public ObtainTemperatureUnitResult(GetDeviceReportDataResult platformResult) {
        super(platformResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult platformResult) {
        if (platformResult != null && platformResult.getLongDatas() != null && !platformResult.getLongDatas().isEmpty()) {
            // The long is narrowed with intValue before the lookup, so only its low 32 bits reach
            // TemperatureUnit.getTemperatureUnit. With a null or empty long list the unit stays
            // null.
            mCurrentUnit = TemperatureUnit.getTemperatureUnit(platformResult.getLongDatas().get(0).intValue());
        }
    }

    /**
     * 获取设备当前温度单位
     * @return 当前的温度单位
     */
    public TemperatureUnit getCurrentTemperatureUnit() {
        return mCurrentUnit;
    }

}
