/*
 * Builds an "HQfrsGetFaceRStatus" request for a list of device ids, and the list is held by
 * reference, so later changes by the caller show up in the body.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetFaceUserRequestStatusV5 extends V5BaseRequest {
    public Body body;

    public GetFaceUserRequestStatusV5(int seq,List<String> device_ids) {
        super("HQfrsGetFaceRStatus", seq);
        body=new Body();
        body.device_ids=device_ids;
    }

    public class Body  {
        public List<String> device_ids;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
