/*
 * Builds an "HQfrsDelFaceUser" request holding a list of face user ids and a face user name, and
 * verifyParameters accepts any values.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeleteFaceUserRequestV5 extends V5BaseRequest {
    public Body body;
    /**
     * The name comes before the ids here, the reverse of UpdateFaceUserRequestV5's constructor, so
     * swapping the two between classes is easy to get wrong.
     */
    public DeleteFaceUserRequestV5(int seq,String face_user_name,List<String> face_user_ids) {
        super("HQfrsDelFaceUser", seq);
        body=new Body();
        body.face_user_ids=face_user_ids;
        body.face_user_name=face_user_name;
    }

    public class Body {
        public List<String> face_user_ids;
        public String face_user_name;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
