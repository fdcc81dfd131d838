/*
 * Copies the fields of a login response body into flat typed fields when the object is
 * constructed, and turns the integer flags is_terminal and is_perfect into booleans. The getters
 * only read those fields. When the body is null every field keeps its Java default: null strings,
 * false flags and a login type of 0.
 */
package com.velravik.sdk.platform.result.v5.userlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;

public class UserLoginResult extends PlatformApiResult<UserLoginResponse> {

    private String mToken;
    private String mUserId;
    private String mUsername;
    private boolean isNormalDevice;
    private int loginType;
    private String phoneCode;
    private boolean hasCompletedAccount;

    public UserLoginResult(UserLoginResponse entity) {
        super(entity);
        createBy(entity);
    }

    @Override
    public void createBy(UserLoginResponse entity) {
        UserLoginResponse.Body body = entity.body;
        if (body != null) {
            mToken = body.access_token;
            mUserId = body.user_id;
            // Only the exact value 1 counts as true; 0, 2 or any other number gives false.
            isNormalDevice = (body.is_terminal == 1);
            mUsername = body.user_name;
            loginType = body.user_type;
            phoneCode = body.phone_code;
            hasCompletedAccount = (body.is_perfect == 1);
        }
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }

    public boolean isNormalDevice() {
        return isNormalDevice;
    }

    public String getUsername() {
        return mUsername;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public boolean hasCompletedAccount() {
        return hasCompletedAccount;
    }
}
