/*
 * Pulls the WeChat account name and the QR code URL out of a push-WeChat-QR-code response body
 * when the result is built.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.GetPushWechatQrCodeResponse;

public class GetPushWechatQrCodeResult extends PlatformApiResult<GetPushWechatQrCodeResponse> {

    private String qrCodeUrl;
    private String wechatName;

    public GetPushWechatQrCodeResult(GetPushWechatQrCodeResponse response) {
        super(response);
        createBy(response);
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getWechatName() {
        return wechatName;
    }

    @Override
    public void createBy(GetPushWechatQrCodeResponse response) {
        // Returning early on a null response or body leaves both qrCodeUrl and wechatName null, so
        // callers must check them before use.
        if (response == null) {
            return;
        }
        GetPushWechatQrCodeResponse.Body body = response.body;
        if (body == null) {
            return;
        }
        wechatName = body.wechat_name;
        qrCodeUrl = body.qr_code_url;
    }
}
