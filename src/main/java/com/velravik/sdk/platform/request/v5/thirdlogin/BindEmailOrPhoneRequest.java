/*
 * Builds a "BindEmailOrPhone" request: the action name and sequence go to V5BaseRequest, and
 * user_type, phone_code and user_name are copied unchanged into the nested Body.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class BindEmailOrPhoneRequest extends V5BaseRequest {

    private Body body = new Body();

    public BindEmailOrPhoneRequest(int sequence, int user_type, String phone_code, String user_name) {
        super("BindEmailOrPhone", sequence);
        body.user_type = user_type;
        body.phone_code = phone_code;
        body.user_name = user_name;
    }

    public class Body {
        public int user_type;
        public String phone_code;
        public String user_name;
    }
}
