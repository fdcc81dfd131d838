/*
 * Finishes the owning activity after a five-minute countdown, which is paused while the device
 * reports a power source. A background AsyncTask sleeps for the timeout and then calls finish.
 * startTimer cancels any running task first, so at most one countdown runs. startMonitoring
 * registers a battery receiver that restarts the countdown on battery and cancels it when plugged
 * in, and stopMonitoring cancels the countdown and unregisters the receiver.
 */
package app.qrcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;

public class ScanLifecycleHelper {
    private static final String tag = "n";

    /**
     * 1000 * 60 * 5 = 300000 ms, which is five minutes.
     */
    private static final long timeoutMillis = 1000 * 60 * 5;

    private Activity activity;
    private BroadcastReceiver batteryReceiver;

    private AsyncTask<Object, Object, Object> timerTask;

    /**
     * Tracks registration so that register and unregister each happen at most once, because
     * unregistering a receiver that is not registered throws.
     */
    private boolean registered;

    public ScanLifecycleHelper(Activity activity) {
        this.activity = activity;
        this.batteryReceiver = new BatteryReceiver();
        this.registered = false;
        // The countdown starts at construction, before startMonitoring is called.
        startTimer();
    }

    public static Activity getActivity(final ScanLifecycleHelper helper) {
        return helper.activity;
    }

    public static void cancelTask(final ScanLifecycleHelper helper) {
        helper.stopTask();
    }

    private synchronized void stopTask() {
        if (null != timerTask) {
            // cancel(true) interrupts the sleeping worker. Its InterruptedException catch then
            // skips finish.
            timerTask.cancel(true);
            timerTask = null;
        }
    }

    @SuppressLint("NewApi")
    public synchronized void startTimer() {
        stopTask();
        timerTask = new TimerTask();
        // The thread-pool executor keeps the five-minute sleep from blocking other AsyncTasks on
        // the default serial executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            timerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            timerTask.execute();
        }
    }

    public synchronized void stopMonitoring() {
        stopTask();
        if (registered) {
            activity.unregisterReceiver(batteryReceiver);
            registered = false;
        }
    }

    public synchronized void startMonitoring() {
        if (!registered) {
            activity.registerReceiver(batteryReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            this.registered = true;
        }
        startTimer();
    }

    public void cancelTimer() {
        stopTask();
    }

    private class TimerTask extends AsyncTask<Object, Object, Object> {

        @Override
        public Object doInBackground(Object... params) {
            try {
                Thread.sleep(timeoutMillis);
                // 关闭页面
                ScanLifecycleHelper.getActivity(ScanLifecycleHelper.this).finish();
            } catch (InterruptedException e) {
            }
            return null;
        }
    }

    private class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // The extra is 0 on battery and positive for a power source, and -1 is returned
                // when it is missing. Both 0 and -1 count as unplugged and restart the countdown.
                int plugged = intent.getIntExtra("plugged", -1);
                boolean usb = plugged <= 0;
                if (usb) {
                    startTimer();
                } else {
                    cancelTask(ScanLifecycleHelper.this);
                }
            }
        }

    }

    public static String getTag() {
        return tag;
    }
}
