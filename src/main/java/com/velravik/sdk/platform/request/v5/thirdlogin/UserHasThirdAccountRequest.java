/*
 * Builds a "UserHasThirdAccount" request that stores the caller's list reference itself, so later
 * changes to that list show in the body.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UserHasThirdAccountRequest extends V5BaseRequest {
    private Body body = new Body();

    public UserHasThirdAccountRequest(int sequence, List<Integer> account_types) {
        super("UserHasThirdAccount", sequence);
        body.account_types = account_types;
    }

    public class Body {

        public List<Integer> account_types;

    }
}
