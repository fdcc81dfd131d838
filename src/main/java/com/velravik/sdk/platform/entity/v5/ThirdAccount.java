package com.velravik.sdk.platform.entity.v5;

/**
 * 绑定的第三方账号
 */
public class ThirdAccount {

    private AccountType accountType;
    private String nickName;

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
