package com.velravik.sdk.platform.constant.base;

/**
 * 平台返回码，0表示成功
 */
public class ResultCode {

    public static final int SUCCESS = 0;

    public static boolean resultOk( int code ) {
        return code == SUCCESS;
    }
}
