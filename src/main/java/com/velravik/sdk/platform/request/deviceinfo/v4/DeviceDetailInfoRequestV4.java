/*
 * Wraps one device id in Body for a V4 "UserDeviceDetailInfo" request. verifyParameters rejects
 * the id when it is null or empty, because TextUtils.isEmpty treats both cases alike.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class DeviceDetailInfoRequestV4 extends V4BaseRequest {
    private Body body = new Body();

    public DeviceDetailInfoRequestV4(int seq, String deviceId) {
        super("UserDeviceDetailInfo", seq);
        this.body.device_id = deviceId;
    }

    @Override
    public boolean verifyParameters() {
        return !TextUtils.isEmpty(body.device_id);
    }

    public class Body {
        public String device_id;
    }
}
