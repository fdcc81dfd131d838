/*
 * Holds the decoded body of a lock state-change push: the user, the lock state, the open method
 * and the exception type. PushMsg.getMessageBody creates and fills it from the message's JSON
 * text. The fields are public, so callers can read them directly or through the getters.
 */
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.device.LockExceptionType;
import com.velravik.sdk.platform.constant.device.LockOpenType;
import com.velravik.sdk.platform.constant.device.LockState;

public class LockMessage extends PushMsgBody{
    public String user;
    public LockExceptionType exception;
    public LockState status;
    public LockOpenType openType;

    public LockExceptionType getException(){
        return exception;
    }

    public LockOpenType getOpenType(){
        return openType;
    }

    public LockState getStatus(){
        return status;
    }

    public String getUser(){
        return user;
    }

    public void setException(LockExceptionType exception){
        this.exception = exception;
    }

    public void setOpenType(LockOpenType openType){
        this.openType = openType;
    }

    public void setStatus(LockState status){
        this.status = status;
    }

    public void setUser(String user){
        this.user = user;
    }
}
