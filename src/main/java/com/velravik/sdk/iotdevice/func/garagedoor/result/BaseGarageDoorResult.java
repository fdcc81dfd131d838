package com.velravik.sdk.iotdevice.func.garagedoor.result;

/**
 * Common part of the garage door replies on the extend-data channel.
 */
public class BaseGarageDoorResult {
    public String cmd;
    public int request_id;
    public int code;

    public int getCode() {
        return code;
    }
}
