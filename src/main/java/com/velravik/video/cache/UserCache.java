/*
 * Holds the signed-in user in memory and mirrors it to a local user table through UserDao. The
 * save and update methods fill the in-memory User and then persist it, where a logged-in save
 * first marks every other stored user as logged out. release marks the latest stored login as
 * logged out and drops the in-memory user. The client token response and auto-pay flag live only
 * in memory.
 */
package com.velravik.video.cache;

import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.cloud.v5.ClientTokenResponse;

import java.util.List;

public class UserCache {
    /**
     * Lazily created in getCache under a class lock; release clears only the user, not this
     * instance.
     */
    private static UserCache mCache;
    /**
     * The current user; getUser, saveUser and updateUser create an empty User on demand, so
     * callers of getUser never receive null.
     */
    private User mAuthor;
    private ClientTokenResponse mClientTokenResponse;
    private boolean mAutoPay;

    private UserCache() {
    }

    /**
     * 获取缓存单例
     *
     * @return
     */
    public static UserCache getCache() {
        if (mCache == null) {
            synchronized (UserCache.class) {
                if (mCache == null)
                    mCache = new UserCache();
            }
        }
        return mCache;
    }

    private void logout() {
        // Takes the row UserDao reports as the latest login and saves it back with the login flag
        // cleared; with no stored user there is nothing to do.
        User user = UserDao.getInstance().findLastestLoginUser();
        if (user == null) {
            return;
        }
        user.setLogin(false);
        UserDao.getInstance().saveOrUpdateUser(user);
    }

    /**
     * 根据注册账号,删除对应缓存
     *
     * @param accountName 注册账号
     */
    public void deleteUserCache(String accountName) {
        UserDao.getInstance().deleteUser(accountName);
    }

    /**
     * 查询所有缓存用户
     *
     * @return
     */
    public synchronized List<User> findAllUser() {
        return UserDao.getInstance().findAllUser();
    }

    public synchronized ClientTokenResponse getClientTokenResponse() {
        return mClientTokenResponse;
    }

    /**
     * 查询最后一次登陆用户
     *
     * @return
     */
    public synchronized User getLastestLoginUser() {
        return UserDao.getInstance().findLastestLoginUser();
    }


    /**
     * 获取用户信息
     *
     * @return
     */
    public synchronized User getUser() {
        if (mAuthor == null) {
            mAuthor = new User();
        }
        return mAuthor;
    }

    public boolean isAutoPay() {
        return mAutoPay;
    }

    /**
     * 释放缓存
     */
    public synchronized void release() {
        // Updates the database before dropping the user, so the stored row no longer counts as
        // logged in. The token response and auto-pay flag are left unchanged.
        logout();
        mAuthor = null;
    }

    /**
     * 保存用户信息
     *
     * @param accountName 注册信息
     * @param password    密码
     * @param userToken   用户Id
     * @param isLogin     是否已经登录
     */
    public synchronized void saveUser(String accountName, String password, String userToken, boolean isLogin) {
        if (mAuthor == null) {
            mAuthor = new User();
        }
        mAuthor.setAccountName(accountName);
        mAuthor.setPassword(password);
        mAuthor.setUserId(userToken);
        mAuthor.setLogin(isLogin);
        // The login time is set to the current clock, which UserDao later uses to find the latest
        // login.
        mAuthor.setLastLoginTime(System.currentTimeMillis());

        UserDao.getInstance().saveOrUpdateUser(mAuthor);
    }

    public void setAutoPay(boolean autoPay) {
        this.mAutoPay = autoPay;
    }

    public synchronized void setClientTokenResponse(ClientTokenResponse response) {
        this.mClientTokenResponse = response;
    }

    /**
     * 更新用户信息
     *
     * @param user 最新的用户信息
     */
    public synchronized void updateUser(User user) {

        if (mAuthor == null) {
            mAuthor = new User();
        }
        // A fresh cache adopts the incoming account name, so the check below then matches.
        if (mAuthor.getAccountName() == null) {
            mAuthor.setAccountName(user.getAccountName());
        }

        // Fields are copied only when account names match exactly. For a different account the
        // cached user is still written back unchanged.
        if (mAuthor.getAccountName().equals(user.getAccountName())) {
            mAuthor.setPhotoUrl(user.getPhotoUrl());
            mAuthor.setSign(user.getSign());
            mAuthor.setAlias(user.getAlias());
            mAuthor.setLogin(user.isLogin());
            mAuthor.setLastLoginTime(user.getLastLoginTime());
            mAuthor.setPassword(user.getPassword());
            mAuthor.setUserId(user.getUserId());
            mAuthor.setToken(user.token);
        }

        UserDao.getInstance().saveOrUpdateUser(mAuthor);
    }

    /**
     * 保存用户信息
     *
     * @param token       token
     * @param accountName 注册信息
     * @param password    密码
     * @param userToken   用户Id
     * @param isLogin     是否已经登录
     */
    public synchronized void saveUser(String token, String accountName, String password, String userToken, boolean isLogin) {
        if (mAuthor == null) {
            mAuthor = new User();
        }

        mAuthor.setToken(token);
        mAuthor.setAccountName(accountName);
        mAuthor.setPassword(password);
        mAuthor.setUserId(userToken);
        mAuthor.setLogin(isLogin);
        mAuthor.setLastLoginTime(System.currentTimeMillis());

        UserDao.getInstance().saveOrUpdateUser(mAuthor);
    }


}
