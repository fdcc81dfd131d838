/*
 * Builds a V5 GetUserQrCode request whose body declares no fields, so the request name and request
 * id are all this call sends of its own.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetUserQrCodeRequest extends V5BaseRequest {

    public Body body;

    public GetUserQrCodeRequest(int requestId) {
        super("GetUserQrCode", requestId);
        body = new Body();
    }


    public class Body {
        private Body() {}
    }
}
