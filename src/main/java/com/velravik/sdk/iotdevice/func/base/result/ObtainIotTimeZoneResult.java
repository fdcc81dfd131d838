/*
 * Wraps a report-data reply and exposes its first long value as a time zone number.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainIotTimeZoneResult extends IotReportCmdResult {

    /**
     * The field is public and also readable through getTimeZone. It stays 0 when the reply has no
     * long values.
     */
    public int timeZone;

    public ObtainIotTimeZoneResult(GetDeviceReportDataResult deviceResult) {
        super(deviceResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult deviceReportDataResult) {
        if (deviceReportDataResult != null && deviceReportDataResult.getLongDatas() != null && !deviceReportDataResult.getLongDatas().isEmpty()) {
            timeZone = deviceReportDataResult.getLongDatas().get(0).intValue();
        }
    }

    public int getTimeZone() {
        return timeZone;
    }
}
