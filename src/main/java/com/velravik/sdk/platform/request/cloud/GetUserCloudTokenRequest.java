/*
 * Builds a "UserCloudToken" request whose body carries no fields.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * <P>File：GetUserCloudTokenRequest.java</P>
 */
public class GetUserCloudTokenRequest extends V3BaseRequest {

    public GetUserCloudTokenRequest(int requestId) {
        super("UserCloudToken", requestId);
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
