/*
 * Holds the session data returned when a third-party login produces an access token: user id,
 * token, area code, login name, user type, terminal flag and profile-complete flag. The
 * constructor builds the base class and then fills these fields from the body through createBy, so
 * the getters are ready right after construction.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.ProduceAccessTokenResponse;

/**
 * 模块:第三方登录
 */

public class ProduceAccessTokenResult extends PlatformApiResult<ProduceAccessTokenResponse> {

    private String userId;// 用户id
    private String accessToken;// 用于用户操作帐号,包括大部分请求都需要带上access token
    private String phone_code;// 区号
    private String user_name;//用户的登录手机号 或者邮箱
    private int user_type;// 用户类型，0：手机号、1：带区号的手机号、2：邮箱、3：邮箱 +新旧 uuid 抛弃关键词用户
    private int is_terminal;// 是否为终端帐号
    private int isPerfect;// 是否完善资料
    public ProduceAccessTokenResult(ProduceAccessTokenResponse response) {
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
    public String getPhone_code() {
        return phone_code;
    }

    public String getUserId() {
        return userId;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getUser_type() {
        return user_type;
    }

    @Override
    public void createBy(ProduceAccessTokenResponse response) {
        ProduceAccessTokenResponse.Body body = response.body;
        // A null body leaves the strings null and the three ints at 0. Since 0 is also a real
        // user_type (plain phone number) per the field note, a missing body cannot be told apart
        // by user_type alone.
        if (body != null) {
            accessToken = body.access_token;
            userId = body.user_id;
            isPerfect = body.is_perfect;
            is_terminal = body.is_terminal;
            user_type = body.user_type;
            phone_code = body.phone_code;
            user_name= body.user_name;
        }
    }
}
