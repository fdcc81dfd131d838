/*
 * Wraps a run-command reply whose first two long arguments are stored as a start value and an end
 * value.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlNightModeTimeResult extends IotRunResult {
    private int mStartMins, mEndMins;

    public ControlNightModeTimeResult(IotRunCmdResult deviceResult) {
        super(deviceResult);
    }

    /**
     * For arguments [60, 420], start is 60 and end is 420. For [60], end stays 0, and with no
     * arguments both stay 0.
     */
    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        if (iotRunCmdResult != null && iotRunCmdResult.getLongArgs() != null && !iotRunCmdResult.getLongArgs().isEmpty()) {
            this.mStartMins = iotRunCmdResult.getLongArgs().get(0).intValue();
            // The end minutes are read only when a second argument is present.
            if (iotRunCmdResult.getLongArgs().size() > 1) {
                this.mEndMins = iotRunCmdResult.getLongArgs().get(1).intValue();
            }
        }
    }

    public int getEndMins() {
        return mEndMins;
    }

    public int getStartMins() {
        return mStartMins;
    }
}
