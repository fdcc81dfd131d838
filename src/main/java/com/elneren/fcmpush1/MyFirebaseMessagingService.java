/*
 * Receives Firebase Cloud Messaging messages in onMessageReceived and writes debug log lines about
 * each one: the sender, the logScheduleJob line when the message carries a data map, and the
 * notification body when one is attached. sendNotification turns a text into a system notification
 * that opens MainActivity when tapped.
 */
package com.elneren.fcmpush1;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import app.camera.CommonUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mycam.cam.R;
import com.veldavio.microshare.module.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";    private void logScheduleJob() {
        CommonUtil.logIfDebug(1, "FCM-----MscheduleJob");
    }    private void logTaskDone() {
        CommonUtil.logIfDebug(1, "FCM-----Short lived task is done.");
    }    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP makes a tap return to an existing MainActivity in the task, finishing any
        // activities stacked above it, instead of pushing another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // ONE_SHOT lets the pending intent fire only once; IMMUTABLE keeps the receiver from
        // filling in the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // On Android 8 and later the notification is shown only if a channel with this id exists.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.app)
                .setContentTitle("FCM Message")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 means each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        CommonUtil.logIfDebug(1, "FCM-----From:" + remoteMessage.getFrom());

        // A non-empty data map triggers the schedule-job log line.
        if(remoteMessage.getData().size() > 0) {
            String payload = "Message data payload: " + remoteMessage.getData();
                this.logScheduleJob();
        }

        if(remoteMessage.getNotification() != null) {
            CommonUtil.logIfDebug(1, "FCM-----Message Notification Body:" + remoteMessage.getNotification().getBody());
        }
    }

}
