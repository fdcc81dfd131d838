/*
 * Builds the "HandleUserDeviceShare" request, which answers one share message for a device. It
 * converts the HandleShareType constant to its numeric code for the body.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;

public class HandleUserDeviceShareRequest extends V5BaseRequest {
    public class Body {
        public String device_id;
        public int action;
        public String msg_id;
    }

    public Body body;

    public HandleUserDeviceShareRequest(int seq, String device_id, HandleShareType handleShareType, String msgId) {
        super("HandleUserDeviceShare", seq);
        body = new Body();
        body.device_id = device_id;
        // getNum supplies the int sent as action. A null handleShareType throws here, after
        // device_id is already set.
        body.action = handleShareType.getNum();
        body.msg_id = msgId;
    }
}
