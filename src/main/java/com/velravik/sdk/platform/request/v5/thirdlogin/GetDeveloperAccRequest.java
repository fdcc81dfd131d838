package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.v5.AccountType;

public class GetDeveloperAccRequest extends V5BaseRequest {
    private Body body = new Body();

    /**
     * The account type becomes its int code; core code and client id are read from the global
     * Velravik builder.
     */
    public GetDeveloperAccRequest(int sequence, AccountType type) {
        super("GetDeveloperAccount", sequence);
        body.account_type = type.getType();
        body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        body.client_id = Velravik.get().getBuilder().getClientId();
        // The app type is always Android here, whatever device is running.
        body.app_type = AppType.ANDROID.getNum();
    }

    public class Body {

        public int account_type;
        public String core_code;
        public String client_id;
        public int app_type;

    }

}
