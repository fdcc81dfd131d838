/*
 * Builds a "SetSuspend" request for one device, converting the SuspendLevel enum to its integer
 * form for the body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.device.SuspendLevel;

public class SetSuspendRequest extends V5BaseRequest {
    private Body body;

    public SetSuspendRequest(int seq, String device_id, SuspendLevel level) {
        super("SetSuspend", seq);
        this.body = new Body();
        body.device_id = device_id;
        // level must not be null, or getLevel() throws NullPointerException during construction.
        body.level = level.getLevel();
    }

    /**
     * Always returns true, so this class never rejects its parameters.
     */
    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body{
        public String device_id;
        public int level;
    }
}
