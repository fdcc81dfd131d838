/*
 * Builds an "HQfrsAddFaceUser" request whose Body carries a face user id, a face id and a face
 * user name, and verifyParameters accepts any values, nulls included.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AddFaceUserRequestV5 extends V5BaseRequest {

    public Body body;

    public AddFaceUserRequestV5(int seq, String face_user_id, String face_id, String face_user_name) {
        super("HQfrsAddFaceUser", seq);
        // Body is a non-static inner class, so it can only be created through an instance of this
        // request.
        body=new Body();
        body.face_user_id=face_user_id;
        body.face_id=face_id;
        body.face_user_name=face_user_name;
    }


    public class Body  {
        public String face_user_id;
        public String face_id;
        public String face_user_name;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }


}
