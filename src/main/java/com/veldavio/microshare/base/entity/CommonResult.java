package com.veldavio.microshare.base.entity;

/**
 * The app server's reply: resultStatus, the errorCode when it failed, and resultData.
 */
public class CommonResult {
    private boolean success;
    private String errorCode;
    private String resultData;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
