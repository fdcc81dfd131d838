/*
 * Holds an integer result code. As a Throwable it can serve as an error, and every message or
 * string form is that code in decimal.
 */
package com.velravik.sdk.device.service;

public class BaseCmdResponse extends Throwable {
    public int code;

    public int getCode(){
        return code;
    }

    @Override
    public String getMessage(){
        return code + "";
    }

    @Override
    public String getLocalizedMessage(){
        return code + "";
    }

    @Override
    public String toString(){
        return code + "";
    }

}
