/*
 * Wraps a run-command reply and exposes its first long argument as a seconds count.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlNightModeFrequencyResult extends IotRunResult {
    private int mSecs;

    public ControlNightModeFrequencyResult(IotRunCmdResult deviceResult) {
        super(deviceResult);
    }

    /**
     * If there are no long arguments, mSecs stays 0. intValue narrows the long, keeping only its
     * low 32 bits.
     */
    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        if (iotRunCmdResult != null && iotRunCmdResult.getLongArgs() != null && !iotRunCmdResult.getLongArgs().isEmpty()) {
            this.mSecs = iotRunCmdResult.getLongArgs().get(0).intValue();
        }
    }

    public int getSecs() {
        return mSecs;
    }
}
