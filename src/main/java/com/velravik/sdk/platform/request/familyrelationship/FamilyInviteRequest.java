/*
 * Builds an "InviteHomeMember" request from a home id and the invited user's guid.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class FamilyInviteRequest extends V4BaseRequest {
    public Body body;

    public FamilyInviteRequest(int seq, String home_id, String user_guid) {
        super("InviteHomeMember", seq);
        body = new Body();
        body.home_id = home_id;
        body.user_guid = user_guid;
    }

    @Override
    public boolean verifyParameters() {
        // Passes only when home_id and user_guid are both non-empty. The null check on body
        // matters because the field is public and can be replaced after construction.
        return body != null && !TextUtils.isEmpty(body.home_id) && !TextUtils.isEmpty(body.user_guid);
    }

    public class Body {
        public String home_id;
        public String user_guid;
    }
}
