/*
 * Reads cached per-device upgrade status codes from FirmwareCache, for one device or a list,
 * either synchronously or through an Observable subscribed on the io scheduler.
 */
package app.upgrade.rx;

import android.content.Context;

import java.util.List;
import java.util.Map;

import app.firmware.store.FirmwareCache;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class UpgradeStateApi {
    /**
     * Keys of the returned map are device ids; the map is built by FirmwareCache.
     */
    public static Map<String, Integer> getStates(Context context, List<String> deviceIds) {
        return FirmwareCache.getDeviceStatuses(context, deviceIds);
    }

    public static int getState(Context context, String deviceId) {
        return FirmwareCache.getDeviceStatus(context, deviceId);
    }

    /**
     * Emits a single state and completes; the read happens on the subscribeOn scheduler, not at creation
     * time.
     */
    public static Observable<Integer> observeState(final Context context, final String deviceId) {
        return Observable.create(new Observable.OnSubscribe<Integer>(){
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Read afresh for each subscriber, so re-subscribing sees statuses the strategies
                // have saved since.
                subscriber.onNext(FirmwareCache.getDeviceStatus(context, deviceId));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }
}
