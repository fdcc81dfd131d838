/*
 * Receives Firebase pushes. A notification payload is shown as a system notification that opens
 * MainActivity. A data payload, when AppState has sound enabled and no refresh is running, causes
 * the notification body and the "deviceid" value to be stored in AppState fields. Then a
 * "shix.push.bro" broadcast is sent. The two payload fields are reset for each message and read
 * only within that call.
 */
package com.veldavio.microshare;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.veldavio.microshare.module.MainActivity;

import java.text.SimpleDateFormat;

import app.camera.AppState;

public class MyFCMService extends FirebaseMessagingService {

    private static final String TAG = "MyFCMService";
    private static final String CHANNEL_ID = "microshare_push";
    private String dataPayload;
    private String notificationBody;

    private void showNotification(String messageBody) {
        //点击通知后跳转的页面
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and notification id 0 are fixed, so each new push replaces the previous
        // notification. FLAG_ONE_SHOT lets the click intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.app) //app图标
                .setContentTitle("MicroShare")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(notificationSound)//通知声音
                .setContentIntent(pendingIntent);//点击后执行的跳转

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O onward; creating the channel again on each push with
        // the same id has no further effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "MicroShare", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = notificationBuilder.build();
        notificationManager.notify(0 /* ID of notification */, notification); //设置notification的Id用于更新通知时使用

    }

    /**
     * 接受信息
     *
     * @param remoteMessage
     */

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String timehaha = "FCM MyFCMService onMessageReceived time="+remoteMessage.getSentTime();;//获得时间戳
        String time = "FCM MyFCMService onMessageReceived time="+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(remoteMessage.getSentTime());//获得时间戳
        String from = "FCM MyFCMService From: " + remoteMessage.getFrom();
        // Cleared first so that values from an earlier message are not reused when this one lacks
        // a part.
        dataPayload = null;
        notificationBody = null;
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {//remoteMessage.getData()是获取数据
            String MessageData = "FCM MyFCMService Message data payload: " + remoteMessage.getData();
            // The data map is stored as a JSON string and parsed back into a JSONObject below.
            dataPayload = JSON.toJSONString(remoteMessage.getData());
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {//remoteMessage.getNotification()是获取通知信息
            String MessageBody = "FCM MyFCMService Message Notification Body: " + remoteMessage.getNotification().getBody();
            notificationBody = remoteMessage.getNotification().getBody();
        }
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getBody());//弹出notification
        }

        //收到推送时 把数据包发送出去
        if (AppState.isSoundEnabled && !AppState.isRefreshing) {//开启了声音通知 && 没在刷新页面 --->发送通知刷新数据
            if (dataPayload != null) {
                JSONObject payload = JSON.parseObject(dataPayload);
                // accessToken receives the notification body, which is null when the push carried
                // only data; userName is null if the data has no "deviceid" key.
                AppState.accessToken = notificationBody;
                AppState.userName = payload.getString("deviceid");
                //广播发送数据
                Intent intent = new Intent();
                intent.setAction("shix.push.bro");
                // The intent carries only the action, so receivers must read the values from
                // AppState. It goes out through sendBroadcast, not LocalBroadcastManager.
                getApplicationContext().sendBroadcast(intent);
            }

        }


    }


}
