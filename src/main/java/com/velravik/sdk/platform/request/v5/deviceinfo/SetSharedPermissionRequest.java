/*
 * Builds a "SetSharedPermission" request naming the user, the device shared with them and the
 * permission to apply; all three travel as strings, so the caller decides how the permission is
 * encoded.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetSharedPermissionRequest extends V5BaseRequest {
    public SetSharedPermissionRequest(int seq, String shared_user, String shared_device, String permission) {
        super("SetSharedPermission", seq);
        this.body = new Body();
        body.shared_user = shared_user;
        body.shared_device = shared_device;
        body.permission = permission;
    }
    public Body body;

    public class Body{
        public String shared_user;
        public String shared_device;
        public String permission;
    }
}
