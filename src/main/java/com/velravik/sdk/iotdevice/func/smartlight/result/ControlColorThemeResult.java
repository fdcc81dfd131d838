/*
 * Wraps the reply to a colour-theme control command: fillData reads the first long argument,
 * narrows it to an int theme code and resolves it through LightColorTheme.getTheme, storing the
 * outcome in colorTheme, which getColorTheme exposes.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlColorThemeResult extends IotRunResult {
    private LightColorTheme colorTheme;

    public ControlColorThemeResult(IotRunCmdResult iotRunCmdResult) {
        super(iotRunCmdResult);
    }

    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        // A null result or a missing or empty long list leaves colorTheme untouched, so it stays
        // null unless set earlier.
        if ((iotRunCmdResult == null) || (iotRunCmdResult.getLongArgs() == null) || (iotRunCmdResult.getLongArgs().isEmpty())) {
            return;
        }
            int code = (int) iotRunCmdResult.getLongArgs().get(0).longValue();
            colorTheme = LightColorTheme.getTheme(code);
    }

    public LightColorTheme getColorTheme() {
        return colorTheme;
    }

    public void setColorTheme(LightColorTheme colorTheme) {
        this.colorTheme = colorTheme;
    }
}
