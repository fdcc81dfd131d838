/*
 * Builds an "AddHomeDevice" request placing a device into an area of a home; all three ids must be
 * non-empty for verifyParameters to return true.
 */
package com.velravik.sdk.platform.request.homedevice;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class AddHomeDeviceRequest extends V4BaseRequest {

    public AddHomeDeviceRequest(int seq, String home_guid, String device_id, String area_guid) {
        super("AddHomeDevice", seq);
        // TextUtils.isEmpty treats null and "" alike, so an area_guid of "" makes the request
        // invalid just as null would.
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

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }
}
