// Stand-in for the Huawei HMS push receiver base (com.huawei.hms.support.api.push.PushReceiver).
// Hands a delivered token to onToken.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
    static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    static final String EXTRA_TOKEN = "device_token";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_TOKEN.equals(intent.getAction())) {
            onToken(context, intent.getStringExtra(EXTRA_TOKEN), new Bundle());
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
