/*
 * Builds an "ApplyHomeMember" request for a single home id. verifyParameters rejects it when the
 * id is null or empty, or when the public body field has been set to null.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class JoinFamilyRequest extends V4BaseRequest {
    public Body body;

    public JoinFamilyRequest(int seq, String home_id) {
        super("ApplyHomeMember", seq);
        body = new Body();
        body.home_id = home_id;
    }

    @Override
    public boolean verifyParameters() {
        return body != null && !TextUtils.isEmpty(body.home_id);
    }

    public class Body {
        public String home_id;
    }
}
