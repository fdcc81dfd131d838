/*
 * Watches a device after Wi-Fi setup with two independent RxJava streams: a poll asking whether
 * the device is online, and a count from 0 to 100 at one value per second. If the poll sees the
 * device online it calls showPasswordError and stops itself; if the count reaches 100 first it
 * stops the poll and calls showWifiName. Each stream is kept in its own Subscription field so
 * stopPolling and stopProgress can cancel it.
 */
package app.device.add;

import android.content.Context;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import app.wifi.airlink.AddedOnlineInfoModel;
import app.wifi.airlink.AddedOnlineInfoModelImpl;
import device.view.WifiSettingView;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class DevicePollingPresenterImpl implements DevicePollingPresenter {
    /**
     * Fixed at construction; both the poll requests and the final showWifiName call use it.
     */
    private final String deviceId;
    private WifiSettingView view;
    private Context context;
    private static final String TAG = "b";

    /**
     * Overwritten by each startPolling call, so stopPolling cancels only the most recent poll.
     */
    private Subscription pollingSubscription;
    private Subscription progressSubscription;
    private AddedOnlineInfoModel api;

    public DevicePollingPresenterImpl(Context context, WifiSettingView view, String deviceId) {
        this.context = context;
        this.view = view;
        this.deviceId = deviceId;
        api = new AddedOnlineInfoModelImpl();
    }




    @Override
    public void stopPolling() {
        if (pollingSubscription != null && !pollingSubscription.isUnsubscribed()) {
            pollingSubscription.unsubscribe();
        }
    }

    /**
     * First request after 2 s, then one every 6 s, so about 17 requests have started by the time
     * the progress count ends near 101 s.
     */
    @Override
    public void startPolling(String deviceId) {
        // 轮询使用构造时传入的设备ID，参数未使用
        pollingSubscription = Observable.interval(2000, 6000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<DeviceAddedOnlineInfoV4>>() {
                    // flatMap lets a slow request overlap the next one; answers are handled in
                    // arrival order.
                    @Override
                    public Observable<DeviceAddedOnlineInfoV4> call(Long aLong) {
                        // A failed request is skipped, so one network error does not end the polling.
                        return api.getAddedOnlineInfo(DevicePollingPresenterImpl.this.deviceId)
                                .onErrorResumeNext(Observable.<DeviceAddedOnlineInfoV4>empty());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceAddedOnlineInfoV4>() {
                    @Override
                    public void call(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4) {
                        // Any answer other than ONLINE is ignored and polling continues.
                        if (deviceAddedOnlineInfoV4.getOnlineType() == OnlineType.ONLINE) {
                            if (view != null) view.showPasswordError(DevicePollingPresenterImpl.this.deviceId);
                            // Ending the poll here makes the first online answer the only one
                            // reported.
                            stopPolling();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void startProgress() {
        // 每秒发出一个进度值，从0到100
        progressSubscription = Observable.range(0, 101).concatMap(new Func1<Integer, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(Integer integer) {
                // The sleep runs on a computation thread because of subscribeOn, and concatMap
                // handles one value at a time, so values arrive about a second apart and 100 comes
                // after about 101 s.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return Observable.just(integer);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // 100 is never shown as progress, so setProgress sees only 0 through 99.
                        if (integer == 100) {
                            stopPolling();
                            if (view != null) view.showWifiName(deviceId);
                        } else {
                            if (view != null) view.setProgress(integer);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Runs only after 100 has been handled; stopProgress unsubscribes without
                        // completing, so it does not log.
                        LogUtil.d(TAG, "stop progress");
                    }
                });
    }

    @Override
    public void stopProgress() {
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
    }
}
