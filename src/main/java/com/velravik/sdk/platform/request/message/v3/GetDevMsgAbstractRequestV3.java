/*
 * Wraps a GetDevMsgAbstract request for several devices at once, storing the device id list and
 * the push message type's numeric code in the body.
 */
package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.List;

public class GetDevMsgAbstractRequestV3 extends V3BaseRequest {
    public GetDevMsgAbstractRequestV3(int seqNumber, List<String> deviceIds, PushMsgType type) {
        super("GetDevMsgAbstract", seqNumber);
        body = new Body();
        // The list is stored by reference, so later changes by the caller show up in the body.
        body.device_ids = deviceIds;
        body.msg_type = type.getNum();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public Body body;

    public class Body {
        public int msg_type;
        public List<String> device_ids;
    }
}
