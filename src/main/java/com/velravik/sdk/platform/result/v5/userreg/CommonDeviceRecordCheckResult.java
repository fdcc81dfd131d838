/*
 * Turns the body of a device-record check response into the same set of login values that a login
 * result carries: token, user id, user name, login type, phone code and two flags. The fields are
 * filled once in the constructor and then read by the getters. A null body leaves every field at
 * its default.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordCheckResponse;

public class CommonDeviceRecordCheckResult extends PlatformApiResult<CommonDeviceRecordCheckResponse> {

    private String mToken;
    private String mUserId;
    private String mUsername;
    private boolean isNormalDevice;
    private int loginType;
    private String phoneCode;
    private boolean hasCompletedAccount;

    public CommonDeviceRecordCheckResult(CommonDeviceRecordCheckResponse entity) {
        super(entity);
        createBy(entity);
    }

    @Override
    public void createBy(CommonDeviceRecordCheckResponse entity) {
        CommonDeviceRecordCheckResponse.Body body = entity.body;
        if (body != null) {
            mToken = body.access_token;
            mUserId = body.user_id;
            // is_terminal and is_perfect arrive as integers, and each becomes true only when it
            // equals 1, so 0 or any value other than 1 reads as false.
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
