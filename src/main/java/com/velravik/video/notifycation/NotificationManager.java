/*
 * Turns incoming alarm pushes and system messages into status-bar notifications through a lazily
 * created singleton. Alarm notifications are skipped for devices listed in the closed-alarm
 * preference, titled from the warning type, and labelled with a device name found through the
 * cache, the stored record or the message itself. System notifications take their text from the
 * system message presenter. Both paths build a tap intent that opens the welcome screen when
 * isAppBeKilled reports true and fires a custom action otherwise. They then post through the
 * platform notification service under a fixed id per category, so a newer message of the same
 * category replaces the older one.
 */
package com.velravik.video.notifycation;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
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
import com.velravik.video.preference.GlobalPrefs;
import com.mycam.cam.R;
import com.veldavio.microshare.MicroShareApplication;
import com.veldavio.microshare.module.WelcomeActivity;

public class NotificationManager {
    /**
     * Notification ids, one per alarm category and one per system message kind; posting again with
     * the same id replaces the earlier notification rather than adding a second one.
     */
    private static final int NORMAL_PUSH_MSG_ID = 1001;
    private static final int SMOKE_PUSH_MSG_ID = 1002;
    private static final int DOOR_PUSH_MSG_ID = 1003;
    private static final int SYS_SHARE_MSG_ID = 1004;
    private static final int SYS_PAY_MSG_ID = 1005;


    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile NotificationManager mInstance;

    private NotificationManager() {
    }

    /**
     * Checks once without the lock for the common case, then again inside it, so two racing first
     * callers still create only one instance.
     */
    public static NotificationManager getInstance() {
        if (mInstance == null) {
            synchronized (NotificationManager.class) {
                if (mInstance == null) {
                    mInstance = new NotificationManager();
                }
            }
        }
        return mInstance;
    }


    public void notifyAlarmMsg(PushMsg message) {
        showAlarmMsgNotification(message);
    }

    public void notifySysMsg(SdkBaseSysMsg message) {
        showSysMsgNotification(message);
    }


    /**
     * 显示告警通知
     */
    public void showAlarmMsgNotification(PushMsg message) {
        //屏蔽的推送消息不显示通知栏
        GlobalPrefs prefs = GlobalPrefs.getPreferences(MicroShareApplication.mContext);
        // The filter runs before any builder work, so a muted device produces no notification at
        // all.
        if (prefs.getCloseAlarmDeviceId().contains(message.getAlarmDeviceId())) {
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(MicroShareApplication.get());
        builder.setAutoCancel(true);

        WarningMessageType messageType = WarningMessageType.getWarningMessageType(message);
        int resId = messageType.getRInt();
        builder.setContentTitle(MicroShareApplication.get().getString(resId));

        Device device = DeviceCache.getInstance().getDevice(message.getAlarmDeviceId());
        String content = "";
        // Label fallback: the cached device's alias, or its device id when the alias is null; for
        // an uncached device, the stored record's likename; with no record either, the message's
        // getDeviceId, a different getter from the alarm device id used for the lookups.
        if (device != null) {
            content = device.getAlias() != null ? device.getAlias() : device.getDeviceId();
        } else {
            if(DeviceDao.getInstance().findDeviceById(message.getAlarmDeviceId())!=null){
                content = DeviceDao.getInstance().findDeviceById(message.getAlarmDeviceId()).getLikename();
            }else{
                content = message.getDeviceId();
            }
        }
        builder.setContentText(content);

        builder.setTicker(MicroShareApplication.get().getString(resId));
        builder.setSmallIcon(R.drawable.icon_bell);
        Intent intent = new Intent();
        // When isAppBeKilled is true, a tap restarts from the launcher entry; otherwise the custom
        // action carries the alarm device id as the DeviceId extra.
        if (isAppBeKilled()) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(MicroShareApplication.get(), WelcomeActivity.class);
        } else {
            intent.setAction("velravik.video.pushmsg");
            intent.putExtra("DeviceId", message.getAlarmDeviceId());
        }
        // NEW_TASK lets the activity start from the application context rather than from an
        // activity; CLEAR_TOP brings an existing instance forward instead of stacking a copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // The request code is the notification id, so each alarm kind keeps its own extras.
        builder.setContentIntent(PendingIntent.getActivity(MicroShareApplication.get(), generatePushMsgNotifyId(message.getMsgType()),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        android.app.NotificationManager mNotificationManager =
                (android.app.NotificationManager) MicroShareApplication.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // DEFAULT_ALL turns on the default sound, vibration and lights for this notification.
        notification.defaults = Notification.DEFAULT_ALL;
        // For example, a DOOR_MAGNETIC_OPEN push and a later DOOR_MAGNETIC_CLOSE push both map to
        // 1003, so the close notification replaces the open one.
        mNotificationManager.notify(generatePushMsgNotifyId(message.getMsgType()), notification);
    }

    /**
     * 显示系统通知
     */
    public void showSysMsgNotification(SdkBaseSysMsg message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MicroShareApplication.get());
        builder.setAutoCancel(true);

        builder.setContentTitle(MicroShareApplication.get().getString(R.string.msg_system_type));

        String msg = SystemMessagePresenterImpl.messageContent(message);
        builder.setContentText(msg);

        builder.setSmallIcon(R.drawable.icon_bell);
        builder.setTicker(msg);
        Intent intent = new Intent();
        if (isAppBeKilled()) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(MicroShareApplication.get(), WelcomeActivity.class);
        } else {
            intent.setAction("shix.intent.action.SystemMessageActivity");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 is shared by every system notification, so with FLAG_UPDATE_CURRENT a
        // newer one rewrites the intent held by the older pending intent.
        builder.setContentIntent(PendingIntent.getActivity(MicroShareApplication.get(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        android.app.NotificationManager mNotificationManager =
                (android.app.NotificationManager) MicroShareApplication.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_ALL;
        // Only share and pay messages are posted; for any other SdkBaseSysMsg subtype the
        // notification is built but never shown.
        if (message instanceof SdkShareSysMsg) {
            mNotificationManager.notify(SYS_SHARE_MSG_ID, notification);
        } else if (message instanceof SdkPaySysMsg) {
            mNotificationManager.notify(SYS_PAY_MSG_ID, notification);
        }
    }

    /**
     * 清除所有的通知
     */
    public void cancelAllNotifications() {
        android.app.NotificationManager mNotificationManager =
                (android.app.NotificationManager) MicroShareApplication.get().getSystemService(
                        Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, alarm and system alike.
        mNotificationManager.cancelAll();
    }

    /**
     * 判断App是否后台被杀死，只有登录过，但后台被杀死的应用，才返回true
     */
    private boolean isAppBeKilled() {
        // Both conditions must hold: an empty account name on the cached user and a logged-in flag
        // on the latest login user; either one alone gives false.
        if (TextUtils.isEmpty(UserCache.getCache().getUser().getAccountName())
                && UserCache.getCache().getLastestLoginUser().isLogin()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps a push type to its notification id: smoke gives 1002, either door-magnetic event gives
     * 1003, and every other type, null included, gives 1001.
     */
    private int generatePushMsgNotifyId(PushMsgType pushMsgType) {
        if (pushMsgType == PushMsgType.SMOKE_DETECTOR) {
            return SMOKE_PUSH_MSG_ID;
        } else if (pushMsgType == PushMsgType.DOOR_MAGNETIC_OPEN || pushMsgType == PushMsgType.DOOR_MAGNETIC_CLOSE) {
            return DOOR_PUSH_MSG_ID;
        }
        return NORMAL_PUSH_MSG_ID;
    }

}
