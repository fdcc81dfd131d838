/*
 * Runs smart add. It asks the platform for Wi-Fi setup data for the phone's current network, hands
 * that data to the Airlink singleton to send, and after a fixed wait broadcasts the check code
 * locally. startSmartAdd caches the Wi-Fi info, marks the run started and builds one RxJava chain
 * whose subscription is kept in a field. stopSmartAdd clears the flag, cancels that chain, stops
 * Airlink and broadcasts a stop action. The volatile flag turns a second start into a no-op while
 * a run is active, and makes stop do nothing unless a run is active.
 */
package com.velravik.video.addDevice.model;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.utils.PhoneUtil;
import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.addDevice.util.WifiCache;
import com.veldavio.microshare.MicroShareApplication;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SmarAddModelImpl implements ISmartAddModel {

    /**
     * volatile so that a change made on one thread is seen by the main thread and by the threads
     * the chain runs on.
     */
    private volatile boolean mIsAirLinkStarted = false;
    /**
     * Holds the chain built by the latest start so that stop can cancel it.
     */
    private Subscription mGetSerialWifiInfoSubscription = null;

    @Override
    public void startSmartAdd(final WifiInfoEntity wifiInfoEntity) {
        // The Wi-Fi info is cached even when a run is already active, so a repeated call updates
        // the cache but starts nothing new.
        WifiCache.getInstance().saveWifiInfo(wifiInfoEntity);
        if (isAirLinkStarted()) return;
        // The flag is set before the chain is built, so any start made after this point returns
        // early.
        setIsAirLinkStarted(true);
        // Airlink is prepared only once, with the interval set to 2 before prepare. Later starts
        // skip this block.
        if (!Airlink.getInstance().isPrepared()) {
            Airlink.getInstance().setInterval(2);
            Airlink.getInstance().prepare();
        }
        Airlink.getInstance().setInterval(21);
        // delay runs on RxJava's computation scheduler, so the network lookup and the steps after
        // it start off the calling thread. observeOn later moves the final callbacks to the main
        // thread.
        mGetSerialWifiInfoSubscription = Observable.just(null)
                .delay(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Object, Observable<GetSerialWifiInfoResult>>() {
                    @Override
                    public Observable<GetSerialWifiInfoResult> call(Object o) {
                        Log.e("getSerial", "time0 = " + System.currentTimeMillis());
                        WifiManager wifiManager =
                                (WifiManager) Velravik.get().getBuilder().getContext().getSystemService("wifi");
                        wifiManager.getScanResults();
                        if (NetStateDetailUtil.getCurrentWifiInfo() != null) {
                            String bssid = NetStateDetailUtil.getCurrentWifiInfo().getBssid();
                            // The BSSID is sent as six ints, one per octet.
                            int[] bssidArray = convertBssidToIntArray(bssid);
                            return AirlinkService.getService().getSerialWifiInfo(1,
                                    UserCache.getCache().getUser().getAccountName(),
                                    PhoneUtil.getCurrentLangue(),
                                    wifiInfoEntity.getSsid(),
                                    wifiInfoEntity.getPassword(),
                                    bssidArray);
                        }
                        else {
                            // When there is no current Wi-Fi, a null item is emitted. The next
                            // step then throws NullPointerException, and the error handler ends
                            // the run through stopSmartAdd().
                            return Observable.just(null);
                        }
                    }
                })
                .flatMap(new Func1<GetSerialWifiInfoResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(GetSerialWifiInfoResult getSerialWifiInfoResult) {
                        Log.e("getSerial", "time1 = " + System.currentTimeMillis());
                        // The interval is set to 2 immediately before start, and is set back to 21
                        // in the next step once the delay ends.
                        Airlink.getInstance().setInterval(2);
                        Airlink.getInstance().start(getSerialWifiInfoResult.getSerialWifiInfo());
                        // The check code is held back 6000 ms (3000 * 2) after Airlink starts, and
                        // only then is it broadcast.
                        return Observable.just(getSerialWifiInfoResult.getCheckCode())
                                .delay(3000 * 2, TimeUnit.MILLISECONDS);
                    }
                })
                .map(new Func1<String, Object>() {
                    @Override
                    public Object call(String checkCode) {
                        Airlink.getInstance().setInterval(21);
                        Log.e("getSerial", "time2s = " + System.currentTimeMillis());
                        // The code travels under the extra key "check_code". The run stays marked
                        // started afterwards, so only stopSmartAdd or an error clears the flag.
                        sendStartCheckCodeBroadcast(checkCode);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Log.e("getSerial", "time3 = " + System.currentTimeMillis());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure, including the null result emitted when no Wi-Fi is
                        // connected, stops Airlink and broadcasts the stop action.
                        stopSmartAdd();
                    }
                });
    }

    @Override
    public void stopSmartAdd() {
        // Makes a repeated stop, or a stop without a start, a no-op, so the stop broadcast is sent
        // once per run.
        if (!isAirLinkStarted()) return;
        setIsAirLinkStarted(false);
        if (mGetSerialWifiInfoSubscription != null
                && !mGetSerialWifiInfoSubscription.isUnsubscribed()) {
            // Unsubscribing drops any pending delay, so a check code that has not yet been
            // broadcast is never sent.
            mGetSerialWifiInfoSubscription.unsubscribe();
            mGetSerialWifiInfoSubscription = null;
        }
        // Airlink is stopped even if the chain never reached start.
        Airlink.getInstance().stop();
        sendStopCheckCodeBroadcast();
    }

    private void sendStopCheckCodeBroadcast() {
        Intent intent = new Intent("ACTION_STOP_QUERY_DEV_IN_WIFI");
        LocalBroadcastManager.getInstance(MicroShareApplication.get()).sendBroadcast(intent);
    }

    /**
     * Splits a colon-separated BSSID and parses each of the first six parts as hex:
     * "0a:1b:2c:3d:4e:5f" gives {10, 27, 44, 61, 78, 95}. Fewer than six parts throws
     * ArrayIndexOutOfBoundsException and a non-hex part throws NumberFormatException. Either
     * exception reaches the chain's error handler.
     */
    private int[] convertBssidToIntArray(String bssid) {
        String[] bssidArray = bssid.split(":");
        int[] intBssid = new int[6];
        for (int i = 0; i < 6; i++) {
            intBssid[i] = Integer.parseInt(bssidArray[i], 16);
        }
        return intBssid;
    }

    private void sendStartCheckCodeBroadcast(String checkCode) {
        Intent intent = new Intent("ACTION_OBTAIN_CHECKCODE");
        intent.putExtra("check_code", checkCode);
        LocalBroadcastManager.getInstance(MicroShareApplication.get()).sendBroadcast(intent);
    }

    public boolean isAirLinkStarted() {
        return mIsAirLinkStarted;
    }

    public void setIsAirLinkStarted(boolean isAirLinkStarted) {
        this.mIsAirLinkStarted = isAirLinkStarted;
    }
}
