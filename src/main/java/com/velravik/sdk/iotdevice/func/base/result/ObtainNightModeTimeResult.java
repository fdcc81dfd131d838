/*
 * Report-data counterpart of ControlNightModeTimeResult: reads a start value and an end value from
 * the first two long values.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainNightModeTimeResult extends IotReportCmdResult {
    private int mStartMins, mEndMins;

    public ObtainNightModeTimeResult(GetDeviceReportDataResult deviceResult) {
        super(deviceResult);
    }

    /**
     * For [1320, 360], start is 1320 and end is 360, so an end below the start passes through
     * unchanged. For [1320], end stays 0.
     */
    @Override
    public void fillData(GetDeviceReportDataResult deviceReportDataResult) {
        if (deviceReportDataResult != null && deviceReportDataResult.getLongDatas() != null && !deviceReportDataResult.getLongDatas().isEmpty()) {
            this.mStartMins = deviceReportDataResult.getLongDatas().get(0).intValue();
            // The end value is read only when a second value is present.
            if (deviceReportDataResult.getLongDatas().size() > 1) {
                this.mEndMins = deviceReportDataResult.getLongDatas().get(1).intValue();
            }
        }
    }

    public int getEndMins() {
        return mEndMins;
    }

    public int getStartMins() {
        return mStartMins;
    }
}
