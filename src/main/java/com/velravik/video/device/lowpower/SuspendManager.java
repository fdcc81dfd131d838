/*
 * Runs a per-device countdown that puts a low-power device to sleep. getInstance keeps one manager
 * per id in a static map. startTime starts a one-second Timer that counts down from 120; once the
 * count drops below zero, it calls suspend with SUSPEND, which sends the suspend request and
 * closes the device's command connection. stopTime cancels the countdown. The results and errors
 * of every request sent here are ignored by empty callbacks.
 */
package com.velravik.video.device.lowpower;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.SetSuspendResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 控制设备休眠的管理类
 */

public class SuspendManager {

    /**
     * Holds one manager per device id. Entries are added by getInstance and never removed in this
     * class.
     */
    private static volatile Map<String, SuspendManager> instances = new HashMap<>();
    private String id;
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Remaining one-second ticks. Each startTime resets it to COUNT_DEFAULT.
     */
    private int count = 2 * 60;
    /**
     * 2 * 60 = 120 ticks of one second each, that is two minutes.
     */
    private static final int COUNT_DEFAULT = 2 * 60;

    private SuspendManager(String id) {
        this.id = id;
    }


    /**
     * Fire-and-forget: both the success and the error callback are empty.
     */
    public static void closeAll() {
        // 断开所有连接
        Velravik.get().getDeviceSdk().command()
                .closeAllConn().subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse baseCmdResponse) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * The second check inside the lock stops two callers that both saw no entry from each storing
     * a different manager for the same id.
     */
    public static SuspendManager getInstance(String id) {
        if (instances.get(id) == null) {
            synchronized (SuspendManager.class) {
                if (instances.get(id) == null) {
                    instances.put(id, new SuspendManager(id));
                }
            }
        }
        return instances.get(id);
    }

    /**
     * Static, so it works without a manager instance. Every level sends the setSuspend request on
     * the io scheduler; only SUSPEND also closes the device's command connection.
     */
    public static void suspend(final Device device, SuspendLevel level) {
        Velravik.get().getSuspendService().setSuspend(1, device.getDeviceId(), level)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<SetSuspendResult>() {
                    @Override
                    public void call(SetSuspendResult setSuspendResult) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        if (SuspendLevel.SUSPEND == level) {
            Velravik.get().getDeviceSdk().command()
                    .closeConn(device.getCmdDeviceInfo()).subscribeOn(Schedulers.io())
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse baseCmdResponse) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }

    }

    /**
     * Changes the remaining ticks of a running countdown. startTime overwrites this with
     * COUNT_DEFAULT.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Acts only for devices that DeviceFeatureHelper.isSuspend accepts. Calling it while a
     * countdown runs restarts the count at 120 and reuses the existing task and timer. For
     * example, a countdown at 30 jumps back to 120 without a second timer being created.
     */
    public void startTime() {
        final Device device = DeviceCache.getInstance().getDevice(id);
        if (DeviceFeatureHelper.isSuspend(device)) {
            setCount(COUNT_DEFAULT);
            if (null == timerTask) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Trace: the first tick, after 1 s, leaves 119. Tick 120 leaves 0, and
                        // tick 121 leaves -1 and suspends, about 121 seconds after start.
                        count--;
                        if (count < 0) {
                            SuspendManager.suspend(device, SuspendLevel.SUSPEND);
                            // Both references are cleared so the next startTime builds a fresh
                            // task and Timer. A cancelled TimerTask cannot be scheduled again;
                            // Timer throws IllegalStateException if that is tried.
                            timerTask.cancel();
                            timer.cancel();
                            timerTask = null;
                            timer = null;
                            LogUtil.e("tlq suspend", "id: " + id + ", Command end");
                        } else {
                            LogUtil.d("suspend", "id: " + id + ", Command time : " + count + "s");
                        }
                    }
                };
            }
            // A Timer is created and scheduled only when none exists, so repeated starts never run
            // two tickers at once.
            if (null == timer) {
                timer = new Timer();
                timer.schedule(timerTask, 1000, 1000);
            }
        }
    }

    /**
     * Leaves count untouched. That is harmless because the next startTime resets it.
     */
    public void stopTime() {
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    public interface TimeCount {
        void startTime(String sn);
    }
}
