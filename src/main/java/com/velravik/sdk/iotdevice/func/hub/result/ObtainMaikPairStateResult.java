/*
 * Reads the first long value of a device report and stores it as a MakePairState.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainMaikPairStateResult extends IotReportCmdResult {
    /**
     * Null when the report has no long values and also when the code is neither 1 (START) nor 2
     * (STOP).
     */
    private MakePairState state;

    public ObtainMaikPairStateResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    public void fillData(GetDeviceReportDataResult runCmdResult) {
        if (runCmdResult == null ||
                runCmdResult.getLongDatas() == null ||
                runCmdResult.getLongDatas().isEmpty()) {
            return;
        }
        // intValue keeps only the low 32 bits of the long before getMakePairState looks it up.
        int state = runCmdResult.getLongDatas().get(0).intValue();
        this.state = MakePairState.getMakePairState(state);
    }

    public MakePairState getMakePairState() {
        return state;
    }
}
