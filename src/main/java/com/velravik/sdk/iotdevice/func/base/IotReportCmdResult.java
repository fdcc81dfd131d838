/*
 * Base wrapper for report-data responses. The constructor copies the request id and response code
 * and keeps the raw GetDeviceReportDataResult. Subclasses decode that result in fillData, which
 * runs only when handle() is called.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public abstract class IotReportCmdResult {

    public int mRequestId;

    public int mErrorCode;
    public int mCount;
    public String mCoreMsg;

    private final GetDeviceReportDataResult mResult;


    public IotReportCmdResult(GetDeviceReportDataResult getDeviceReportDataResult) {
        mRequestId = getDeviceReportDataResult.getRequestId();
        mErrorCode = getDeviceReportDataResult.getResponseCode();
        mResult = getDeviceReportDataResult;
    }

    public void handle() {
        fillData(mResult);
    }

    public abstract void fillData(GetDeviceReportDataResult result);

    /**
     * Judged by the response code alone, so the answer is available even before handle() runs.
     */
    public boolean success() {
        return ResultCode.resultOk(mErrorCode);
    }

    public int getRequestId() {
        return mRequestId;
    }

    public int getResponseCode() {
        return mErrorCode;
    }
}
