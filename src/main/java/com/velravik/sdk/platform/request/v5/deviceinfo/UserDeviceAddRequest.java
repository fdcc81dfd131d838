/*
 * Builds a "UserDeviceAdd" request that binds a device to the user with a display name, a
 * location, a code and a subscription type.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.device.SubscripType;

public class UserDeviceAddRequest extends V5BaseRequest {

    public UserDeviceAddRequest(int seq, String device_id, String like_name, String location, String code, SubscripType subscripType) {
        super("UserDeviceAdd", seq);
        this.body = new Body();
        this.body.device_id = device_id;
        this.body.like_name = like_name;
        this.body.location = location;
        // The code argument is stored under the field name core_code.
        this.body.core_code = code;
        // subscripType must not be null, or construction throws; its getValue() result is what the
        // body carries as subscription.
        this.body.subscription = subscripType.getValue();
    }

    public Body body;

    public class Body {
        public String device_id;
        public String like_name;
        public String location;
        public String core_code;
        public int subscription;
    }
}
