/*
 * Builds a "RemoveHomeDevice" request from a home guid, a device id and an area guid stored in
 * body, and flags it invalid when any of them is null or empty.
 */
package com.velravik.sdk.platform.request.homedevice;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class RemoveHomeDeviceRequest extends V4BaseRequest {

    public RemoveHomeDeviceRequest(int seq, String home_guid, String device_id, String area_guid) {
        super("RemoveHomeDevice", seq);
        if (TextUtils.isEmpty(home_guid)
                || TextUtils.isEmpty(area_guid)
                || TextUtils.isEmpty(device_id)
        ) {
            verifyResult = false;
        }
        this.body.home_guid = home_guid;
        this.body.device_id = device_id;
        this.body.area_guid = area_guid;
    }

    private boolean verifyResult = true;

    public Body body = new Body();

    public class Body {
        public String home_guid;
        public String device_id;
        public String area_guid;
    }

    /**
     * Returns the flag fixed in the constructor; changing body's fields afterwards does not update
     * it.
     */
    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }
}
