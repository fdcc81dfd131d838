/*
 * Builds a "FamilyEdit" request whose Body pairs a family id with its new name. Only this class
 * can create the Body, and verifyParameters accepts any id and any name.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class FamilyModifyRequest extends V3BaseRequest {

    public Body body;

    public FamilyModifyRequest(int seq, int family_id, String name) {
        super("FamilyEdit", seq);
        body = new Body();
        body.family_id = family_id;
        body.name = name;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public int family_id;
        public String name;

        private Body() {}
    }
}
