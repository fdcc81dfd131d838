/*
 * Report-data counterpart of ControlNightModeFrequencyResult: reads the first long value as a
 * seconds count.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainNightModeFrequencyResult extends IotReportCmdResult {
    private int mSecs;

    public ObtainNightModeFrequencyResult(GetDeviceReportDataResult deviceResult) {
        super(deviceResult);
    }

    /**
     * Missing or empty data leaves mSecs at 0. intValue keeps only the low 32 bits of the long.
     */
    @Override
    public void fillData(GetDeviceReportDataResult deviceReportDataResult) {
        if (deviceReportDataResult != null && deviceReportDataResult.getLongDatas() != null && !deviceReportDataResult.getLongDatas().isEmpty()) {
            this.mSecs = deviceReportDataResult.getLongDatas().get(0).intValue();
        }
    }

    public int getSecs() {
        return mSecs;
    }
}
