/*
 * Carries the result of a login triggered by a headset plug event that binds the host to an email
 * or phone: access token, user id, link type, linked name and profile-complete flag. The
 * constructor passes the response to the base class, then createBy copies the body fields.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.PlugConnectEmailOrPhoneResponse;

/**
 * 功能描述: 耳机结构插拔触发的登录
 * 用于主机绑定邮箱或者手机号码
 */

public class PlugConnectEmailOrPhoneResult extends PlatformApiResult<PlugConnectEmailOrPhoneResponse> {

    private String accessToken;
    private String userId;
    private int is_terminal;
    private String user_name;
    private int isPerfect;

    public PlugConnectEmailOrPhoneResult(PlugConnectEmailOrPhoneResponse response) {
        super(response);
        createBy(response);
    }


    public String getAccessToken() {
        return accessToken;
    }

    public int getIsPerfect() {
        return isPerfect;
    }

    public int getIs_terminal() {
        return is_terminal;
    }

    public String getUserId() {
        return userId;
    }

    public String getUser_name() {
        return user_name;
    }

    @Override
    public void createBy(PlugConnectEmailOrPhoneResponse response) {
        // Unlike ConnectEmailOrPhoneResult, the fields are copied with no body check, so the
        // response must carry a non-null body or the constructor throws NullPointerException.
        PlugConnectEmailOrPhoneResponse.Body body = response.body;
        accessToken = body.access_token;
        user_name = body.user_name;
        userId = body.user_id;
        is_terminal = body.is_terminal;
        isPerfect = body.is_perfect;
    }
}
