/*
 * Wraps a run-command reply and turns its first long argument into a TimeSeason.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlTimeSeasonResult extends IotRunResult {
    private TimeSeason mTimeSeason;

    public ControlTimeSeasonResult(IotRunCmdResult deviceResult) {
        super(deviceResult);
    }

    /**
     * mTimeSeason stays null when no long argument is present, while an out-of-range value maps to
     * NONE. Null and NONE therefore mean different things.
     */
    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        if (iotRunCmdResult != null && iotRunCmdResult.getLongArgs() != null && !iotRunCmdResult.getLongArgs().isEmpty()) {
            this.mTimeSeason = TimeSeason.getTimeSeason(iotRunCmdResult.getLongArgs().get(0).intValue());
        }
    }

    public TimeSeason getTimeSeason() {
        return mTimeSeason;
    }
}
