/*
 * Report-data counterpart of ControlTimeSeasonResult: turns the first long value into a
 * TimeSeason.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainTimeSeasonResult extends IotReportCmdResult {

    private TimeSeason mTimeSeason;

    public ObtainTimeSeasonResult(GetDeviceReportDataResult deviceResult) {
        super(deviceResult);
    }

    /**
     * Absent data leaves mTimeSeason null. This differs from NONE, which getTimeSeason returns for
     * 0 and for any unknown value.
     */
    @Override
    public void fillData(GetDeviceReportDataResult deviceReportDataResult) {
        if (deviceReportDataResult != null && deviceReportDataResult.getLongDatas() != null
                && !deviceReportDataResult.getLongDatas().isEmpty()) {
            this.mTimeSeason = TimeSeason.getTimeSeason(deviceReportDataResult.getLongDatas().get(0).intValue());
        }
    }

    public TimeSeason getTimeSeason() {
        return mTimeSeason;
    }
}
