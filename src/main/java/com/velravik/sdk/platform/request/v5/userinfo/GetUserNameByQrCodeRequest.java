/*
 * Builds a V5 GetUserNameByQrCode request whose body carries the given QR code string exactly as
 * passed in, with no check for null or empty values.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetUserNameByQrCodeRequest extends V5BaseRequest {

    public Body body;

    public GetUserNameByQrCodeRequest(int requestId, String qr_code) {
        super("GetUserNameByQrCode", requestId);
        body = new Body();
        body.qr_code = qr_code;
    }


    public class Body {
        public String qr_code;

        private Body() {}
    }


}
