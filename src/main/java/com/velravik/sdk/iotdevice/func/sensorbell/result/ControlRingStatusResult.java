/*
 * Wraps the reply to a bell control command and reads the ring state back from the first of its
 * long arguments.
 */
package com.velravik.sdk.iotdevice.func.sensorbell.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.sensorbell.constant.RingStatus;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlRingStatusResult extends IotRunResult {
    /**
     * Null when the reply or its long argument list is null or empty. Otherwise a first value of 1
     * gives OPEN, and any other value gives CLOSE.
     */
    private RingStatus ringStatus;

    public ControlRingStatusResult(IotRunCmdResult iotRunCmdResult) {
        super(iotRunCmdResult);
    }

    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        if (iotRunCmdResult != null && iotRunCmdResult.getLongArgs() != null && !iotRunCmdResult.getLongArgs().isEmpty()) {
            ringStatus = RingStatus.getRingStatus(iotRunCmdResult.getLongArgs().get(0).intValue());
        }
    }

    public RingStatus getRingStatus() {
        return ringStatus;
    }
}
