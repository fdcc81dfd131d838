/*
 * Builds a "FamilyAdd" request with the family name in a public Body. Body's private constructor
 * means only this outer class can create one, and verifyParameters accepts any name, including
 * null.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class FamilyCreateRequest extends V3BaseRequest {

    public Body body;

    public FamilyCreateRequest(int seq, String familyName) {
        super("FamilyAdd", seq);
        body = new Body();
        body.family_name = familyName;
    }


    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String family_name;

        private Body() {}
    }
}
