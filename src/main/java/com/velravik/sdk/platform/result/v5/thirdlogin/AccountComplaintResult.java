package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;

/**
 * AccountComplaint 的结果，只表示成功与否
 */
public class AccountComplaintResult extends PlatformApiResult<AccountComplaintResponse> {

    public AccountComplaintResult(AccountComplaintResponse response) {
        super(response);
    }

    @Override
    public void createBy(AccountComplaintResponse response) {
    }
}
