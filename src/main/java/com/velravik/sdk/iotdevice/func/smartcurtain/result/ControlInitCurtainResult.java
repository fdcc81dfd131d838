/*
 * Result of a curtain initialisation command whose fillData reads nothing, so only what
 * IotRunResult itself holds is available.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlInitCurtainResult extends IotRunResult {
    public ControlInitCurtainResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    public void fillData(IotRunCmdResult result) {
    }
}
