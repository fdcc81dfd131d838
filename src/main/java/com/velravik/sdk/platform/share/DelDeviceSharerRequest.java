/*
 * Builds the DelDeviceSharer request that names one sharer by user_name, sending phone_code 86
 * unless a caller changes that public field.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 删除被分享者
 */
public class DelDeviceSharerRequest extends V5BaseRequest {
    public DelDeviceSharerRequest(int session_id, String user_name) {
        super("DelDeviceSharer", session_id);
        body.user_name = user_name;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String phone_code = "86";
        public String user_name;
    }
}
