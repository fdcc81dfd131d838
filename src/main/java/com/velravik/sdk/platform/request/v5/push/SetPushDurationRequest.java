/*
 * Builds a "SetPushDuration" request on V5BaseRequest that holds a device id and a push duration.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetPushDurationRequest extends V5BaseRequest{

    private Body body;

    public SetPushDurationRequest(int method, String deviceId, int sec) {
        super("SetPushDuration", method);

        body = new Body();
        body.device_id = deviceId;
        // The sec argument is stored as given, with no range check.
        body.push_duration = sec;

    }

    public class Body{
        public String device_id;
        public int push_duration;
    }

}
