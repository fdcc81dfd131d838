/*
 * Builds a "RemoveHomeArea" request naming a home and an area by guid; verifyParameters returns
 * false if either was null or empty.
 */
package com.velravik.sdk.platform.request.home;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class RemoveHomeAreaRequest extends V4BaseRequest {

    public RemoveHomeAreaRequest(int seq, String home_guid, String area_guid) {
        super("RemoveHomeArea", seq);
        if (TextUtils.isEmpty(home_guid)
                || TextUtils.isEmpty(area_guid)) {
            verifyResult = false;
        }
        this.body.home_guid = home_guid;
        this.body.area_guid = area_guid;
    }

    private boolean verifyResult = true;

    /**
     * Its initializer runs before the constructor body, so the assignments into body there never
     * meet a null.
     */
    public Body body = new Body();

    public class Body {
        public String home_guid;
        public String area_guid;
    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }
}
