/*
 * Builds the "GetDemoVideoAddress" request carrying one video type. Unlike its neighbours, it
 * extends BaseRequest rather than V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetDemoVideoAddressRequest extends BaseRequest {

    public class Body
    {
        public int video_type;
    }

    public Body body;

    public GetDemoVideoAddressRequest(int seq,int video_type) {
        super("GetDemoVideoAddress", seq);
        body = new Body();
        body.video_type = video_type;

    }

    /**
     * Always true, so any video_type passes, including zero or a negative value.
     */
    @Override
    public boolean verifyParameters() {
        return true;
    }
}
