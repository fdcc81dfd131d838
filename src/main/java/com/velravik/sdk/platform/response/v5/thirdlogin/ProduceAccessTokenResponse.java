package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;

/**
 * ProduceAccessToken 的响应 (the same body as UserLogin's)
 */
public class ProduceAccessTokenResponse extends UserLoginResponse {
}
