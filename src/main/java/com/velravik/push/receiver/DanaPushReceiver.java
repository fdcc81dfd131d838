package com.velravik.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.PushHelper;
import push.PushPlatform;

/**
 * Receives the alarm and system messages of the platform's own push channel (DanaPushService's
 * ACTION_ALARM_MSG / ACTION_SYS_MSG) and hands them to PushHelper marked as Velravik pushes;
 * PushHelper saves them and re-broadcasts them as the "_2" actions that show notifications.
 */
public class DanaPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getSerializableExtra("push_platform") == null) {
            intent.putExtra("push_platform", PushPlatform.Velravik);
        }
        PushHelper.dispatchMessage(context, intent);
    }
}
