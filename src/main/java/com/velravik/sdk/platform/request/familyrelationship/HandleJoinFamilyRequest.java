/*
 * Builds a "HandleHomeApplycation" request that carries a home id, a user guid and an integer
 * action, all passed through Body's constructor in that order.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class HandleJoinFamilyRequest extends V4BaseRequest {

    public Body body;

    public HandleJoinFamilyRequest(int seq, String home_id, String user_guid, int action) {
        super("HandleHomeApplycation", seq);
        body = new Body(home_id, user_guid, action);
    }

    @Override
    public boolean verifyParameters() {
        // home_id and user_guid must both be non-empty. action is never checked, so a value such
        // as 0 or -1 with valid ids still passes.
        return body != null && !TextUtils.isEmpty(body.home_id) && !TextUtils.isEmpty(body.user_guid);
    }


    public class Body {
        public Body(String home_id, String user_guid, int action) {
            this.home_id = home_id;
            this.user_guid = user_guid;
            this.action = action;
        }

        public String home_id;
        public String user_guid;
        public int action;
    }
}
