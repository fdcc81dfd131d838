/*
 * Keeps traffic counters for one device at second, minute, hour and day granularity and reports a
 * formatted per-second figure to a listener once a second. addTrafficStat feeds each sample to all
 * four counters. startMonitor runs a one-second RxJava timer on the Android main thread that
 * reports the second counter and then resets every counter. stopMonitor drops the listener,
 * cancels the timer and resets the counters, so startMonitor can later begin again.
 */
package com.velravik.video.controller;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.stream.TrafficCounter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TrafficMonitorHelper {

    private Context context;
    private String deviceUid;
    /**
     * Ordered second, minute, hour, day; getTrafficStat and getTrafficStatNow read by index 0 to
     * 3, so initMonitors must keep this order.
     */
    private ArrayList<TrafficCounter> monitors;
    /**
     * Non-null only while the one-second timer runs; startMonitor checks it to avoid starting a
     * second timer.
     */
    private Subscription monitorSubscription;
    private TrafficStatListener listener;

    public TrafficMonitorHelper(Context context, String deviceUid) {
        this.context = context;
        this.deviceUid = deviceUid;
        initMonitors(deviceUid);
    }

    public static TrafficMonitorHelper newTrafficMonitorHelper(Context context, String deviceUid) {
        return new TrafficMonitorHelper(context, deviceUid);
    }

    private void addToMonitor(TrafficCounter monitor, long delay, long length) {
        monitor.addTotal(delay, length);
    }

    private void initMonitors(String deviceUid) {
        monitors = new ArrayList<>();
        monitors.add(generateSecondMonitor(deviceUid));
        monitors.add(generateMinuteMonitor(deviceUid));
        monitors.add(generateHourMonitor(deviceUid));
        monitors.add(generateDayMonitor(deviceUid));
    }

    /**
     * Scales by powers of 1024 and formats with two decimals, e.g. 1536 bytes gives 1536/1024 =
     * 1.5, shown as "1.50KB"; anything under 1024, negatives included, takes the byte branch, e.g.
     * 512 gives "512.00B".
     */
    public static String sizeConverter(long bytes) {
        DecimalFormat df = new DecimalFormat("#.00");
        String sizeString = "";

        // Zero is handled apart because the "#.00" pattern would print it as ".00".
        if (bytes == 0) {
            sizeString = "0B";
        } else if (bytes < 1024) {
            sizeString = df.format((double) bytes) + "B";
        } else if (bytes < 1048576) {
            sizeString = df.format((double) bytes / 1024) + "KB";
        } else if (bytes < 1073741824) {
            sizeString = df.format((double) bytes / 1048576) + "MB";
        } else {
            sizeString = df.format((double) bytes / 1073741824) + "GB";
        }
        return sizeString;
    }

    /**
     * Passes the same delay and length to all four counters, so each granularity sees every
     * sample.
     */
    public void addTrafficStat(long delay, long length) {
        for (TrafficCounter monitor : monitors) {
            addToMonitor(monitor, delay, length);
        }
    }

    public void cleanTrafficStat() {
        for (TrafficCounter monitor : monitors) {
            monitor.reset();
        }
    }

    public TrafficCounter generateDayMonitor(String deviceUid) {
        return TrafficCounter.createWithUnit(deviceUid,
                TrafficCounter.CounterUnit.DAY);
    }

    public TrafficCounter generateHourMonitor(String deviceUid) {
        return TrafficCounter.createWithUnit(deviceUid,
                TrafficCounter.CounterUnit.HOUR);
    }

    public TrafficCounter generateMinuteMonitor(String deviceUid) {
        return TrafficCounter.createWithUnit(deviceUid,
                TrafficCounter.CounterUnit.MINUTE);
    }

    public TrafficCounter generateSecondMonitor(String deviceUid) {
        return TrafficCounter.createWithUnit(deviceUid,
                TrafficCounter.CounterUnit.SECOND);
    }

    /**
     * The "/s" suffix is added for every unit; the timer calls this with SECOND.
     */
    public String getPrettyTrafficStat(TrafficCounter.CounterUnit unit) {
        return sizeConverter(getTrafficStat(unit)) + "/s";
    }

    /**
     * Maps the unit to its counter by list position; an unmatched unit yields 0, and a null unit
     * throws on the switch.
     */
    public long getTrafficStat(TrafficCounter.CounterUnit unit) {
        switch (unit) {
            case SECOND:
                return monitors.get(0).getTotal();
            case MINUTE:
                return monitors.get(1).getTotal();
            case HOUR:
                return monitors.get(2).getTotal();
            case DAY:
                return monitors.get(3).getTotal();
            default:
                return 0;
        }
    }

    /**
     * Same index mapping as getTrafficStat, but reads each counter's getTotalValue rather than
     * getTotal.
     */
    public long getTrafficStatNow(TrafficCounter.CounterUnit unit) {
        switch (unit) {
            case SECOND:
                return monitors.get(0).getTotalValue();
            case MINUTE:
                return monitors.get(1).getTotalValue();
            case HOUR:
                return monitors.get(2).getTotalValue();
            case DAY:
                return monitors.get(3).getTotalValue();
            default:
                return 0;
        }
    }

    public void startMonitor(final String deviceUid, TrafficStatListener listener) {
        this.listener = listener;
        // Repeat calls while running only swap the listener; the timer reports the uid given to
        // the constructor, not this parameter.
        if (monitorSubscription == null) {
            // Every second, report the traffic of the last second and reset the counters
            monitorSubscription =
                    Observable
                            .interval(1000, 1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long loopTime) {
                                    if (TrafficMonitorHelper.this.listener != null) {
                                        TrafficMonitorHelper.this.listener.onTrafficUpdate(TrafficMonitorHelper.this.deviceUid,
                                                getPrettyTrafficStat(TrafficCounter.CounterUnit.SECOND));
                                    }
                                    // Resets all four counters, not only the second one, so every
                                    // count restarts at each tick.
                                    cleanTrafficStat();
                                }
                            }, new Action1<Throwable>() {
                                // Supplying an error action keeps RxJava from throwing
                                // OnErrorNotImplementedException if the stream fails.
                                @Override
                                public void call(Throwable throwable) {
                                    String erterMsg = "e:" + throwable.getMessage();
                                }
                            });
        }
    }

    public void stopMonitor(String deviceUid) {
        // Cleared before unsubscribing so any tick still delivered finds no listener.
        listener = null;
        if (monitorSubscription != null && !monitorSubscription.isUnsubscribed()) {
            monitorSubscription.unsubscribe();
        }
        monitorSubscription = null;
        if (monitors != null) {
            for (TrafficCounter monitor : monitors) {
                monitor.reset();
            }
        }
    }


    /**
     * Receives the device uid and a formatted per-second string such as "1.50KB/s" on the main
     * thread.
     */
    public interface TrafficStatListener {
        void onTrafficUpdate(String deviceUid, String trafficStat);
    }

}
