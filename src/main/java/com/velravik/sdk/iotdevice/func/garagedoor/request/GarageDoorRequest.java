/*
 * Plain holder for a garage door request: a command string, a numeric request id and a body naming
 * the target device id, all public fields.
 */
package com.velravik.sdk.iotdevice.func.garagedoor.request;

public class GarageDoorRequest {
    public String cmd;
    public int request_id;
    public Body body;

    public GarageDoorRequest(String cmd, int request_id, Body body) {
        this.cmd = cmd;
        this.request_id = request_id;
        this.body = body;
    }


    public static class Body {
        public String device_id;

        public Body(String device_id) {
            this.device_id = device_id;
        }
    }
}
