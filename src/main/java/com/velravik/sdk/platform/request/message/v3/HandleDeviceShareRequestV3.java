/*
 * Builds a HandleUserDeviceShare request that answers one share message for a device, sending the
 * chosen HandleShareType as its numeric code in action.
 */
package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;

public class HandleDeviceShareRequestV3 extends V3BaseRequest {
    public HandleDeviceShareRequestV3(int seqNumber, String deviceId, String msgId, HandleShareType type) {
        super("HandleUserDeviceShare", seqNumber);
        body = new Body();
        body.device_id = deviceId;
        // A null type throws here, before msg_id is set.
        body.action = type.getNum();
        body.msg_id = msgId;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public Body body;

    public class Body {
        public String device_id;
        public int action;
        public String msg_id;
    }
}
