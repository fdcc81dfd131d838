/*
 * Builds a "SetMemRemarks" request that carries a home guid, a remark text and a user guid.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class SetMemberAliasRequest extends V4BaseRequest {
    public Body body;

    public SetMemberAliasRequest(int seq, String home_guid, String remark, String user_guid) {
        super("SetMemRemarks", seq);
        // The constructor takes remark before user_guid and Body keeps the same order, so swapping
        // those two string arguments would quietly fill the wrong fields.
        body = new Body(home_guid, remark, user_guid);
    }

    @Override
    public boolean verifyParameters() {
        // All three strings must be non-empty, so an empty remark fails just as a missing guid
        // does.
        return body != null && !TextUtils.isEmpty(body.home_guid) && !TextUtils.isEmpty(body.remark) && !TextUtils
                .isEmpty(body.user_guid);
    }

    public class Body {
        public Body(String home_guid, String remark, String user_guid) {
            this.home_guid = home_guid;
            this.remark = remark;
            this.user_guid = user_guid;
        }

        public String home_guid;
        public String remark;
        public String user_guid;
    }
}
