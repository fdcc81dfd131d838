/*
 * Builds the "GetSharedPermission" request from an integer type and a list of device ids. The type
 * is copied with no range check, and the list reference is stored directly.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetSharedPermissionRequest extends V5BaseRequest {
    public class Body {
        public int type;
        public List<String> device_ids;
    }

    public Body body;

    public GetSharedPermissionRequest(int seq, int type, List<String> deviceIds) {
        super("GetSharedPermission", seq);
        body = new Body();
        body.type = type;
        body.device_ids = deviceIds;
    }
}
