/*
 * Reads the first long argument of a command reply and stores it as a MakePairState.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlMakePairStateResult extends IotRunResult {
    /**
     * Null when the reply has no long arguments and also when the code is neither 1 nor 2.
     */
    private MakePairState state;

    public ControlMakePairStateResult(IotRunCmdResult runCmdResult) {
        super(runCmdResult);
    }

    @Override
    public void fillData(IotRunCmdResult runCmdResult) {
        if (runCmdResult == null || runCmdResult.getLongArgs() == null || runCmdResult.getLongArgs().isEmpty()) {
            return;
        }
        // intValue keeps only the low 32 bits of the long before the lookup.
        int state = runCmdResult.getLongArgs().get(0).intValue();
        this.state = MakePairState.getMakePairState(state);
    }

    public MakePairState getMakePairState() {
        return state;
    }
}
