/*
 * Builds a request with the action name "UserChangeUserNameCheck" and the caller's sequence,
 * sending only the check code in the nested Body.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UserChangeBindAccCheckRequest extends V5BaseRequest {

    private Body body = new Body();

    public UserChangeBindAccCheckRequest(int sequence, String check_code) {
        super("UserChangeUserNameCheck", sequence);
        body.check_code = check_code;
    }

    public class Body {
        public String check_code;
    }
}
