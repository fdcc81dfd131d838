/*
 * Builds a "GetWebPlayUrl" body naming one object.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * <P>File：GetWebPlayUrlRequest</P>
 */
public class GetWebPlayUrlRequest extends V3BaseRequest {

    public GetWebPlayUrlRequest(int requestId, String objectId) {
        super("GetWebPlayUrl", requestId);
        body = new Body();
        body.object_id = objectId;
    }

    public Body body;

    public class Body {
        public String object_id;

        private Body() {}
    }

    /**
     * 输入数据验证
     */
    @Override
    public boolean verifyParameters() {
        // Fails only for a null id, and PlatformObservableWrapper.get then reports a
        // ParameterError; an empty string passes.
        return body.object_id != null;
    }
}
