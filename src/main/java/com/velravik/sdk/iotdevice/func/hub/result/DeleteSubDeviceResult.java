/*
 * Wraps the reply to a sub-device delete; fillData reads nothing, so the object carries only what
 * its IotRunResult base holds.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class DeleteSubDeviceResult extends IotRunResult {
    public DeleteSubDeviceResult(IotRunCmdResult runCmdResult) {
        super(runCmdResult);
    }

    @Override
    public void fillData(IotRunCmdResult runCmdResult) {

    }
}
