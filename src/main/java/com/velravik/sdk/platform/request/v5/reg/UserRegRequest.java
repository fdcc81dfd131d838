/*
 * Builds a "UserReg" request from the caller's user name, user type, phone code and region code,
 * adding values read from the shared Velravik builder at construction.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

/**
 * Starts a user registration; client_id and core_code come from the Velravik builder.
 */
public class UserRegRequest extends V5BaseRequest {

    public Body body;

    public UserRegRequest(int requestType, String userName, UserType userType,
                          String phoneCode, String regionCode) {
        super("UserReg", requestType);
        body = new Body();
        body.phone_code = phoneCode;
        body.region_code = regionCode;
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.user_name = userName;
        // Stores the number of the UserType, so a null userType throws NullPointerException.
        body.user_type = userType.getNum();
        // Every registration built under the same builder setup carries the same enterprise code.
        body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
    }

    public class Body {
        /**
         * 地区区号
         */
        public String phone_code;
        public String region_code;
        public String client_id;
        public String user_name;
        public int user_type;
        /**
         * 企业编码
         */
        public String core_code;
    }

}
