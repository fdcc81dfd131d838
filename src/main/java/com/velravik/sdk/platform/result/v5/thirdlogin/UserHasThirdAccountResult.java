/*
 * Converts the list of linked third-party accounts in the response into ThirdAccount entities,
 * each with an account type and a nickname. Unlike the sibling results, this constructor only
 * calls the base constructor, and thirdAccounts is filled only when createBy runs.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdAccount;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserHasThirdAccountResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:【接口】用户是否拥有第三方关联帐号信息
 */

public class UserHasThirdAccountResult extends PlatformApiResult<UserHasThirdAccountResponse> {
    private List<ThirdAccount> thirdAccounts;

    public UserHasThirdAccountResult(UserHasThirdAccountResponse response) {
        super(response);
    }

    public List<ThirdAccount> getAccountTypes() {
        return thirdAccounts;
    }

    @Override
    public void createBy(UserHasThirdAccountResponse response) {
        // The list is created before the null check, so once createBy has run a null body yields
        // an empty list, not null.
        thirdAccounts = new ArrayList<>();
        if (response.body == null) {
            return;
        }
        // One ThirdAccount is built per body element, kept in response order. The raw account_type
        // number is mapped through AccountType.getAccoutType.
        for (int i = 0; i < response.body.size(); i++) {
            ThirdAccount thirdAccount = new ThirdAccount();
            thirdAccount.setAccountType(AccountType.getAccoutType(response.body.get(i).account_type));
            thirdAccount.setNickName(response.body.get(i).nick_name);
            thirdAccounts.add(thirdAccount);
        }
    }
}
