/*
 * Builds a "UserDeviceDel" request for one device and fills core_code and app_core from the global
 * Velravik builder rather than from constructor arguments, so that builder must be configured
 * before this object is created.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.ApiType;

public class UserDeviceDelRequest extends V5BaseRequest {

    public UserDeviceDelRequest(int seq, String device_id) {
        super("UserDeviceDel", seq);
        this.body = new Body();
        this.body.device_id = device_id;
        this.body.core_code = Velravik.get().getBuilder().getEnterpriseCode();

        ApiType apiType = Velravik.get().getBuilder().getApiType();
        // With no ApiType configured, app_core keeps Java's default of 0; the field belongs to the
        // request itself, outside body.
        if (apiType != null) {
            app_core = apiType.getNum();
        }
    }

    public Body body;
    public int app_core;

    public class Body {
        public String device_id;
        public String core_code;
    }
}
