package app.upgrade.rx;

import android.content.Context;

import java.util.List;

import s.c;
import s.i_2;
import s.s.e;
import app.firmware.store.FirmwareCache;
import app.upgrade.model.UpgradeInfo;

public class UpgradeInfoApi {
    /**
     * Both synchronous calls read the cache on the calling thread, so avoid calling them on the
     * main thread.
     */
    public static List<UpgradeInfo> getUpgradeInfoList(Context context, String account, String deviceId) {
        return FirmwareCache.getUpgradeInfoList(context, account, deviceId);
    }

    public static UpgradeInfo getUpgradeInfo(Context context, String account, String deviceId, int fwType) {
        return FirmwareCache.getUpgradeInfo(context, account, deviceId, fwType);
    }

    /**
     * Emits one list and completes; the cache read runs on the scheduler passed to k4 rather than
     * the subscriber's thread.
     */
    public static c<List<UpgradeInfo>> observeUpgradeInfoList(final Context context, final String account, final String deviceId) {
        return c.r0(new c.j0<List<UpgradeInfo>>() {
            @Override
            public void call(i_2<? super List<UpgradeInfo>> subscriber) {
                subscriber.onNext(FirmwareCache.getUpgradeInfoList(context, account, deviceId));
                subscriber.onCompleted();
            }
        }).k4(e.e());
    }
}
