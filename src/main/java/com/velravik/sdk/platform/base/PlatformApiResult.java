/*
 * Wraps a response and copies its request_id, code and count into fields at construction, so later
 * changes to the response are not reflected. success() passes the copied code to
 * ResultCode.resultOk.
 */
package com.velravik.sdk.platform.base;

import com.velravik.sdk.platform.constant.base.ResultCode;

import java.io.Serializable;

/**
 * 返回结果数据格式
 */
public abstract class PlatformApiResult<T extends BaseResponse> implements Serializable{

    public int mRequestId;

    public int mErrorCode;

    public int mCount;

    public T t;

    /**
     * The response must not be null, since its fields are read at once.
     */
    public PlatformApiResult( T response ) {
        this.t = response;
        mRequestId = response.request_id;
        mErrorCode = response.code;
        mCount = response.count;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public int getResponseCode(){
        return mErrorCode;
    }

    public boolean success(){
        return ResultCode.resultOk( mErrorCode );
    }

    /**
     * Subclasses implement createBy, and this base class never calls it.
     */
    public abstract void createBy( T response );
}
