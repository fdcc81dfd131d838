/*
 * Decides, for each error from a retryWhen notification stream, whether to resubscribe after a
 * delay or pass the error on. Retries are counted per instance and the counter is never reset, so
 * one instance's limit covers every error it sees. Delays are either fixed or double with each
 * retry.
 */
package com.velravik.sdk.rxhelper;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private static final String TAG = "RetryFunc";

    private int maxRetryTimes = 3;

    private boolean backoff = false;
    private long delayBaseTime = 100;

    private int currentRetryTime = 0;

    private long period = 1000;

    //是不是使用过超过预设次数
    private boolean hasIncrease = false;

    /**
     * @param maxRetryTimes 最大重试次数
     * @param delayBaseTime 基准时间，指数退避的时候使用
     */
    public RetryFunc(int maxRetryTimes, long delayBaseTime, boolean backoff) {
        this.maxRetryTimes = maxRetryTimes;
        this.backoff = backoff;
        this.delayBaseTime = delayBaseTime;
    }

    /**
     * With delayBaseTime 100: retry 1 waits 200 ms, retry 2 waits 400 ms, retry 3 waits 800 ms.
     */
    public long getWaitTimeExp(int retryCount) {
        long retryDelay = (long) Math.pow(2, retryCount) * delayBaseTime;
        return retryDelay;
    }

    public boolean needRetry() {
        // Counts before comparing: with maxRetryTimes 3, calls one to three return true and the
        // fourth returns false.
        currentRetryTime++;
        if (currentRetryTime <= maxRetryTimes) {
            return true;
        } else {
            return false;
        }
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                // 错误码8005时仅额外增加一次重试次数
                if (throwable instanceof BaseCmdResponse && ((BaseCmdResponse) throwable).getCode() == 8005 && !hasIncrease
                        && maxRetryTimes < Integer.MAX_VALUE) {
                    // The MAX_VALUE guard keeps the increment from overflowing, so the no-argument
                    // constructor's limit never grows.
                    maxRetryTimes++;
                    hasIncrease = true;
                }

                if (needRetry()) {
                    if (backoff) {
                        return Observable.timer(getWaitTimeExp(currentRetryTime), TimeUnit.MILLISECONDS);
                    } else {
                        return Observable.timer(period, TimeUnit.MILLISECONDS);
                    }
                } else {
                    return Observable.error(throwable);
                }
            }
        });
    }

    /**
     * Retries without a practical limit, every period milliseconds (1000 unless setPeriod changes
     * it), since backoff stays false.
     */
    public RetryFunc() {
        maxRetryTimes = Integer.MAX_VALUE;
    }
}
