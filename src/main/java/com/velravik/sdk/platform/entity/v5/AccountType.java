/*
 * Maps third-party login account kinds to fixed integer codes, which getType exposes and
 * getAccoutType turns back into a constant.
 */
package com.velravik.sdk.platform.entity.v5;

public enum AccountType {
    QQ(1),
    WEIXIN(2),
    WEIBO(3),
    GOOGLE(4),
    FACEBOOK(5),
    TWITTER(6),
    HUAWEI(7),
    LENOVO(9);

    private int type;
    AccountType(int type) {
        this.type = type;
    }

    /**
     * Compares the code against the constants one at a time in a fixed chain, so 5 returns
     * FACEBOOK, and a code matching none of the tested branches falls through to the final else.
     */
    public static AccountType getAccoutType(int type) {
        if (QQ.type == type) {
            return QQ;
        } else if (WEIXIN.type == type) {
            return WEIXIN;
        } else if (WEIBO.type == type) {
            return WEIBO;
        } else if (GOOGLE.type == type) {
            return GOOGLE;
        } else if (FACEBOOK.type == type) {
            return FACEBOOK;
        } else if (TWITTER.type == type) {
            return TWITTER;
        } else {
            return HUAWEI;
        }
    }

    public int getType() {
        return type;
    }
}
