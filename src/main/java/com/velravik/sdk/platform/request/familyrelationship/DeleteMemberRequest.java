/*
 * Builds a "DelHomeMember" request that names a home and a user by guid strings.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class DeleteMemberRequest extends V4BaseRequest {
    public Body body;

    public DeleteMemberRequest(int seq, String home_guid, String user_guid) {
        super("DelHomeMember", seq);
        body = new Body();
        body.home_guid = home_guid;
        body.user_guid = user_guid;
    }

    @Override
    public boolean verifyParameters() {
        // Both guids must be non-null and non-empty, so an empty home_guid fails even when
        // user_guid is valid.
        return body != null && !TextUtils.isEmpty(body.home_guid) && !TextUtils.isEmpty(body.user_guid);
    }

    public class Body {
        public String home_guid;
        public String user_guid;
    }
}
