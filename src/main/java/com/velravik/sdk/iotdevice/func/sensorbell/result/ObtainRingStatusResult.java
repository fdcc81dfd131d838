/*
 * Wraps a bell report-data reply and extracts the current ring state from the first entry of its
 * long data.
 */
package com.velravik.sdk.iotdevice.func.sensorbell.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.sensorbell.constant.RingStatus;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainRingStatusResult extends IotReportCmdResult {
    /**
     * Left null when the reply is null, or its long list is null or empty. For example, long data
     * [1, 0] gives OPEN and [3] gives CLOSE.
     */
    private RingStatus ringStatus;

    public ObtainRingStatusResult(GetDeviceReportDataResult getDeviceReportDataResult) {
        super(getDeviceReportDataResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult getDeviceReportDataResult) {
        if (getDeviceReportDataResult != null && getDeviceReportDataResult.getLongDatas() != null && !getDeviceReportDataResult.getLongDatas().isEmpty()) {
            ringStatus = RingStatus.getRingStatus(getDeviceReportDataResult.getLongDatas().get(0).intValue());
        }
    }

    public RingStatus getRingStatus() {
        return ringStatus;
    }
}
