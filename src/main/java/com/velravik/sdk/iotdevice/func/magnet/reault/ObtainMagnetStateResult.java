/*
 * Wraps a device report reply and extracts the magnet state from the first entry of its long data.
 */
package com.velravik.sdk.iotdevice.func.magnet.reault;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.magnet.constatnt.MagnetStatus;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainMagnetStateResult extends IotReportCmdResult {
    /**
     * Stays null when the reply is null, or its long list is null or empty.
     */
    private MagnetStatus magnetStatus;

    public ObtainMagnetStateResult(GetDeviceReportDataResult getDeviceReportDataResult) {
        super(getDeviceReportDataResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult getDeviceReportDataResult) {
        // Only the first long is used, narrowed to int. For example, long data [1, 0] gives OPEN,
        // while [0] or [7] gives CLOSE.
        if (getDeviceReportDataResult != null && getDeviceReportDataResult.getLongDatas() != null && !getDeviceReportDataResult.getLongDatas().isEmpty()) {
            magnetStatus = MagnetStatus.getRingStatus(getDeviceReportDataResult.getLongDatas().get(0).intValue());
        }
    }

    public MagnetStatus getMagnetStatus() {
        return magnetStatus;
    }
}
