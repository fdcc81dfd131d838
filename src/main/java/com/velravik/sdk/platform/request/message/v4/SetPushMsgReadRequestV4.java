/*
 * Builds a PushSetRead request on the V4 base that marks one push, identified by pushId, as read
 * for a device. Both strings are copied into the body without checks.
 */
package com.velravik.sdk.platform.request.message.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class SetPushMsgReadRequestV4 extends V4BaseRequest {
    public SetPushMsgReadRequestV4(int seqNumber, String deviceId, String pushId) {
        super("PushSetRead", seqNumber);
        body = new Body();
        body.device_id = deviceId;
        body.push_id = pushId;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public Body body;

    public class Body {
        public String device_id;
        public String push_id;
    }
}
