/*
 * Builds a "FamilyDel" request that names the family by an integer id in Body. verifyParameters
 * returns true for every id, including zero and negative values.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class FamilyDeleteRequest extends V3BaseRequest {

    public Body body;

    public FamilyDeleteRequest(int seq, int family_id) {
        super("FamilyDel", seq);
        body = new Body();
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
