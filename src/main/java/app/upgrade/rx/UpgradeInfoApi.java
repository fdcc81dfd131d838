/*
 * Wraps FirmwareCache's upgrade-info lookups by account and device, either as synchronous calls on
 * the caller's thread or as an Observable whose list read runs on the io scheduler.
 */
package app.upgrade.rx;

import android.content.Context;

import java.util.List;

import app.firmware.store.FirmwareCache;
import app.upgrade.model.UpgradeInfo;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class UpgradeInfoApi {
    public static List<UpgradeInfo> getUpgradeInfoList(Context context, String account, String deviceId) {
        return FirmwareCache.getUpgradeInfoList(context, account, deviceId);
    }

    public static UpgradeInfo getUpgradeInfo(Context context, String account, String deviceId, int fwType) {
        return FirmwareCache.getUpgradeInfo(context, account, deviceId, fwType);
    }

    /**
     * Emits one list and completes; the cache read runs on the scheduler passed to subscribeOn rather than
     * the subscriber's thread.
     */
    public static Observable<List<UpgradeInfo>> observeUpgradeInfoList(final Context context, final String account, final String deviceId) {
        // The cache is read inside call, once per subscription, so each subscriber receives the
        // list as it is at subscribe time rather than at creation.
        return Observable.create(new Observable.OnSubscribe<List<UpgradeInfo>>() {
            @Override
            public void call(Subscriber<? super List<UpgradeInfo>> subscriber) {
                subscriber.onNext(FirmwareCache.getUpgradeInfoList(context, account, deviceId));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }
}
