/*
 * Holds the brightness carried by the reply to a brightness control command, taken from the first
 * long argument by fillData and returned by getCurrentBightness.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlLightBrightnessResult extends IotRunResult {
    /**
     * Starts at -1, which is what getCurrentBightness returns when fillData found no long
     * argument.
     */
    private long mBrightness = -1;

    public ControlLightBrightnessResult(IotRunCmdResult iotRunCmdResult) {
        super(iotRunCmdResult);
    }

    private void setCurrentBrightness(Long brightness) {
        this.mBrightness = brightness;
    }



    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        if ((iotRunCmdResult == null) || (iotRunCmdResult.getLongArgs() == null) || (iotRunCmdResult.getLongArgs().isEmpty())) {
            return;
        }
        setCurrentBrightness(iotRunCmdResult.getLongArgs().get(0));
    }

    /**
     * The primitive field is boxed on return, so this getter never returns null.
     */
    public Long getCurrentBightness() {
        return mBrightness;
    }
}
