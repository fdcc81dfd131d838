/*
 * Holds the fan speed a thermostat reported, which fillData maps from the first long value of the
 * platform result to a WindSpeed.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * 风速上报的结果
 */
public class ObtainWindSpeedResult extends IotReportCmdResult {

    /**
     * Null until fillData sees a non-empty long list; a null or empty result leaves any earlier
     * value in place.
     */
    private WindSpeed mWindSpeed;

    public ObtainWindSpeedResult(GetDeviceReportDataResult platformResult) {
        super(platformResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult platformResult) {
        if (platformResult != null && platformResult.getLongDatas() != null
                && !platformResult.getLongDatas().isEmpty()) {
            // Only the first long is read, and it is narrowed to int before the WindSpeed lookup.
            mWindSpeed = WindSpeed.getWindSpeed(platformResult.getLongDatas().get(0).intValue());
        }
    }

    public WindSpeed getCurrentWindSpeed() {
        return mWindSpeed;
    }
}
