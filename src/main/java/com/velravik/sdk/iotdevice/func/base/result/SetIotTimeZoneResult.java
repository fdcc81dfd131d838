/*
 * Wraps a run-command reply and exposes its first long argument as a time zone number.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class SetIotTimeZoneResult extends IotRunResult {

    /**
     * The field is public and also returned by getTimeZone. It stays 0 when no long argument is
     * present.
     */
    public int timeZone;

    public SetIotTimeZoneResult(IotRunCmdResult deviceResult) {
        super(deviceResult);
    }

    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        if (iotRunCmdResult != null && iotRunCmdResult.getLongArgs() != null && !iotRunCmdResult.getLongArgs().isEmpty()) {
            timeZone = iotRunCmdResult.getLongArgs().get(0).intValue();
        }
    }

    public int getTimeZone() {
        return timeZone;
    }
}
