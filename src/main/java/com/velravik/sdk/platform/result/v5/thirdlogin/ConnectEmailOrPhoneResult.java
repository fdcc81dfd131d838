/*
 * Wraps the response of the call that links an email or phone to a third-party login. It copies
 * the access token, user id, link type, linked name and profile-complete flag out of the response
 * body. The constructor hands the response to the base class and then runs createBy, so the
 * getters hold values as soon as the object exists.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.ConnectEmailOrPhoneResponse;

/**
 * 功能描述:【接口】连接邮箱或手机与第三方关联
 */

public class ConnectEmailOrPhoneResult extends PlatformApiResult<ConnectEmailOrPhoneResponse> {
    private String accessToken;// 更新的access token
    private String userId;// 用户ID
    private int is_terminal;// 连接的是邮箱还是手机0手机;1邮箱
    private String user_name;// 连接成功后,被连接的手机或邮箱
    private int is_perfect;// 是否已经完善用户资料0未完善;1已完善
    public ConnectEmailOrPhoneResult(ConnectEmailOrPhoneResponse response) {
        super(response);
        createBy(response);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getIs_perfect() {
        return is_perfect;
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
    public void createBy(ConnectEmailOrPhoneResponse response) {
        ConnectEmailOrPhoneResponse.Body body = response.body;
        // With a null body every field keeps its default: null for strings and 0 for ints. Because
        // 0 is also the phone value of is_terminal, a missing body cannot be told from a phone
        // link by that field alone.
        if (body != null) {
           this.accessToken= body.access_token;
           this.userId= body.user_id;
           this.is_terminal= body.is_terminal;
           this.user_name= body.user_name;
           this.is_perfect = body.is_perfect;
        }
    }
}
