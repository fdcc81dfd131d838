/*
 * Builds a "SetHomeArea" request carrying a home guid, an area guid and a new area name; the
 * constructor marks it invalid if any of the three is null or empty.
 */
package com.velravik.sdk.platform.request.home;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class SetHomeAreaRequest extends V4BaseRequest {

    public SetHomeAreaRequest(int seq, String home_guid, String area_guid, String area_name) {
        super("SetHomeArea", seq);
        if (TextUtils.isEmpty(home_guid)
                || TextUtils.isEmpty(area_guid)
                || TextUtils.isEmpty(area_name)
        ) {
            verifyResult = false;
        }
        // The values are stored even when the check failed, so body alone does not show validity;
        // verifyParameters does.
        this.body.home_guid = home_guid;
        this.body.area_guid = area_guid;
        this.body.area_name = area_name;
    }

    private boolean verifyResult = true;

    public Body body = new Body();

    public class Body {
        public String home_guid;
        public String area_guid;
        public String area_name;
    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }
}
