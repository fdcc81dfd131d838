/*
 * On the force-logout action, starts MainActivity from the held activity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes that activity; other actions, a null intent or a null
 * activity do nothing.
 */
package com.velravik.video.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.veldavio.microshare.module.MainActivity;

import app.camera.CommonUtil;

public class ForceLogoutBroadcastFinishReceiver extends BroadcastReceiver {
    /**
     * Same string as ForceLogoutBroadcastReceiver.ACTION_FORCE_LOGOUT, so one broadcast reaches
     * both receivers when both are registered for it.
     */
    public static final String ACTION_FORCE_LOGOUT = "com.velravik.video.force_logout";
    private Activity mActivity;
    private AlertDialog.Builder builder;

    public ForceLogoutBroadcastFinishReceiver(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CommonUtil.logIfDebug(1, "ForceLogoutBroadcastReceiver");
        if (intent != null && ACTION_FORCE_LOGOUT.equals(intent.getAction())) {
            if (mActivity != null) {
                Intent reLunchintent = new Intent(mActivity, MainActivity.class);
                // CLEAR_TOP finishes the activities above an existing MainActivity in the task.
                reLunchintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(reLunchintent);
                mActivity.finish();
            }
        }
    }
}
