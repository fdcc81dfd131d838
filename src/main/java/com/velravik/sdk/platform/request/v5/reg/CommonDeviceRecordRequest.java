/*
 * Builds a "CommonDeviceRecord" request on V5BaseRequest that carries a user type, a phone code
 * and a user name.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

public class CommonDeviceRecordRequest extends V5BaseRequest {

    public Body body;

    public CommonDeviceRecordRequest(int requestType, UserType userType, String phoneCode, String name) {
        super("CommonDeviceRecord", requestType);
        body = new Body();
        // Stores the UserType's number, so a null userType throws NullPointerException.
        body.user_type = userType.getNum();
        body.phone_code = phoneCode;
        body.user_name = name;
    }

    public class Body {
        public int user_type;
        public String phone_code;
        public String user_name;
    }

}
