/*
 * Holds the brightness found in reported device data: fillData copies the first long data value
 * into mBrightness, which getCurrentBrightness returns boxed.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainLightBrightnessResult extends IotReportCmdResult {
    /**
     * -1 marks that no brightness has been read; it survives when the report is null or carries no
     * long data.
     */
    private long mBrightness = -1;

    public ObtainLightBrightnessResult(GetDeviceReportDataResult getDeviceReportDataResult) {
        super(getDeviceReportDataResult);
    }

    private void setCurrentBrightness(Long brightness) {
        this.mBrightness = brightness;
    }



    @Override
    public void fillData(GetDeviceReportDataResult getDeviceReportDataResult) {
        if ((getDeviceReportDataResult == null) || (getDeviceReportDataResult.getLongDatas() == null) || (getDeviceReportDataResult.getLongDatas().isEmpty())) {
            return;
        }
        setCurrentBrightness(getDeviceReportDataResult.getLongDatas().get(0));
    }

    public Long getCurrentBrightness() {
        return mBrightness;
    }
}
