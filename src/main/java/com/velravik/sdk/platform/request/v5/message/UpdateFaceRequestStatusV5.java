/*
 * Builds an "HQfrsUpdateFaceRStatus" request for one device with an integer face status, passed
 * through as given with no range check, since verifyParameters always returns true.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class UpdateFaceRequestStatusV5 extends V5BaseRequest {
    public Body body;

    public UpdateFaceRequestStatusV5(int seq, String device_id, int facer_status) {
        super("HQfrsUpdateFaceRStatus", seq);
        body=new Body();
        body.device_id=device_id;
        body.facer_status=facer_status;
    }

    public class Body {
        public String device_id;
        public int facer_status;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
