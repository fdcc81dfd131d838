/*
 * Builds a "SetHomeDevice" request that assigns a device to an area within a home; the constructor
 * stores all three ids and records whether each was non-empty.
 */
package com.velravik.sdk.platform.request.homedevice;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class SetHomeDeviceRequest extends V4BaseRequest {

    public SetHomeDeviceRequest(int seq, String home_guid, String device_id, String area_guid) {
        super("SetHomeDevice", seq);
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

    /**
     * The qualified type names the same inner Body class; like the other fields, it is created
     * before the constructor body assigns into it.
     */
    public SetHomeDeviceRequest.Body body = new SetHomeDeviceRequest.Body();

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
