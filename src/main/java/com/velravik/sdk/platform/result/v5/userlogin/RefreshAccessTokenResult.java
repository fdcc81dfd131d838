/*
 * Wraps a token-refresh response and keeps only its new access token, copied once in the
 * constructor through createBy; getToken returns null when the response passed in was null.
 */
package com.velravik.sdk.platform.result.v5.userlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userlogin.RefreshAccessTokenResponse;

public class RefreshAccessTokenResult extends PlatformApiResult<RefreshAccessTokenResponse> {

    private String mToken;

    public RefreshAccessTokenResult(RefreshAccessTokenResponse entity) {
        super(entity);
        createBy(entity);
    }

    @Override
    public void createBy(RefreshAccessTokenResponse entity) {
        if (entity != null) {
            mToken = entity.body.access_token;
        }
    }

    public String getToken() {
        return mToken;
    }
}
