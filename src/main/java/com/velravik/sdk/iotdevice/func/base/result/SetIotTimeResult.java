/*
 * Wraps a run-command reply and exposes its first long argument as the device time.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class SetIotTimeResult extends IotRunResult {

    private int deviceTime;

    public SetIotTimeResult(IotRunCmdResult deviceResult) {
        super(deviceResult);
    }

    /**
     * deviceTime stays 0 when the reply has no long arguments. Larger longs are cut down to their
     * low 32 bits.
     */
    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        if (iotRunCmdResult != null && iotRunCmdResult.getLongArgs() != null && !iotRunCmdResult.getLongArgs().isEmpty()) {
            deviceTime = iotRunCmdResult.getLongArgs().get(0).intValue();
        }
    }

    public int getDeviceTime() {
        return deviceTime;
    }
}
