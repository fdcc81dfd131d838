/*
 * Builds a "QuiteHome" request that carries one home guid, set through Body's constructor.
 * verifyParameters passes only while body is non-null and the guid is neither null nor the empty
 * string.
 */
package com.velravik.sdk.platform.request.familyrelationship;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class QuitHomeRequest extends V4BaseRequest {
    public Body body;

    public QuitHomeRequest(int seq, String home_guid) {
        super("QuiteHome", seq);
        body = new Body(home_guid);
    }

    @Override
    public boolean verifyParameters() {
        return body != null && !TextUtils.isEmpty(body.home_guid);
    }

    public class Body {
        public Body(String home_guid) {
            this.home_guid = home_guid;
        }

        public String home_guid;
    }
}
