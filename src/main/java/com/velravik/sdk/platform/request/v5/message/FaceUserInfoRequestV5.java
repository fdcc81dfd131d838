/*
 * Builds an "HQfrsFaceUserInfo" request for the given face user ids, and because verifyParameters
 * always returns true, a null or empty list is not rejected here.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class FaceUserInfoRequestV5 extends V5BaseRequest {

    public Body body;

    public FaceUserInfoRequestV5(int seq, List<String> face_user_ids) {
        super("HQfrsFaceUserInfo", seq);
        body=new Body();
        body.face_user_ids=face_user_ids;

    }

    public class Body {
        public List<String> face_user_ids;
    }
    @Override
    public boolean verifyParameters() {
        return true;
    }
}
