/*
 * Builds a "CreateHomeArea" request holding a home guid and an area name in body; verifyParameters
 * reports whether both were non-null and non-empty.
 */
package com.velravik.sdk.platform.request.home;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class CreateHomeAreaRequest extends V4BaseRequest {

    public CreateHomeAreaRequest(int seq, String home_guid, String area_name) {
        super("CreateHomeArea", seq);
        if (TextUtils.isEmpty(home_guid)
                || TextUtils.isEmpty(area_name)) {
            verifyResult = false;
        }
        this.body.home_guid = home_guid;
        this.body.area_name = area_name;
    }

    /**
     * This field is set to true before the constructor body runs, so a false from the empty check
     * is never overwritten.
     */
    private boolean verifyResult = true;

    public Body body = new Body();

    public class Body {
        public String home_guid;
        public String area_name;
    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }
}
