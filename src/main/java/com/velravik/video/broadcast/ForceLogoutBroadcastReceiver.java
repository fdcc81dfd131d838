/*
 * Reacts to the force-logout action by showing a dialog that back presses and outside taps cannot
 * close; its button clears the user and device caches, stops push services and devices, removes
 * the saved login, and opens LoginActivity.
 */
package com.velravik.video.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.util.ActivityStack;
import com.mycam.cam.R;
import com.veldavio.microshare.module.index.view.LoginActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.core.common.util.PreferenceHelper;
import app.device.PushManager;

public class ForceLogoutBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_FORCE_LOGOUT = "com.velravik.video.force_logout";
    private Activity mActivity;
    private AlertDialog.Builder builder;
    /**
     * Static, so all receiver instances share the most recently created dialog.
     */
    public static AlertDialog mKickOutDialog;

    public ForceLogoutBroadcastReceiver(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CommonUtil.logIfDebug(1, "ForceLogoutBroadcastReceiver");
        if (intent == null) {
            return;
        }

        if (ACTION_FORCE_LOGOUT.equals(intent.getAction())) {
            showKickOutDialog(context);
        }
    }

    /**
     * The builder is made once per receiver: the first call builds and shows the dialog, later
     * calls only show it again if hidden. Returns null when the activity is null and no dialog was
     * ever created, and may return a dialog built by another instance.
     */
    public AlertDialog showKickOutDialog(Context context){
        if (mActivity != null) {
            if (builder == null) {
                builder = new AlertDialog.Builder(mActivity);
                builder.setCancelable(false);
                // The lambda runs clearSessionAndExit when the confirm button is pressed;
                // AlertDialog then dismisses the dialog.
                builder.setPositiveButton(R.string.exit_by_other_ok, (dialogInterface, i) -> clearSessionAndExit(dialogInterface, i));
                builder.setTitle(R.string.exit_by_other_title);
                builder.setMessage(R.string.exit_by_other_message);
                builder.setCancelable(false);
                mKickOutDialog = builder.create();
                mKickOutDialog.setCanceledOnTouchOutside(false);
                mKickOutDialog.show();
            } else if (!mKickOutDialog.isShowing()){
                mKickOutDialog.show();
            }
        }

        return mKickOutDialog;
    }

    /**
     * All cached user, device and push state is cleared before LoginActivity is started at the
     * end.
     */
    private void clearSessionAndExit(DialogInterface dialog, int which) {
        // 清空用户缓存
        UserCache.getCache().release();
        // 清空设备缓存
        DeviceCache.getInstance().release();
        // 停止推送
        DanaPushService.stopService(Velravik.get().getBuilder().getContext());
        // 停止所有设备
        DeviceHelper.closeAll();
        PreferenceHelper.getInstance().remove("isUploadPhoneInfo");
        MiPushClient.unregisterPush(mActivity);
        PushManager.getInstance().setLoggedOut(true);
        // ActivityStack is the registry that BaseActivity adds each activity to in onCreate.
        ActivityStack.clearAll();
        AppState.deviceHolders.clear();
        // forget the saved account, as log out does
        mActivity.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).edit().remove("loginuser").remove("loginpwd").commit();
        //跳转登录界面
        Intent loginIntent = new Intent(mActivity, LoginActivity.class);
        mActivity.startActivity(loginIntent);
    }
}
