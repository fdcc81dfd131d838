package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

/**
 * Request for "GetDevices"; the message argument is sent as check_code.
 */
public class GetWifiDevicesRequest extends V5BaseRequest {

    private Body body;

    public GetWifiDevicesRequest(int session, String user_name, String msg) {
        super("GetDevices", session);
        this.body = new Body();
        this.body.check_code = msg;
        this.body.user_name = user_name;
        // Needs the Velravik builder context to be set, as the unique id is read from it.
        this.body.id = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
    }

    public class Body {
        public String user_name;
        public String check_code;
        public String id;
    }
}
