/*
 * Builds a "BindThirdAccount" request that mixes caller data with SDK configuration. The
 * AccountType is reduced to its int code, the enterprise code and client id come from the global
 * Velravik builder, and the app type is fixed to the Android value.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.v5.AccountType;

public class BindThirdAccountRequest extends V5BaseRequest {
    private Body body = new Body();

    public BindThirdAccountRequest(int sequence, AccountType type, String third_token_or_code, int third_expires_in) {
        super("BindThirdAccount", sequence);
        body.account_type = type.getType();
        // Enterprise code and client id are read from the global Velravik builder when the request
        // is built, so the SDK must already be configured.
        body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.app_type = AppType.ANDROID.getNum();
        body.third_expires_in = third_expires_in;
        body.third_token_or_code = third_token_or_code;
        // The refresh token is always sent as an empty string; only the token or code and its
        // expiry come from the caller.
        body.third_refresh_token = "";
    }

    public class Body {

        public int account_type;
        public String core_code;
        public String client_id;
        public int app_type;

        public int third_expires_in;
        public String third_token_or_code;
        public String third_refresh_token;

    }
}
