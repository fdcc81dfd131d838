/*
 * Copies the single boolean result of a password check into isAllowed, through the createBy call
 * that the constructor makes right after passing the response to the base class.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdResponse;

/**
 * @hide
 */

public class CheckUserDevPwdResult extends PlatformApiResult<CheckUserDevPwdResponse> {
    /**
     * Keeps its default false when the response has no body, so a missing body reads as not
     * allowed.
     */
    private boolean isAllowed;

    public CheckUserDevPwdResult(CheckUserDevPwdResponse response) {
        super(response);
        createBy(response);
    }

    public boolean isAllowed() {
        return isAllowed;
    }

    @Override
    public void createBy(CheckUserDevPwdResponse response) {
        CheckUserDevPwdResponse.Body body = response.body;
        if (body != null) {
            isAllowed = body.result;
        }
    }
}
