/*
 * Reads the first long argument of a command reply and stores it as a GuardModel.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlGuardModelResult extends IotRunResult {
    /**
     * Null until fillData finds a non-empty long list; after that, any unmatched code maps to
     * OUT_GUARD.
     */
    private GuardModel mModel;

    public ControlGuardModelResult(IotRunCmdResult runCmdResult) {
        super(runCmdResult);
    }

    @Override
    public void fillData(IotRunCmdResult runCmdResult) {
        if (runCmdResult == null || runCmdResult.getLongArgs() == null || runCmdResult.getLongArgs().isEmpty()) {
            return;
        }
        // intValue keeps only the low 32 bits of the long before the lookup.
        int model = runCmdResult.getLongArgs().get(0).intValue();
        mModel = GuardModel.getGuardModel(model);
    }

    public GuardModel getGuardModel() {
        return mModel;
    }
}
