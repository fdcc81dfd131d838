/*
 * Wraps a run-command reply and exposes its first string argument as the sn.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ObtainSnResult extends IotRunResult {
    private String mSn;

    public ObtainSnResult(IotRunCmdResult deviceResult) {
        super(deviceResult);
    }

    /**
     * Unlike the other results, this reads string arguments rather than long ones. With none
     * present, mSn stays null.
     */
    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        if (iotRunCmdResult != null && iotRunCmdResult.getStringArgs() != null && !iotRunCmdResult.getStringArgs().isEmpty()) {
            this.mSn = iotRunCmdResult.getStringArgs().get(0);
        }
    }

    public String getSn() {
        return mSn;
    }
}
