// Stand-in for the OPPO (heytap mcssdk) push service base (com.heytap.mcssdk.PushService, not
// served). As the SDK does, a message the OPPO push client delivers to the service (its
// RECEIVE_MCS_MESSAGE intent) is parsed and handed to processMessage for its type; the base
// versions do nothing. Notification messages are shown by the OPPO system client, not here.
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.BaseMode;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

public class PushService extends Service {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CONTENT = "content";
    public static final int TYPE_COMMAND = 4105;
    public static final int TYPE_APP = 4098;
    public static final int TYPE_SPT_DATA = 4103;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Context context = getApplicationContext();
            int type = intent.getIntExtra(EXTRA_TYPE, 0);
            if (type == TYPE_APP) {
                processMessage(context, content(new AppMessage(), intent));
            } else if (type == TYPE_SPT_DATA) {
                processMessage(context, content(new SptDataMessage(), intent));
            } else if (type == TYPE_COMMAND) {
                processMessage(context, content(new CommandMessage(), intent));
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private static <M extends BaseMode> M content(M message, Intent intent) {
        message.setContent(intent.getStringExtra(EXTRA_CONTENT));
        return message;
    }

    public void processMessage(Context context, AppMessage message) {
    }

    public void processMessage(Context context, CommandMessage message) {
    }

    public void processMessage(Context context, SptDataMessage message) {
    }
}
