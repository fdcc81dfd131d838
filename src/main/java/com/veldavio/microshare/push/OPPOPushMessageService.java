/*
 * Handles the same three message types as the app push service, but on the PushService base class.
 * Each override lets the superclass process the message first and then formats a line from it.
 */
package com.veldavio.microshare.push;

import android.content.Context;

import com.heytap.mcssdk.PushService;

import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

/**
 * Each callback defers to PushService first. In the SptDataMessage callback, the superclass
 * receives the application context instead of the context passed in.
 */
public class OPPOPushMessageService extends PushService {
    private static final String TAG = "----"+OPPOPushMessageService.class.getSimpleName();

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        String logMessage = "processMessage: " + appMessage.getContent();
    }

    @Override
    public void processMessage(Context context, CommandMessage messageBase) {
        // The context passed in goes to the superclass unchanged here.
        super.processMessage(context, messageBase);

        // The command message is rendered whole with toString().
        String msg = "processMessage: " + messageBase.toString();
    }

    @Override
    public void processMessage(Context context, SptDataMessage pushMessage) {
        super.processMessage(context.getApplicationContext(), pushMessage);
        String msg = "processMessage: " + pushMessage.getContent();
    }
}
