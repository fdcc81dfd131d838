/*
 * Builds a UserInfo from a user-info response, with the constructor running createBy itself. When
 * the returned user name matches the locally cached account name, it copies the alias, sign and
 * photo URL into the cached User and saves it back.
 */
package com.velravik.sdk.platform.result.user;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfoResponse;

/**
 * 通过账号名获取用户信息
 */
public class GetUserInfoResult extends PlatformApiResult<UserInfoResponse> {

  private UserInfo userInfo;

  public GetUserInfoResult(UserInfoResponse result) {
    super(result);
    createBy(result);
  }

  public UserInfo getUserInfo() {
    return userInfo;
  }

  @Override
  public void createBy(UserInfoResponse result) {
    // A null body leaves userInfo null, so getUserInfo returns null and the cache is not touched.
    UserInfoResponse.Body body = result.body;
    if (body != null) {
      userInfo = new UserInfo(
          body.user_name,
          body.like_name,
          body.sign_text,
          body.photo_url
      );

      //Get UserCache
      User user = UserCache.getCache().getUser();
      // Only a matching account name triggers the cache write, so responses about other users
      // never change the local user.
      if (TextUtils.equals(user.getAccountName(), userInfo.getUserName())) {
        //If response contains the user info
        //as same as local cache,
        //we should also refresh our local user cache.
        user.setAlias(userInfo.getAlias());
        user.setSign(userInfo.getSign());
        user.setPhotoUrl(userInfo.getPhotoUrl());
        //Now, refresh ~
        UserCache.getCache().updateUser(user);
      }
    }
  }
}
