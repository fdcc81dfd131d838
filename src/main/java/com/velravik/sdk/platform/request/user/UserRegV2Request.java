/*
 * Builds a "UserRegV2" request carrying the phone code, user name, user type number and core code,
 * with no password; parameter checking always passes.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

public class UserRegV2Request extends V3BaseRequest {

    private Body body = new Body();

    public UserRegV2Request(int session_id, String phone_code, String user_name, UserType userType, String core_code) {
        super("UserRegV2", session_id);
        this.body.phone_code = phone_code;
        this.body.user_name = user_name;
        // A null userType fails here, since getNum is called on it directly.
        this.body.user_type = userType.getNum();
        this.body.core_code = core_code;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String phone_code;
        public String user_name;
        public int user_type;
        public String core_code;
    }
}
