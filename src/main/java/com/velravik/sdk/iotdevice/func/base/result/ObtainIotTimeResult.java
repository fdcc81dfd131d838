/*
 * Wraps a report-data reply and exposes its first long value as the device time.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainIotTimeResult extends IotReportCmdResult {

    private int deviceTime;

    public ObtainIotTimeResult(GetDeviceReportDataResult deviceResult) {
        super(deviceResult);
    }

    /**
     * If the reply or its long list is null or empty, deviceTime keeps its default of 0, which a
     * caller cannot tell apart from a real 0.
     */
    @Override
    public void fillData(GetDeviceReportDataResult deviceReportDataResult) {
        if (deviceReportDataResult != null && deviceReportDataResult.getLongDatas() != null && !deviceReportDataResult.getLongDatas().isEmpty()) {
            deviceTime = deviceReportDataResult.getLongDatas().get(0).intValue();
        }
    }

    public int getDeviceTime() {
        return deviceTime;
    }
}
