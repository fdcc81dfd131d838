/*
 * Builds a request with the action name "UserChangeUserName": new_type, new_name and phone_code
 * are copied unchanged into the nested Body, and the sequence goes to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserChangeBindAccRequest extends V5BaseRequest {

    private Body body = new Body();

    public UserChangeBindAccRequest(int sequence, int new_type, String phone_code, String new_name) {
        super("UserChangeUserName", sequence);
        body.new_type = new_type;
        body.new_name = new_name;
        body.phone_code = phone_code;
    }

    public class Body {
        public int new_type;
        public String new_name;
        public String phone_code;
    }
}
