/*
 * Builds a "SearchFamily" request that carries one family id in a Body only this class can
 * construct. verifyParameters returns true for every input.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class FamilySearchRequest extends V3BaseRequest {
    public Body body;

    public FamilySearchRequest(int seq, int family_id) {
        super("SearchFamily", seq);
        this.body = new Body();
        body.family_id = family_id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public int family_id;

        private Body() {}
    }
}
