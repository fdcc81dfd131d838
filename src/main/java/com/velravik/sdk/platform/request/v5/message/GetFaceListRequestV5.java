package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Command "HQfrsListFaceUsers"; carries no body, the server lists the account's face users.
 */
public class GetFaceListRequestV5 extends V5BaseRequest {

    public GetFaceListRequestV5(int seq) {
        super("HQfrsListFaceUsers", seq);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
