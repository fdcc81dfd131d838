/*
 * Wraps the response that returns the link to a user's QR code, stored in the qrcode field during
 * construction.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserQrCodeResponse;

/**
 * 模块:用户信息
 * 功能描述: 获取用户二维码的链接
 */

public class GetUserQrCodeResult extends PlatformApiResult<GetUserQrCodeResponse> {
    public String qrcode;      // 二维码链接
    public GetUserQrCodeResult(GetUserQrCodeResponse response) {
        super(response);
        createBy(response);
    }

    public String getQrcode() {
        return qrcode;
    }

    @Override
    public String toString() {
        return "GetUserQrCodeResult{" +
                ", qrcode='" + qrcode + '\'' +
                '}';
    }

    @Override
    public void createBy(GetUserQrCodeResponse response) {
        // Expects a non-null body, since a null body makes the constructor throw
        // NullPointerException. The link string is stored unchanged.
        qrcode = response.body.qr_code;
    }
}
