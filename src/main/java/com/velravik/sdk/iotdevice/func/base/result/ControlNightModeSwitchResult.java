/*
 * Wraps a run-command reply and turns its first long argument into a NightModeSwitch.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlNightModeSwitchResult extends IotRunResult {
    private NightModeSwitch mSwitch;

    public ControlNightModeSwitchResult(IotRunCmdResult deviceResult) {
        super(deviceResult);
    }

    /**
     * If the reply carries no long arguments, mSwitch stays null and getNightModeSwitch returns
     * null. An unknown value such as 7 becomes CLOSE.
     */
    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        if (iotRunCmdResult != null && iotRunCmdResult.getLongArgs() != null && !iotRunCmdResult.getLongArgs().isEmpty()) {
            this.mSwitch = NightModeSwitch.getNightModeSwitch(iotRunCmdResult.getLongArgs().get(0).intValue());
        }
    }

    public NightModeSwitch getNightModeSwitch() {
        return mSwitch;
    }
}
