/*
 * Wraps a run-command result and exposes its command result code; resultCode stays 0 until
 * fillData is given a non-null result, which copies getCmdResult() into it.
 */
package com.velravik.sdk.iotdevice.func.smartlock.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlLockSwitchResult extends IotRunResult {

    public int resultCode;

    public ControlLockSwitchResult(IotRunCmdResult result) {
        super(result);
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public void fillData(IotRunCmdResult result) {
        if (result != null) {
            resultCode = result.getCmdResult();
        }
    }
}
