/*
 * On any broadcast it receives, with no action check, re-saves the last logged-in user's token,
 * account name, password, user id and profile flag through AccountService and re-selects the push
 * platform based on Google Play services availability; nothing happens when no user is cached or
 * that user is logged out.
 */
package com.velravik.video.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.veldavio.microshare.MicroShareApplication;

import app.push.PushHelper;

public class BootBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "----BootBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        User user = UserCache.getCache().getLastestLoginUser();
        if(user != null && user.isLogin()) {
            AccountService.saveAccount(user.getToken(), user.getAccountName(), user.getPassword(),
                    user.getUserId(), true, user.getIs_perfect());
            PushHelper.selectPlatform(MicroShareApplication.mContext, "", MicroShareApplication.isGooglePlayServicesAvailable());
        }
    }
}
