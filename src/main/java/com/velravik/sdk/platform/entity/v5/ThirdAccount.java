package com.velravik.sdk.platform.entity.v5;

/**
 * 绑定的第三方账号
 */
public class ThirdAccount {

    private AccountType accountType;
    private String nickName;

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
