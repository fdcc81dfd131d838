/*
 * Builds a "SetDeviceTimeInfo" request for one device, carrying a timezone id and an integer
 * state.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceTimeInfoRequest extends V5BaseRequest {

    public Body body;

    public SetDeviceTimeInfoRequest(int seq, String device_id, String code, int state) {
        super("SetDeviceTimeInfo", seq);
        this.body = new Body();
        this.body.device_id = device_id;
        // The constructor parameter named code is what ends up in the body's timezone_id field.
        this.body.timezone_id = code;
        this.body.state = state;
    }

    public class Body {
        public String device_id;
        public String timezone_id;
        public int state;
    }
}
