/*
 * Holds a user's login name, nickname, signature, avatar URL and an optional guid. It has a fixed
 * serialVersionUID, so stored forms stay readable across compatible member changes. There is no
 * no-argument constructor, so code creates objects through one of the two constructors.
 */
package com.velravik.sdk.platform.entity.user;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private static final long serialVersionUID = -2296937493272621032L;
    /**
     * 用于登录的用户名
     */
    public String userName;

    /**
     * 用户昵称
     */
    public String alias;

    /**
     * 签名
     */
    public String sign;

    /**
     * 头像url
     */
    public String photoUrl;

    public String userGuid;

    public UserInfo(String userName, String alias, String sign, String photoUrl, String userGuid) {
        // Passes the first four values to the four-argument constructor, then sets the guid, so
        // both constructors fill the shared fields the same way.
        this(userName, alias, sign, photoUrl);
        this.userGuid = userGuid;
    }

    public String getAlias() {
        return alias;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    /**
     * A null field prints as the text null inside quotes, for example userGuid='null', so it
     * cannot be told apart from the literal string "null".
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "userName='" + userName + '\'' +
                ", alias='" + alias + '\'' +
                ", sign='" + sign + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", userGuid='" + userGuid + '\'' +
                '}';
    }

    public UserInfo(String userName, String alias, String sign, String photoUrl) {
        this.userName = userName;
        this.alias = alias;
        this.sign = sign;
        this.photoUrl = photoUrl;
    }
}
