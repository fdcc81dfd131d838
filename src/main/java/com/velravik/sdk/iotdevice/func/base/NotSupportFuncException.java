package com.velravik.sdk.iotdevice.func.base;

/**
 * The device's product type does not offer this function.
 */
public class NotSupportFuncException extends Exception {

    public NotSupportFuncException() {
        super("function not supported by the device");
    }
}
