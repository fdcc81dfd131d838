/*
 * Builds an "AccountComplaint" request. The constructor passes the action name and the caller's
 * sequence number to V5BaseRequest, then copies all seven arguments unchanged into the nested
 * Body, with no validation or defaults.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AccountComplaintRequest extends V5BaseRequest {
    private Body body = new Body();

    /**
     * The argument order differs from the Body field order, so callers must pass user_type fifth
     * and region_code last.
     */
    public AccountComplaintRequest(int sequence, String user_name, String contacts, String contacts_code,
                                   int user_type, String phone_code, String reason, String region_code) {
        super("AccountComplaint", sequence);
        body.user_name = user_name;
        body.contacts = contacts;
        body.contacts_code = contacts_code;
        body.reason = reason;
        body.region_code = region_code;
        body.phone_code = phone_code;
        body.user_type = user_type;
    }

    public class Body {
        public String user_name;
        public String contacts;
        public String contacts_code;
        public int user_type;
        public String phone_code;
        public String reason;
        public String region_code;
    }
}
