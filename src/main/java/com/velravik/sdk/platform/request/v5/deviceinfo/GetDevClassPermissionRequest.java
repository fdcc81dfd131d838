/*
 * Builds the "GetDevClassPermission" request for a list of class codes rather than device ids. The
 * field is declared before its Body type, which Java allows.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetDevClassPermissionRequest extends V5BaseRequest {

    public Body body;

    public class Body
    {
        public List<String> class_codes;
    }

    public GetDevClassPermissionRequest(int seq,List<String> class_codes)
    {
        super("GetDevClassPermission",seq);
        body = new Body();
        body.class_codes = class_codes;
    }
}
