/*
 * Builds a paged "FamilyListMember" request for one family id and hands page and pageSize to the
 * base class. verifyParameters returns true without checking the id or the paging values.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class FamilyListMemsRequest extends V3BaseRequest {

    public Body body;

    public FamilyListMemsRequest(int seq, int family_id, int page, int pageSize) {
        super("FamilyListMember", seq, page, pageSize);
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
