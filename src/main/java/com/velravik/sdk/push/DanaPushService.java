/*
 * Keeps the native push connection running and turns incoming pushes into in-process broadcasts.
 * onCreate registers this object as the native push listener and as a DNS result listener, and
 * schedules a twenty-minute repeating wake-up alarm that restarts the service. Every start, alarm
 * tick and resolved video-policy host leads to startPushService, which restarts native push
 * through DanaPushManager when it is not running or reports a bad status. Native callbacks reset
 * or bump a shared retry counter. onReceive sorts each message into an alarm, system or
 * transparent broadcast, and CacheReportTask drives reportPushReceived to upload cached receipt
 * tags one per call.
 */
package com.velravik.sdk.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.util.DbUtils;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.result.push.ReportPushReceivedResult;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.push.listener.PushListener;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.DanaPush;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.dns.DnsManager;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 推送服务
 */
public class DanaPushService extends Service implements PushListener, DnsManager.ResultCallback2 {
    public static final String ACTION_PUSH_CHECK = "com.velravik.video.sdk.intent.ACTION_PUSH_CHECK";
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    /**
     * Twenty minutes in milliseconds: 1000 * 60 * 20 = 1,200,000.
     */
    private static final long INTERVAL = 1000 * 60 * 20;
    private final int MAX_START_TIMES = 5;
    /**
     * Static, so every instance shares the retry count and it survives service recreation within
     * the process; onStart and onStop reset it to zero.
     */
    private static volatile int RETRY_START_TIMES = 0;
    private DanaPermission mDanaPermission;
    private DanaPushManager mDanaPushManager;
    private PowerManager.WakeLock wakeLock;
    public DanaPushService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * synchronized because dirtyWakeupPushService can run both on the main thread and on the Timer
     * thread started in startPushService; the null check stops a second caller from creating
     * another lock while one is held.
     */
    private synchronized void acquireWakeLock()
    {
        if (null == wakeLock)
        {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
            wakeLock.acquire();
        }
    }

    private synchronized void releaseWakeLock()
    {
        if (wakeLock != null && wakeLock.isHeld())
        {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preparePushManager();
        startCheckPushStateAlarm();

        LogUtil.d("DanaPushService", "onCreate");
    }

    /**
     * The null check registers the listeners once per instance, even though both onCreate and
     * onStartCommand call this.
     */
    private void preparePushManager() {
        if (null == mDanaPushManager) {
            mDanaPushManager = DanaPushManager.getInstance();
            mDanaPushManager.setPushListener(this);
            DnsManager.getInstance().addListener(this);
        }
    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, DanaPushService.class);
        context.startService(intent);
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, DanaPushService.class);
        context.stopService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        preparePushManager();
        startPushService();
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes most of onCreate: removes the DNS listener, cancels the check alarm and stops
        // native push; the native push listener set in preparePushManager is not cleared here.
        DnsManager.getInstance().removeListener(this);
        stopCheckPushStateAlarm();
        DanaPushManager.getInstance().stop();
        LogUtil.d("DanaPushService", "onDestroy");
    }

    private void startCheckPushStateAlarm() {
        Intent intent = new Intent(this, DanaPushService.class);
        // The intent carries no extra, so each alarm tick simply reaches onStartCommand and
        // re-runs startPushService; with request code 0 the cancel below replaces any earlier
        // alarm for this service.
        pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, pendingIntent);
    }

    private void stopCheckPushStateAlarm() {
        if (null != alarmManager && null != pendingIntent) {
            alarmManager.cancel(pendingIntent);
            alarmManager = null;
            pendingIntent = null;
        }
    }

    /**
     * A running push with a good status is left untouched. A running push whose status check fails
     * is stopped and restarted two seconds later on a new Timer thread. A push that is not running
     * is started at once on the calling thread.
     */
    private void startPushService() {
        startForeground(0, null);
        if (mDanaPushManager.isPushServiceStarted()) {
            boolean status = mDanaPushManager.checkStatus();
            if (status == false) {
                mDanaPushManager.stop();
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dirtyWakeupPushService();
                    }
                }, 2000);
            }
        } else {
            dirtyWakeupPushService();
        }
    }

    /**
     * Holds a partial wake lock only while start() runs, so the CPU stays awake during startup
     * even when the wake-up alarm triggered it.
     */
    private void dirtyWakeupPushService(){
        acquireWakeLock();
        mDanaPushManager.start();
        releaseWakeLock();
    }

    /**
     * When started, it passes DanaPushManager's stored keep-alive service and itself to
     * setForeground, which foregrounds the stored service and then foregrounds and stops this one.
     * Nothing happens if no keep-alive service was stored.
     */
    public static class InnerService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            DanaPushManager.getInstance().setForeground(DanaPushManager.getInstance().getKeepAliveService(), this);
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

    }

    @Override
    public void onStart() {
        LogUtil.d("PushManager", "onStart success");
        // A successful start clears the counter, so later failures get the full set of retries
        // again.
        RETRY_START_TIMES = 0;
    }

    @Override
    public void onStop() {
        LogUtil.d("PushManager", "onStop");
        RETRY_START_TIMES = 0;
    }

    @Override
    public boolean onCheckStatus(boolean ret) {
        return ret;
    }

    @Override
    public void onStartFailure() {
        LogUtil.d("PushManager", "onStartFailure");
        // Retries while fewer than MAX_START_TIMES attempts have run, sleeping one second on the
        // callback thread first. The counter rises after each retry, so after five failures in a
        // row the sixth stops retrying.
        if (RETRY_START_TIMES < MAX_START_TIMES) {
            SystemClock.sleep(1000);
            startPushService();
            RETRY_START_TIMES++;
        }
    }

    @Override
    public void onOtherLogin() {
        //stop self
        stopSelf();
    }

    @Override
    public void onReceive(DanaPush.PushMsgInfo push) {
        LogUtil.d("dog", "velravik onReceive  msg_type" + push.msgType);

        // Any msgType other than 2 and 3 counts as a device alarm: danaMsgBody fields are copied
        // into a PushMsg and broadcast as ACTION_ALARM_MSG. Type 3 produces only the log line
        // above.
        if (push.msgType != 2 && push.msgType != 3) {
            StringBuffer sb = new StringBuffer();
            sb.append("deviceId:").append(push.danaMsgBody.deviceId);
            sb.append(",pushId:").append(push.danaMsgBody.pushId);
            sb.append(",msgId:").append(push.msgId);
            PushMsg pushMsg = new PushMsg();
            pushMsg.setPushId(push.danaMsgBody.pushId);
            pushMsg.setMsgId(push.msgId);
            pushMsg.setDeviceId(push.danaMsgBody.deviceId);
            pushMsg.setAttPath(push.danaMsgBody.attPath);
            pushMsg.setAttType(push.danaMsgBody.attType);
            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(push.danaMsgBody.alarmLevel));
            pushMsg.setChannel(push.danaMsgBody.channel);
            pushMsg.setCreateTime(push.danaMsgBody.occurrenceTime);
            pushMsg.setRecordStartTime(push.danaMsgBody.startTime);
            pushMsg.setMsgBody(push.danaMsgBody.body);
            pushMsg.setMsgType(PushMsgType.getMsgType(push.danaMsgBody.type));
            pushMsg.setAlarmDeviceId(push.danaMsgBody.alarmRawDeviceId);
            handleReceivedPushMsg(pushMsg);
        } else if (push.msgType == 2) {
            LogUtil.d("PushManager", "velravikService msgType = " + push.msgType);
            // Decodes the bytes with the platform default charset before parsing them as JSON.
            String msgText = new String(push.otherMsgBody.bytes);
            try {
                JSONObject jsonObject = new JSONObject(msgText);
                // A body without msg_type gives -1 and goes out unchanged as a transparent
                // message. Type 1 becomes a share message and types 2 to 5 a pay message; any
                // other value, say 0 or 6, is dropped without a broadcast.
                int msgType = jsonObject.optInt("msg_type", -1);
                LogUtil.d("PushManager", "msgType msgType = " + msgType);
                if (msgType == -1) {
                    handleTransparentMsg(msgText);
                } else if (msgType == 1) {
                    SdkShareSysMsg sdkSysMsg = new SdkShareSysMsg();
                    // getJSONObject and getString throw on a missing key, which lands in the catch
                    // below and sends the whole text as a transparent message instead.
                    JSONObject msgBodyJSONObject = jsonObject.getJSONObject("msg_body");
                    sdkSysMsg.msgId = jsonObject.getString("msg_id");
                    sdkSysMsg.createTime = jsonObject.getLong("create_time");
                    sdkSysMsg.msgType = SdkSysMsgType.type(msgType);
                    sdkSysMsg.status = SdkSysMsgHandleStatus.UNHANDLED;
                    sdkSysMsg.deviceId = msgBodyJSONObject.getString("device_id");
                    sdkSysMsg.deviceName = msgBodyJSONObject.getString("device_name");
                    sdkSysMsg.senderId = msgBodyJSONObject.getString("sender_id");
                    sdkSysMsg.senderName = msgBodyJSONObject.getString("sender_name");
                    sdkSysMsg.receiverName = msgBodyJSONObject.getString("receiver_name");
                    sdkSysMsg.shareType = ShareActionType.type(msgBodyJSONObject.getInt("action"));
                    handleReceivedSysMsg(sdkSysMsg);
                } else if (msgType == 2 || msgType == 3 || msgType == 4 || msgType == 5) {
                    SdkPaySysMsg sdkSysMsg = new SdkPaySysMsg();
                    JSONObject msgBodyJSONObject = jsonObject.getJSONObject("msg_body");
                    sdkSysMsg.msgId = jsonObject.getString("msg_id");
                    sdkSysMsg.createTime = jsonObject.getLong("create_time");
                    sdkSysMsg.msgType = SdkSysMsgType.type(msgType);
                    sdkSysMsg.serviceName = msgBodyJSONObject.getString("plan_name");
                    // Type 2 also carries a pay day and trial length; the trial unit is read only
                    // when trial_duration is above zero, so a zero trial does not need that key.
                    if (msgType == 2) {
                        sdkSysMsg.deviceName = msgBodyJSONObject.getString("device_name");
                        sdkSysMsg.payDay = msgBodyJSONObject.getString("pay_day");
                        sdkSysMsg.trailTimeSize = msgBodyJSONObject.getInt("trial_duration");
                        if (sdkSysMsg.trailTimeSize > 0)
                            sdkSysMsg.trailTimeUnit = msgBodyJSONObject.getString("trial_duration_unit");
                    }
                    if (msgType == 3 || msgType == 4) {
                        sdkSysMsg.deviceName = msgBodyJSONObject.getString("device_name");
                    }
                    if (msgType == 5) {
                        sdkSysMsg.cardNumber = msgBodyJSONObject.getString("card_number");
                        sdkSysMsg.money = msgBodyJSONObject.getString("money");
                    }
                    handleReceivedSysMsg(sdkSysMsg);
                }
            } catch (JSONException e) {
                LogUtil.e("PushManager", "JSONException : " + e.getMessage());
                handleTransparentMsg(msgText);
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports only the head tag per call, with platform value 3. On success that tag is removed
     * from the list, and the stored row with the same msg_id and received_platform has its
     * reported count raised by one. On error the list is unchanged, so the next CacheReportTask
     * tick retries the same tag. The list must not be empty, since tags.get(0) would throw;
     * CacheReportTask checks its size first.
     */
    public void reportPushReceived(final List<ReportPushReceivedRequest.PushMsgTAG> tags, final DbUtils db) {
        LogUtil.d("dog", "reportPushReceived...");
        // report push
        PushStatusService.getInstance().reportPushReceived(3, tags.get(0))
            .subscribe(new Subscriber<ReportPushReceivedResult>() {
                @Override
                public void onError(Throwable e) {
                    LogUtil.d("dog", e.getMessage());
                }

                @Override
                public void onNext(ReportPushReceivedResult reportPushReceivedResult) {
                    LogUtil.d("dog", "reportPushReceived success");
                    ReportPushReceivedRequest.PushMsgTAG pushMsgTAG = tags.remove(0);
                    try {
                        ReportPushReceivedRequest.PushMsgTAG record = db.findFirst(Selector.from(ReportPushReceivedRequest.PushMsgTAG.class)
                            .where("msg_id", "=", pushMsgTAG.getMsg_id())
                            .and("received_platform", "=", pushMsgTAG.getReceived_platform()));
                        // A missing row is skipped, and a DbException is only printed; either way
                        // the tag stays removed from the list.
                        if (record != null) {
                            record.setReported(record.getReported() + 1);
                            db.update(record);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

                @Override public void onCompleted() {

                }
            });
    }

    @Override
    public void onResult(Map<String, String> result) {
        // 解析到视频策略服务器后启动推送
        if (null != result) {
            String videoPolicy = result.get("video-policy.ictun.com");
            if (null != videoPolicy) {
                startPushService();
            }
        }
    }


    public void handleReceivedPushMsg(PushMsg pushMsg) {
        // Sent through LocalBroadcastManager on the SDK's configured context, so only receivers
        // registered in this process see it; the three handle methods differ only in action and
        // extra type.
        Intent intent = new Intent(DanaPushManager.ACTION_ALARM_MSG);
        intent.putExtra(DanaPushManager.EXTRA_MSG, pushMsg);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    public void handleReceivedSysMsg(SdkBaseSysMsg sysMsg) {
        Intent intent = new Intent(DanaPushManager.ACTION_SYS_MSG);
        intent.putExtra(DanaPushManager.EXTRA_MSG, sysMsg);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    public void handleTransparentMsg(String msg) {
        Intent intent = new Intent(DanaPushManager.ACTION_TRANSPARENT_MSG);
        intent.putExtra(DanaPushManager.EXTRA_MSG, msg);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

}
