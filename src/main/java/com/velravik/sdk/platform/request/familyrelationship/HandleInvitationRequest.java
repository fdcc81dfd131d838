/*
 * Builds a "HandleHomeInvitation" request that holds a home id and an integer action, both set
 * through Body's constructor.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class HandleInvitationRequest extends V4BaseRequest {

    public Body body;

    public HandleInvitationRequest(int seq, String home_id, int action) {
        super("HandleHomeInvitation", seq);
        body = new Body(home_id, action);
    }

    @Override
    public boolean verifyParameters() {
        // Only home_id is checked. action is not validated, so any int value, including zero or a
        // negative number, passes as long as home_id is non-empty.
        return body != null && !TextUtils.isEmpty(body.home_id);
    }


    public class Body {
        public Body(String home_id, int action) {
            this.home_id = home_id;
            this.action = action;
        }

        public String home_id;
        public int action;
    }
}
