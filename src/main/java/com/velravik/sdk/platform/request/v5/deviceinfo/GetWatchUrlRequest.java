/*
 * Builds the "GetWatchUrl" request for one device and one URL type.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetWatchUrlRequest extends V5BaseRequest {

    public class Body {
        public String device_id;
        public int[] url_type;
    }

    private Body body = new Body();

    public GetWatchUrlRequest(int seq,String device_id,int url_type) {
        super("GetWatchUrl", seq);
        body.device_id = device_id;
        // Wraps the single value in a one-element array, so a type of 2 becomes [2].
        body.url_type = new int[]{url_type};
    }
}
