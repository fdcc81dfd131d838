/*
 * Throttles a background refresh of device connection info. detect compares the current wall-clock
 * time with the last detect time kept in a private SharedPreferences file. If fewer than detectGap
 * milliseconds have passed, it returns at once. Otherwise it stores the new time and schedules
 * SdkManager's tryToUpdateConnInfo on an io thread after delay milliseconds. The singleton keeps
 * no throttling state of its own, so the gap depends only on the stored preference value.
 */
package com.velravik.sdk.device.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.velravik.sdk.device.SdkManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class P2pDetectHelper {

    private static volatile P2pDetectHelper instance;

    private static final String PREF_NAME = "p2p_detect_time";
    private static final String KEY_DETECT_TIME = "detect_time";

    /**
     * Without a context the last time reads as 0, so the gap check passes for any ordinary
     * detectGap.
     */
    private long getLastDetectTime() {
        Context context;
        if ((context = SdkManager.get().getContext()) != null) {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(KEY_DETECT_TIME, 0L);
        }
        return 0L;
    }

    private void saveDetectTime(long time) {
        Context context;
        if ((context = SdkManager.get().getContext()) != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
            editor.putLong(KEY_DETECT_TIME, time);
            // commit writes synchronously, so the new time is stored before the update is
            // scheduled.
            editor.commit();
        }
    }

    private P2pDetectHelper() {
    }

    public static P2pDetectHelper getInstance() {
        if (instance == null) {
            synchronized (P2pDetectHelper.class) {
                if (instance == null) {
                    instance = new P2pDetectHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 延时后在后台更新设备连接信息。
     *
     * @param delay       延时开始探测
     * @param detectGap   距离上次探测的最小时间间隔，如果依然在间隔期内，就直接返回
     */
    public void detect(long delay, long detectGap) {
        final long currTime = System.currentTimeMillis();
        final long lastTime = getLastDetectTime();
        // Example: last 10000, now 15000, gap 60000 gives 5000 < 60000, so nothing runs. If the
        // clock moved back, the difference is negative and a positive gap also returns here.
        if (currTime - lastTime < detectGap) {
            return;
        }
        // 记录这次操作的时间
        saveDetectTime(currTime);

        // The update runs only after delay milliseconds and on the scheduler from Schedulers.io(); both
        // callbacks are empty, so results and errors are dropped.
        Observable<Void> ob = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                SdkManager.get().tryToUpdateConnInfo();
            }
        }).delaySubscription(delay, TimeUnit.MILLISECONDS, Schedulers.io());

        ob.subscribeOn(Schedulers.io()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }
}
