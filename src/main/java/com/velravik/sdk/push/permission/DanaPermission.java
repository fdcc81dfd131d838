/*
 * Push permission checks, held in a single lazily created instance. isPushable reads the cached
 * user, and getAccount and getUserId return that user's values only when it passes, otherwise an
 * empty string. The app type is fixed to ANDROID, and the API type is read from the SDK context's
 * metadata.
 */
package com.velravik.sdk.push.permission;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.utils.MetaDataUtil;

/**
 * Description: 平台客户端推送权限校验
 */
public final class DanaPermission implements IPermission {
    private static DanaPermission instance;

    private DanaPermission() {
    }

    public static DanaPermission getInstance() {
        // Double-checked creation means only the first callers enter the class lock; later calls
        // return the stored instance directly.
        if (instance == null) {
            synchronized (DanaPermission.class) {
                if (instance == null) {
                    instance = new DanaPermission();
                }
            }
        }
        return instance;
    }

    public String getAccount() {
        return isPushable() ? UserCache.getCache().getUser().getAccountName() : "";
    }

    public int getAppType() {
        return AppType.ANDROID.getNum();
    }

    public int getApiType() {
        return MetaDataUtil.getApiType(Velravik.get().getBuilder().getContext());
    }

    public String getUserId() {
        return isPushable() ? UserCache.getCache().getUser().getUserId() : "";
    }

    @Override
    public boolean isPushable() {
        User user = UserCache.getCache().getUser();
        // All three conditions must hold: a non-empty account name, a non-empty password, and a
        // logged-in state.
        return !TextUtils.isEmpty(user.getAccountName()) &&
                !TextUtils.isEmpty(user.getPassword()) && user.isLogin();
    }
}
