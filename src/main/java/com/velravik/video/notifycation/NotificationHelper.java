/*
 * Turns alarm pushes, system messages and plain title/message pairs into status-bar notifications.
 * Each of the three notify entry points picks a notification ID, a title, a text and a tap
 * PendingIntent, then hands them to the private sendNotification. That method posts through a
 * channel on Android 8.0 and later or through NotificationCompat before that, then sends an in-app
 * broadcast with the same text. Notifications that share an ID replace each other, so the ID
 * chosen for each message kind decides which messages overwrite which. One instance is kept,
 * wrapping the first context passed to getInstance.
 */
package com.velravik.video.notifycation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.video.message.model.WarningMessageType;
import com.velravik.video.message.presenter.SystemMessagePresenterImpl;
import com.mycam.cam.R;
import com.veldavio.microshare.module.WelcomeActivity;

import android.support.annotation.RequiresApi;

public class NotificationHelper extends ContextWrapper {

    public static final String id = "channel_1";
    public static final String name = "channel_name_1";
    /**
     * A new message of a kind replaces the one already shown under that kind's ID, while different
     * IDs show side by side; the plain sendNotification and system messages that are neither share
     * nor pay both use ID 1, so they replace each other.
     */
    private static final int NORMAL_PUSH_MSG_ID = 1001;
    private static final int SMOKE_PUSH_MSG_ID = 1002;
    private static final int DOOR_PUSH_MSG_ID = 1003;
    private static final int SYS_SHARE_MSG_ID = 1004;
    private static final int SYS_PAY_MSG_ID = 1005;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built object.
     */
    private static volatile NotificationHelper mInstance;


    public NotificationHelper(Context context) {
        super(context);
    }


    /**
     * Later calls return the existing instance and ignore their argument, so all work runs against
     * the first caller's context.
     */
    public static NotificationHelper getInstance(Context pContext) {
        if (mInstance == null) {
            synchronized (NotificationHelper.class) {
                if (mInstance == null) {
                    mInstance = new NotificationHelper(pContext);
                }
            }
        }
        return mInstance;
    }

    private PendingIntent getPendingIntent() {
        Intent intent = new Intent(this.getApplicationContext(), WelcomeActivity.class);
        intent.putExtra("notifi", 100);
        // Request code 5 and FLAG_UPDATE_CURRENT are shared with the system intents, so
        // a newer notification's intent can replace the extras of one still showing.
        return PendingIntent.getActivity(this.getApplicationContext(), 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The result is both the notification ID and, in notifyAlarmMsg, the PendingIntent request
     * code; for example DOOR_MAGNETIC_OPEN and DOOR_MAGNETIC_CLOSE both give 1003, so a close
     * alarm replaces an open one, and any unlisted type, null included, gives 1001.
     */
    private int generatePushMsgNotifyId(PushMsgType pushMsgType) {
        if (pushMsgType == PushMsgType.SMOKE_DETECTOR) {
            return SMOKE_PUSH_MSG_ID;
        }
        if (pushMsgType == PushMsgType.DOOR_MAGNETIC_OPEN || pushMsgType == PushMsgType.DOOR_MAGNETIC_CLOSE) {
            return DOOR_PUSH_MSG_ID;
        }
        return NORMAL_PUSH_MSG_ID;
    }

    private NotificationCompat.Builder getNotification(String title, String message, String ticker, PendingIntent intent) {
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.app)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app))
                .setContentIntent(intent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true);
    }

    /**
     * True when the cached current user has an empty or null account name while the last login
     * record is still marked logged in; alarm and system taps then go to the launcher screen
     * instead of a detail screen.
     */
    private boolean isAppBeKilled() {
        return TextUtils.isEmpty(UserCache.getCache().getUser().getAccountName())
                && UserCache.getCache().getLastestLoginUser().isLogin();
    }

    /**
     * Every notification posted through sendNotification is followed by this broadcast, which
     * carries the title and text as the "title" and "description" extras.
     */
    private void notifyNewMsg(String message, String name) {
        Intent action = new Intent();
        action.setAction("shix.push.bro");
        action.putExtra("description", message);
        action.putExtra("title", name);
        sendBroadcast(action);
    }

    /**
     * 报警消息
     */
    public void notifyAlarmMsg(PushMsg pushMsg) {
        int rMsgContent = WarningMessageType.getWarningMessageType(pushMsg).getRInt();
        String msgContent = getApplicationContext().getString(rMsgContent);

        // The display name falls back in order: the cached device's alias, then its device ID if
        // the alias is null, then the stored likename from the database record, then the push
        // message's own device ID; an empty alias is kept, since only null triggers the fallback.
        Device device = DeviceCache.getInstance().getDevice(pushMsg.getAlarmDeviceId());
        String showName;
        if (device != null) {
            showName = device.getAlias() != null ? device.getAlias() : device.getDeviceId();
        } else {
            DeviceDao deviceDao = DeviceDao.getInstance();
            if (deviceDao.findDeviceById(pushMsg.getAlarmDeviceId()) != null) {
                showName = deviceDao.findDeviceById(pushMsg.getAlarmDeviceId()).getLikename();
            } else {
                showName = pushMsg.getDeviceId();
            }
        }

        Intent actionIntent = new Intent();
        // Without a session the tap starts WelcomeActivity as the launcher entry; otherwise it
        // fires the push-message action carrying the alarm device ID.
        if (isAppBeKilled()) {
            actionIntent.setAction("android.intent.action.MAIN");
            actionIntent.addCategory("android.intent.category.LAUNCHER");
            actionIntent.setClass(getApplicationContext(), WelcomeActivity.class);
        } else {
            actionIntent.setAction("velravik.video.pushmsg");
            actionIntent.putExtra("DeviceId", pushMsg.getAlarmDeviceId());
        }
        // NEW_TASK is needed because the activity starts from a notification, outside any task;
        // CLEAR_TOP drops activities above an existing instance of the target.
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        int notifyId = generatePushMsgNotifyId(pushMsg.getMsgType());
        // Because the request code equals the notification ID, each alarm category keeps its own
        // PendingIntent: a smoke alarm and a door alarm keep separate DeviceId extras, while a
        // second door alarm replaces both the door notification and its extra.
        PendingIntent intent = PendingIntent.getActivity(this.getApplicationContext(), notifyId, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The alarm text becomes the title and ticker, and the device name becomes the body.
        sendNotification(notifyId, msgContent, showName, msgContent, intent);
    }

    /**
     * 系统消息-分享、支付定制
     */
    public void notifySysMsg(SdkBaseSysMsg sysMsg) {
        int notifyId = 1;
        if (sysMsg instanceof SdkShareSysMsg) {
            notifyId = SYS_SHARE_MSG_ID;
        } else if (sysMsg instanceof SdkPaySysMsg) {
            notifyId = SYS_PAY_MSG_ID;
        }

        String msgType = getApplicationContext().getString(R.string.msg_system_type);
        String msgContent = SystemMessagePresenterImpl.messageContent(sysMsg);
        Intent actionIntent = new Intent();
        // Without a session the tap opens the launcher screen; otherwise it goes to the system
        // message screen.
        if (isAppBeKilled()) {
            actionIntent.setAction("android.intent.action.MAIN");
            actionIntent.addCategory("android.intent.category.LAUNCHER");
            actionIntent.setClass(getApplicationContext(), WelcomeActivity.class);
        } else {
            actionIntent.setAction("shix.intent.action.SystemMessageActivity");
        }
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Share, pay and other system messages build equal intents for the same session state, so
        // with request code 5 they resolve to one PendingIntent that all of them share.
        PendingIntent intent = PendingIntent.getActivity(this.getApplicationContext(), 5, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        sendNotification(notifyId, msgType, msgContent, msgContent, intent);
    }


    public void sendNotification(String title, String message) {
        PendingIntent pendingIntent = getPendingIntent();
        sendNotification(1, title, message, message, pendingIntent);
    }

    private void sendNotification(int notifyId, String title, String message, String ticker, PendingIntent intent) {
        NotificationManager manager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26; the channel is recreated on each post, and for a channel
        // that already exists the system keeps its current importance, so changing the importance
        // here does not reach existing installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(manager);
            Notification notifi = getChannelNotification(title, message, ticker, intent).build();
            manager.notify(notifyId, notifi);
        } else {
            Notification notification = getNotification(title, message, ticker, intent).build();
            manager.notify(notifyId, notification);
        }
        notifyNewMsg(message, title);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager mNotificationManager) {
        // High importance lets notifications appear as heads-up; if the user lowers it in
        // settings, that choice wins over this value.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        //开启震动
        channel.enableVibration(true);
        //设置锁屏是否可见通知
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setDescription("");
        mNotificationManager.createNotificationChannel(channel);
    }

    /**
     * Binds the builder to the channel id; on these versions importance comes from the channel,
     * not from setPriority.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification.Builder getChannelNotification(String title, String message, String ticker, PendingIntent intent) {
        return new Notification.Builder(getApplicationContext(), id)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.app)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app))
                .setContentIntent(intent)
                .setTicker(ticker)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true);
    }
}
