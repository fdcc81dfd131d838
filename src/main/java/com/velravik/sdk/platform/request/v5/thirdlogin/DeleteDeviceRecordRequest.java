/*
 * Builds a request with the action name "DeleteTerminalDevice", using the superclass constructor
 * that takes no sequence number, and puts the device id in a public Body.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DeleteDeviceRecordRequest extends V5BaseRequest {

    public Body body;

    public DeleteDeviceRecordRequest(String terminal_device_id) {
        super("DeleteTerminalDevice");
        this.body = new Body();
        body.terminal_device_id = terminal_device_id;
    }

    public class Body {

        public String terminal_device_id;

    }
}
