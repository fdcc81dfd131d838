/*
 * Reads the first long value of a device report and stores it as a GuardModel.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainGuardModelResult extends IotReportCmdResult {
    /**
     * Null until fillData finds a non-empty long list; any unmatched code then maps to OUT_GUARD
     * rather than null.
     */
    private GuardModel mModel;

    public ObtainGuardModelResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    public void fillData(GetDeviceReportDataResult runCmdResult) {
        if (runCmdResult == null || runCmdResult.getLongDatas() == null || runCmdResult.getLongDatas().isEmpty()) {
            return;
        }
        // intValue keeps only the low 32 bits of the long before the lookup.
        int model = runCmdResult.getLongDatas().get(0).intValue();
        mModel = GuardModel.getGuardModel(model);
    }

    public GuardModel getGuardModel() {
        return mModel;
    }
}
