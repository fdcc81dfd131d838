/*
 * Builds a SelectPushPlatform request from the app version, phone type, location and the list of
 * push platform codes the device supports, all copied straight into the body.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class SelectPushPlatformRequest extends V5BaseRequest {

    public SelectPushPlatformRequest(int seqNumber, String version, String phone_type, String location,
                                     List<Integer> supported_platform) {
        super("SelectPushPlatform", seqNumber);
        body = new Body();
        body.version = version;
        body.phone_type = phone_type;
        body.location = location;
        // The list is stored by reference, not copied.
        body.supported_platform = supported_platform;
    }

    public Body body;

    public class Body {
        public String version;
        public String phone_type;
        public String location;
        public List<Integer> supported_platform;
    }
}
