/*
 * Holds the area code and user names resolved from a scanned QR code, copied from the response
 * body while the object is built.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserNameByQrCodeResponse;

/**
 * 模块:用户信息
 * 功能描述: 通过二维码获取用户名
 */

public class GetUserNameByQrCodeResult extends PlatformApiResult<GetUserNameByQrCodeResponse> {
    private String phoneCode; // 区号
    private String username; // 用户名
    private String usernameV2; // 用户名（扩展，当经过本变量非空时，需刷新保存两个字段）

    public GetUserNameByQrCodeResult(GetUserNameByQrCodeResponse response) {
        super(response);
        createBy(response);
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getUsername() {
        return username;
    }

    public String getUsernameV2() {
        return usernameV2;
    }

    /**
     * Null fields print inside the quotes as the text null, because string concatenation turns
     * null into "null".
     */
    @Override
    public String toString() {
        return "GetUserNameByQrCodeResult{" +
                "phoneCode='" + phoneCode + '\'' +
                ", username='" + username + '\'' +
                ", usernameV2='" + usernameV2 + '\'' +
                '}';
    }

    @Override
    public void createBy(GetUserNameByQrCodeResponse response) {
        // A null body makes the constructor throw NullPointerException. usernameV2 is copied as
        // is, even when empty, and deciding whether to refresh both names per the field note is
        // left to the caller.
        GetUserNameByQrCodeResponse.Body body = response.body;
        phoneCode  = body.phone_code;
        username  = body.user_name;
        usernameV2 = body.user_name_v2;
    }
}
