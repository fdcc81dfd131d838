package com.velravik.sdk.platform.cache;

import com.velravik.sdk.database.xutils.annotation.Column;
import com.velravik.sdk.database.xutils.annotation.Id;
import com.velravik.sdk.database.xutils.annotation.Table;

/**
 * 登录用户信息，缓存至 DB（列名与 UserDao 的查询一致）
 */
@Table(name = "user")
public class User {

    @Id
    private int id;

    @Column(column = "accountName")
    private String accountName;

    @Column(column = "is_login")
    private boolean is_login;

    @Column(column = "alias")
    private String alias;

    @Column(column = "password")
    private String password;

    @Column(column = "last_login_time")
    private long last_login_time;

    @Column(column = "photo_url")
    private String photo_url;

    @Column(column = "sign")
    private String sign;

    @Column(column = "user_id")
    private String user_id;

    @Column(column = "token")
    public String token;

    @Column(column = "is_perfect")
    private boolean is_perfect;

    public int getId() {
        return id;
    }

    public void setId( int id ) {
        this.id = id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName( String accountName ) {
        this.accountName = accountName;
    }

    public boolean isLogin() {
        return is_login;
    }

    public void setLogin( boolean login ) {
        this.is_login = login;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias( String alias ) {
        this.alias = alias;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword( String password ) {
        this.password = password;
    }

    public long getLastLoginTime() {
        return last_login_time;
    }

    public void setLastLoginTime( long lastLoginTime ) {
        this.last_login_time = lastLoginTime;
    }

    public String getPhotoUrl() {
        return photo_url;
    }

    public void setPhotoUrl( String photoUrl ) {
        this.photo_url = photoUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign( String sign ) {
        this.sign = sign;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserId( String userId ) {
        this.user_id = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken( String token ) {
        this.token = token;
    }

    public boolean getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect( boolean is_perfect ) {
        this.is_perfect = is_perfect;
    }
}
