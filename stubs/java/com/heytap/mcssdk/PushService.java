// Stand-in for the OPPO (heytap mcssdk) push service base (com.heytap.mcssdk.PushService, not
// served). The OPPO push service is absent, so nothing calls processMessage here; the base
// versions do nothing.
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, AppMessage message) {
    }

    public void processMessage(Context context, CommandMessage message) {
    }

    public void processMessage(Context context, SptDataMessage message) {
    }
}
