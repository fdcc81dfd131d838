/*
 * Waits for a newly configured device to come online by running two independent streams for one
 * device ID: a one-second progress ticker and a periodic online check. The ticker reports 0 to 99
 * to the view, and at 100 it stops the check and reports failure. The check reports success and
 * stops itself as soon as the device is seen online. A success here does not end the progress
 * stream; only stopProgress or reaching 100 does.
 */
package com.velravik.video.addDevice.presenter;

import android.content.Context;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.addDevice.model.CheckDevStatusModelImpl;
import com.velravik.video.addDevice.model.ICheckDevStatusModel;
import com.velravik.video.addDevice.view.ICheckDevOnlineView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CheckDevOnlinePresenterImpl implements ICheckDevOnlinePresenter {
    private static final String TAG = CheckDevOnlinePresenterImpl.class.getSimpleName();
    private Context mContext;
    private ICheckDevOnlineView mView;
    /**
     * Every check polls this ID, fixed at construction.
     */
    private final String mDeviceId;
    /**
     * Handles to the two running streams, kept so the stop methods can cancel them; each start
     * call replaces its handle.
     */
    private Subscription mProcessSubscrip, mCheckSubscrip;
    private ICheckDevStatusModel mCheckStatusModel;

    public CheckDevOnlinePresenterImpl(Context context, ICheckDevOnlineView view, String deviceId) {
        this.mContext = context;
        this.mView = view;
        this.mDeviceId = deviceId;
        mCheckStatusModel = new CheckDevStatusModelImpl();
    }

    @Override
    public void startProgress() {
        // range(0, 101) emits 0 through 100, and concatMap sleeps one second before passing each
        // value on, in order. This runs on an IO thread, so value 100 arrives about 101 seconds
        // after start.
        mProcessSubscrip = Observable.range(0, 101)
                .concatMap(new Func1<Integer, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Integer integer) {
                        try {
                            // The sleep blocks the IO worker thread, not the main thread; if
                            // interrupted, the trace is printed and the value is still emitted.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return Observable.just(integer);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        int process = integer;
                        // Reaching 100 means time ran out without an online result, so polling is
                        // stopped before the failure is shown.
                        if (process == 100) {
                            stopCheckOnlineStatus();
                            if (mView != null) {
                                mView.onDevOnlineFailed(mDeviceId);
                            }
                        } else {
                            if (mView != null) {
                                mView.onDevOnlineProgress(process);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Runs after value 100, when the range completes; unsubscribing through
                        // stopProgress does not reach here.
                        LogUtil.d(TAG, "stop progress");
                    }
                });
    }

    @Override
    public void stopProgress() {
        if (mProcessSubscrip != null && !mProcessSubscrip.isUnsubscribed())
            mProcessSubscrip.unsubscribe();
    }

    @Override
    public void startCheckOnlineStatus(String deviceId) {
        // The first check runs after 2 seconds, then one every 6 seconds (at 2, 8, 14 seconds and
        // so on), always for mDeviceId. flatMap lets a slow request overlap the next one, and
        // answers are handled as they arrive.
        mCheckSubscrip = Observable.interval(2000, 6000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<DeviceAddedOnlineInfoV4>>() {
                    @Override
                    public Observable<DeviceAddedOnlineInfoV4> call(Long integer) {
                        // A failed check is skipped, so one network error does not end the polling.
                        return mCheckStatusModel.checkDeviceState(mDeviceId)
                                .onErrorResumeNext(Observable.<DeviceAddedOnlineInfoV4>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceAddedOnlineInfoV4>() {
                    @Override
                    public void call(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfo) {
                        // Only ONLINE ends the polling; any other online type leaves it running
                        // until it is stopped or the progress reaches 100.
                        if (deviceAddedOnlineInfo.getOnlineType() == OnlineType.ONLINE) {
                            if (mView != null) {
                                mView.onDevIsOnline(mDeviceId);
                            }
                            stopCheckOnlineStatus();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void stopCheckOnlineStatus() {
        // Safe to call repeatedly or before startCheckOnlineStatus; it does nothing once already
        // unsubscribed.
        if (mCheckSubscrip != null && !mCheckSubscrip.isUnsubscribed()) {
            mCheckSubscrip.unsubscribe();
        }
    }
}
