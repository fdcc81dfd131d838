package com.velravik.sdk.iotdevice.func.base;

/**
 * A function was called before install() gave it a device.
 */
public class NotInstalledDeviceException extends Exception {

    public NotInstalledDeviceException() {
        super("no device installed");
    }

    public NotInstalledDeviceException(String message) {
        super(message);
    }
}
