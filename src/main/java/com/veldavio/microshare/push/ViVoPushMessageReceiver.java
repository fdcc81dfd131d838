/*
 * Handles two push receiver callbacks: a clicked notification is posted again as a local
 * notification, and a new registration id is stored in shared static state.
 */
package com.veldavio.microshare.push;

import android.content.Context;

import app.camera.CameraProtocol;
import app.device.PushManager;

import com.velravik.video.notifycation.NotificationHelper;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class ViVoPushMessageReceiver extends OpenClientPushMessageReceiver {
    private static final String TAG = "----"+ViVoPushMessageReceiver.class.getSimpleName();
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
      // While push is disabled, the click is ignored and no notification is posted.
      if(PushManager.getInstance().isEnabled()){
           NotificationHelper.getInstance(context).sendNotification(msg.getTitle(),msg.getContent());
          String logMessage = "onNotificationMessageClicked: " + msg.toString();
      }
    }
    @Override
    public void onReceiveRegId(Context context, String regId) {
        // Overwrites any earlier id; the field is static, so the whole process shares it.
        CameraProtocol.pushRegId =regId;
    }

}
