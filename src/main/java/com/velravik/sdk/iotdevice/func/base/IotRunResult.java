/*
 * Base wrapper for command-run responses. The constructor copies the request id and response code,
 * converts the integer command result to IotCmdState, and keeps the raw result. Subclasses decode
 * that result in fillData when handle() is called.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public abstract class IotRunResult {

    public int mRequestId;

    public int mErrorCode;
    public int mCount;
    public String mCoreMsg;
    private IotCmdState mCmdResult;

    private final IotRunCmdResult mResult;

    public IotRunResult(IotRunCmdResult iotRunCmdResult) {
        mRequestId = iotRunCmdResult.getRequestId();
        mErrorCode = iotRunCmdResult.getResponseCode();
        // Null when the device reports a code other than 0 or 1.
        mCmdResult = IotCmdState.getIotCmdState(iotRunCmdResult.getCmdResult());
        mResult = iotRunCmdResult;
    }

    public void handle() {
        fillData(mResult);
    }

    public IotCmdState getIotCmdState() {
        return mCmdResult;
    }

    public abstract void fillData(IotRunCmdResult result);

    /**
     * Reflects only the response code, independent of the command state returned by
     * getIotCmdState.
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
