/*
 * Builds an "HQfrsUpdateFaceUser" request that applies one face user name to a list of face user
 * ids, and verifyParameters accepts any values.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UpdateFaceUserRequestV5 extends V5BaseRequest {
    public  Body body;
    /**
     * The ids come before the name here, the reverse of DeleteFaceUserRequestV5's constructor.
     */
    public UpdateFaceUserRequestV5(int seq,List<String> face_user_ids,String face_user_name) {
        super("HQfrsUpdateFaceUser", seq);
        body=new Body();
        body.face_user_ids=face_user_ids;
        body.face_user_name=face_user_name;
    }

    public class Body  {
        public List<String> face_user_ids;
        public String face_user_name;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
