package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;

/**
 * CommonDeviceRecordCheck 的响应 (the same body as UserLogin's)
 */
public class CommonDeviceRecordCheckResponse extends UserLoginResponse {
}
