package com.velravik.sdk.iotdevice.func.smartlock.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.constant.device.LockExceptionType;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainLockStateResult extends IotReportCmdResult {

    private LockState lockState;
    private LockExceptionType exceptionType;

    public LockExceptionType getExceptionType() {
        return exceptionType;
    }

    public LockState getLockState() {
        return lockState;
    }

    public ObtainLockStateResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    public void fillData(GetDeviceReportDataResult result) {
        // Only a non-empty list is read, and the exception type is read from index 1 only when
        // that entry is present; the entries must be Long or the
        // implicit casts fail.
        if (null != result && null != result.getLongDatas() && !result.getLongDatas().isEmpty()) {
            lockState = LockState.getLockState(result.getLongDatas().get(0).intValue());
            if (result.getLongDatas().size() > 1) {
                exceptionType = LockExceptionType.getLockState(result.getLongDatas().get(1).intValue());
            }
        }
    }
}
