/*
 * Builds a "UserDeviceCloudToken" request whose body carries no fields.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * <P>File：GetUserDeviceCloudTokenRequest.java</P>
 */
public class GetUserDeviceCloudTokenRequest extends V3BaseRequest {

    public GetUserDeviceCloudTokenRequest(int requestId) {
        super("UserDeviceCloudToken", requestId);
    }

    /**
     * Created by the field initializer, so body is never null even though Body holds nothing.
     */
    public Body body = new Body();


    public class Body {
        private Body() {}
    }

    /**
     * 输入数据验证
     */
    @Override
    public boolean verifyParameters() {
        // Accepts the empty body.
        return true;
    }
}
