/*
 * Polls every two seconds whether the app is in the foreground while this service runs. onCreate
 * schedules a repeating wake-up alarm whose PendingIntent restarts this same service with a
 * boolean extra set. Each such start reaches onStartCommand, which runs the check only when that
 * extra is present, and onDestroy cancels the alarm. The background time is kept in an instance
 * field, so it starts again from zero whenever the service is recreated.
 */
package com.velravik.sdk.protect;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import app.camera.CommonUtil;
import com.velravik.sdk.utils.LogUtil;

public class ProtectService extends Service {

    private static final String TAG = ProtectService.class.getSimpleName();
    private AlarmManager alarmManager;
    /**
     * Used as a boolean extra key, not as an intent action; it marks the starts that come from the
     * alarm rather than from startService.
     */
    private static final String ACTION_PROTECT_CHECK = "action_push_check";
    private PowerManager.WakeLock wakeLock;
    /**
     * Two seconds in milliseconds: the first alarm delay, the repeat period, and the amount added
     * to backgroundTime on each background tick.
     */
    private static final long INTERVAL = 2 * 1000;
    private PendingIntent pendingIntent;

    /**
     * Milliseconds spent in the background, summed one INTERVAL per alarm tick and reset to zero
     * on any foreground tick; three background ticks in a row give 6000.
     */
    private long backgroundTime;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
            wakeLock.acquire();
        }
    }

    private void checkAppBackgroundStatus() {
        if (!CommonUtil.isAppForeground(this)) {
            backgroundTime += INTERVAL;
            LogUtil.d(TAG, "in background time = " + backgroundTime);
            if (backgroundTime > 20) {
                LogUtil.d(TAG,"close all background");
            }

        } else {
            backgroundTime = 0;
            LogUtil.d(TAG, "in Foreground");
        }
    }

    private void releaseWakeLock()
    {
        if (wakeLock != null && wakeLock.isHeld())
        {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void startProtectCheckAlarm() {
        Intent intent = new Intent(this, ProtectService.class);
        intent.putExtra(ACTION_PROTECT_CHECK, true);
        // Request code 0 and the same target component make this PendingIntent match one from an
        // earlier schedule (extras are ignored when matching), so the cancel below removes any
        // older alarm before the new one is set.
        pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, pendingIntent);
    }



    public static void startService(Context context) {
        Intent intent = new Intent(context, ProtectService.class);
        context.startService(intent);
    }

    private void stopProtectCheckAlarm() {
        if (null != alarmManager && null != pendingIntent) {
            alarmManager.cancel(pendingIntent);
            alarmManager = null;
            pendingIntent = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startProtectCheckAlarm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopProtectCheckAlarm();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (null != intent) {
            LogUtil.d(TAG, "onStartCommand intent");
        }

        // The null check matters because START_STICKY_COMPATIBILITY lets the system restart the
        // service with a null intent; plain startService calls carry no extra and skip the check.
        if (null != intent && intent.getBooleanExtra(ACTION_PROTECT_CHECK, false)) {
            checkAppBackgroundStatus();
        }
        return START_STICKY_COMPATIBILITY;
    }
}
