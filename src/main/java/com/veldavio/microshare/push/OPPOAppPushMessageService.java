package com.veldavio.microshare.push;

import android.content.Context;

import com.heytap.mcssdk.AppPushService;

import k.j.a.n.a;
import k.j.a.n.b;
import k.j.a.n.h_2;

/**
 * Each callback defers to AppPushService first. In c, the superclass receives the application
 * context instead of the context passed in.
 */
public class OPPOAppPushMessageService extends AppPushService {
    private static final String TAG = "----"+OPPOAppPushMessageService.class.getSimpleName();

    @Override
    public void a(Context context, a appMessage) {
        super.a(context, appMessage);
        String logMessage = "processMessage: " + appMessage.j();
    }

    @Override
    public void b(Context context, b messageBase) {
        super.b(context, messageBase);
        String msg = "processMessage: " + messageBase.toString();
    }

    @Override
    public void c(Context context, h_2 pushMessage) {
        super.c(context.getApplicationContext(), pushMessage);
        String msg = "processMessage: " + pushMessage.j();
    }
}
