/*
 * Turns push broadcasts into notifications through NotificationHelper while PushManager reports
 * push as enabled: the alarm action carries a PushMsg and the system action an SdkBaseSysMsg, both
 * under EXTRA_MSG.
 */
package com.velravik.video.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.video.notifycation.NotificationHelper;

import app.device.PushManager;

public class PushMsgBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = "----PushMsgBroadCastReceive";
    public static final String INTENT_ACTION_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2";
    public static final String INTENT_ACTION_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_SYS_MSG_2";
    public static final String EXTRA_MSG = "extra_msg";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // With push disabled a message is dropped here, not kept for later.
        if(!PushManager.getInstance().isPushEnabled()) {
            return;
        }

        // Any other action is ignored.
        if (INTENT_ACTION_ALARM_MSG.equals(intent.getAction())) {
            // A missing extra gives null, passed on as is; an extra of another type makes the cast
            // throw ClassCastException.
            PushMsg pushMsg = (PushMsg) intent.getSerializableExtra(EXTRA_MSG);
            NotificationHelper.getInstance(context).notifyAlarmMsg(pushMsg);

        } else if (INTENT_ACTION_SYS_MSG.equals(intent.getAction())) {
            SdkBaseSysMsg sdkBaseSysMsg = (SdkBaseSysMsg) intent.getSerializableExtra(EXTRA_MSG);
            NotificationHelper.getInstance(context).notifySysMsg(sdkBaseSysMsg);
        }
    }
}
