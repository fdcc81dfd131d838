/*
 * Builds a "GetFreeService" body naming one device.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * <P>File：GetFreeServiceRequest.java</P>
 */
public class GetFreeServiceRequest extends V3BaseRequest {

    public GetFreeServiceRequest(int request_id, String deviceId) {
        super("GetFreeService", request_id);
        body = new Body();
        body.device_id = deviceId;
    }

    public Body body;

    /**
     * Has the default constructor, with no private one as the other bodies have.
     */
    public class Body {
        public String device_id;
    }

    /**
     * 输入数据验证
     *
     * @return boolean
     */
    @Override
    public boolean verifyParameters() {
        // Accepts any body, including a null device id.
        return true;
    }
}
