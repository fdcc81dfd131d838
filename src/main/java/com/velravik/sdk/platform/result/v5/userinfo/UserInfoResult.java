/*
 * Builds a UserInfo from the user-info response. When that info describes the logged-in account,
 * it also pushes the alias, signature and photo into the cached User. The constructor runs
 * createBy right after the base class, so the cache update happens as a side effect of building
 * the result.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfoResponse;

public class UserInfoResult extends PlatformApiResult<UserInfoResponse> {

    private UserInfo info;

    public UserInfoResult(UserInfoResponse response) {
        super(response);
        createBy(response);
    }

    /**
     * Get 到的用户基础信息
     *
     * @return 用户基础信息
     */
    public UserInfo getUserInfo() {
        return info;
    }

    @Override
    public void createBy(UserInfoResponse response) {
        // With no response or body, info stays null and the cache is left untouched.
        if (response == null || response.body == null) {
            return;
        } else {
            UserInfoResponse.Body body = response.body;
            // 创建 UserInfo 对象并把 Response 中解析到的信息放入其中
            info = new UserInfo(body.user_name,
                    body.like_name,
                    body.sign_text,
                    body.photo_url);

            // The cached user must not be null here, because getAccountName is called on it
            // directly.
            User user = UserCache.getCache().getUser();

            // TextUtils.equals treats two nulls as equal, so a cached user with no account name
            // matches a response with no user name. Only on a match are the three fields copied
            // and the cache saved.
            if (TextUtils.equals(user.getAccountName(), info.getUserName())) {
                user.setAlias(info.getAlias());
                user.setSign(info.getSign());
                user.setPhotoUrl(info.getPhotoUrl());
                UserCache.getCache().updateUser(user);
            }
        }
    }
}
