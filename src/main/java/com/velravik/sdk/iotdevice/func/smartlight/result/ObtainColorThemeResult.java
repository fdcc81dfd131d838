/*
 * Reads a colour theme out of reported device data rather than a command reply: fillData casts the
 * first long data value to an int code and resolves it with LightColorTheme.getTheme, and
 * getColorTheme returns it.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainColorThemeResult extends IotReportCmdResult {
    private LightColorTheme colorTheme;

    public ObtainColorThemeResult(GetDeviceReportDataResult getDeviceReportDataResult) {
        super(getDeviceReportDataResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult getDeviceReportDataResult) {
        // With no report or no long data, colorTheme stays null unless set earlier.
        if ((getDeviceReportDataResult == null) || (getDeviceReportDataResult.getLongDatas() == null) || (getDeviceReportDataResult.getLongDatas().isEmpty())) {
            return;
        }

        // The cast keeps only the low 32 bits of the long before the lookup.
        int code = (int) getDeviceReportDataResult.getLongDatas().get(0).longValue();
        colorTheme = LightColorTheme.getTheme(code);
    }

    public LightColorTheme getColorTheme() {
        return colorTheme;
    }

    public void setColorTheme(LightColorTheme colorTheme) {
        this.colorTheme = colorTheme;
    }
}
