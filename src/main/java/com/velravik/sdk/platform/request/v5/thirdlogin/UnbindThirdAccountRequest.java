/*
 * Builds an "UnbindThirdAccount" request. The AccountType is reduced to its getType() int code, so
 * a null type throws NullPointerException in the constructor.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.entity.v5.AccountType;

public class UnbindThirdAccountRequest extends V5BaseRequest {
    private Body body = new Body();

    public UnbindThirdAccountRequest(int sequence, AccountType type) {
        super("UnbindThirdAccount", sequence);
        body.account_type = type.getType();
    }

    public class Body {

        public int account_type;

    }
}
