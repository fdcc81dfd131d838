/*
 * Builds a list of UserInfo from a multi-user response. For any entry whose user name matches the
 * cached account, it copies the alias, signature and photo into the cached User and saves it.
 * createBy runs inside the constructor, so both the list and the cache update are done when the
 * object exists.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfosResponse;

import java.util.ArrayList;
import java.util.List;

public class UserInfosResult extends PlatformApiResult<UserInfosResponse> {

    private List<UserInfo> userInfos;

    public UserInfosResult(UserInfosResponse response) {
        super(response);
        createBy(response);
    }

    /**
     * Get 到的用户基础信息
     *
     * @return 用户基础信息
     */
    public List<UserInfo> getUserInfos() {
        return userInfos;
    }

    @Override
    public void createBy(UserInfosResponse response) {
        // A null response leaves userInfos null. A non-null response with a null body throws
        // NullPointerException in the for-each loop.
        if (response != null) {
            userInfos = new ArrayList<>();
            for (UserInfosResponse.Body userInfosResonseBody : response.body) {

                // 创建 UserInfo 对象并把 Response 中解析到的信息放入其中
                UserInfo userInfo = new UserInfo(userInfosResonseBody.user_name,
                        userInfosResonseBody.like_name,
                        userInfosResonseBody.sign_text,
                        userInfosResonseBody.photo_url);

                User user = UserCache.getCache().getUser();

                // Matching uses TextUtils.equals, so two null names match. For example, if two
                // entries share the cached account name, each one updates and saves the user, and
                // the last entry's values are what the cache keeps.
                if (TextUtils.equals(user.getAccountName(), userInfo.getUserName())) {
                    user.setAlias(userInfo.getAlias());
                    user.setSign(userInfo.getSign());
                    user.setPhotoUrl(userInfo.getPhotoUrl());
                    UserCache.getCache().updateUser(user);
                }

                // Every entry is added in response order, whether or not it matched the cached
                // account.
                userInfos.add(userInfo);
            }
        }
    }
}
