/*
 * Drives device discovery for a device list view and feeds every found device id into the shared
 * DeviceCache2 singleton. onProgressEnd starts the SDK local search, the DanaSmartLink search, a
 * 10 s device-info poll and a local broadcast receiver; onProgressStart undoes these and empties
 * the cache. The search callbacks and the check-code Wi-Fi poll only add bare DeviceInfo entries
 * holding an id, while the info poll fetches details for all cached devices, writes them back,
 * sorts the list and hands it to the view. Results reach the view only through that info poll.
 */
package com.velravik.video.addDevice.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.DanaSmartLink;
import com.veldavio.microshare.MicroShareApplication;

import java.util.List;
import java.util.concurrent.TimeUnit;

import device.info.DeviceInfo;
import device.cache.DeviceCache2;
import app.wifi.airlink.DeviceInfoModel;
import app.wifi.airlink.DeviceInfoModelImpl;
import app.device.add.ProgressPresenter;
import device.view.WifiListView;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchDevPresenterImpl implements ProgressPresenter, OnLocalSearchCallback, DanaSmartLink.SearchCallbackListener {
    private static final String TAG = SearchDevPresenterImpl.class.getSimpleName();
    private WifiListView view;

    /**
     * True from onProgressEnd until the next onProgressStart.
     */
    private volatile boolean searching = false;

    /**
     * Replaced each time queryDeviceInfo runs, including its restart after an error.
     */
    private Subscription deviceInfoSubscription;
    /**
     * Holds at most one check-code poll, since searchDevicesInWifi cancels the old one before
     * storing a new one.
     */
    private Subscription wifiSearchSubscription;
    /**
     * Non-null exactly while the receiver is registered with LocalBroadcastManager; onProgressEnd
     * checks it to avoid registering twice.
     */
    private CheckCodeQueryBroadcastReceiver checkCodeReceiver;
    private DeviceInfoModel searchModel;

    public SearchDevPresenterImpl(WifiListView view) {
        this.view = view;
        searchModel = new DeviceInfoModelImpl();
    }

    private boolean isSearching() {
        return searching;
    }

    /**
     * Polls device info for every cached device, first at once and then every 10000 ms. The
     * results are delivered on the scheduler passed to observeOn.
     */
    private void queryDeviceInfo() {
        LogUtil.d(TAG, "queryDeviceInfo");
        // interval emits its first tick after 0 ms and then one every 10000 ms, on RxJava's
        // computation scheduler by default; flatMap starts a request per tick without waiting for
        // the previous one, so a request slower than 10 s overlaps the next.
        deviceInfoSubscription = rx.Observable.interval(0L, 10000L, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Long, rx.Observable<List<DeviceInfo>>>() {
                            @Override
                            public rx.Observable<List<DeviceInfo>> call(Long tick) {
                                LogUtil.d(TAG, "onSearchDeviceInfoResultBack flatMap");
                                // The request covers whatever the cache holds at this tick,
                                // including bare entries just added by the search callbacks.
                                return searchModel.getDeviceInfoList(DeviceCache2.getInstance().getAll());
                            }
                        })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<DeviceInfo>>() {
                            @Override
                            public void call(List<DeviceInfo> deviceInfos) {
                                if (view != null) {
                                    LogUtil.d(TAG, "onSearchDeviceInfoResultBack");
                                    // The response is written into the cache and the full cache is
                                    // read back, so the view gets every cached device, sorted, not
                                    // only those in this response.
                                    DeviceCache2.getInstance().putAll(deviceInfos);
                                    List<DeviceInfo> deviceList = DeviceCache2.getInstance()
                                            .getAll();
                                    DeviceCache2.getInstance()
                                            .sort(deviceList);
                                    view.showWifiList(deviceList);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtil.d(TAG, "onSearchDeviceInfoResultBack throwable");
                                // An error ends the interval chain, so calling queryDeviceInfo
                                // again starts a fresh poll with an immediate tick and overwrites
                                // deviceInfoSubscription.
                                queryDeviceInfo();
                            }
                        });
    }

    private void setSearching(boolean searching) {
        this.searching = searching;
    }

    @Override
    public void onProgressStart() {
        setSearching(false);

        SdkManager sdkManager = Velravik.get().getDeviceSdk();
        // The search sources and the info poll are shut down before the cache is cleared below,
        // because each of them writes into that cache.
        sdkManager.cbDispatcher().searchDispatcher()
                .unregister();
        sdkManager.command()
                .stopSearchLocalDevice();
        // 停止扫描联网设备
        DanaSmartLink.getInstance()
                .stopSearchDevices();

        // Only the info polling is cancelled here. A Wi-Fi check-code poll keeps running unless
        // the stop broadcast arrives or the screen is destroyed.
        if (deviceInfoSubscription != null && !deviceInfoSubscription.isUnsubscribed()) {
            deviceInfoSubscription.unsubscribe();
        }
        if (view != null) {
            view.showEmpty();
        }

        // 清除上次扫描的设备列表缓存
        DeviceCache2.getInstance()
                .clear();

        // 销毁广播接收器
        if (checkCodeReceiver != null) {
            // Setting the field to null lets the next onProgressEnd register a new receiver.
            android.support.v4.content.LocalBroadcastManager.getInstance(MicroShareApplication.get())
                    .unregisterReceiver(checkCodeReceiver);
            checkCodeReceiver = null;
        }

    }

    /**
     * Inner, non-static class so it can call this presenter's Wi-Fi poll methods; it receives only
     * the two actions added to the filter in onProgressEnd.
     */
    public class CheckCodeQueryBroadcastReceiver extends BroadcastReceiver {
        public static final String ACTION_OBTAIN_CHECKCODE = "ACTION_OBTAIN_CHECKCODE";
        public static final String ACTION_STOP_QUERY_DEV_IN_WIFI = "ACTION_STOP_QUERY_DEV_IN_WIFI";

        public static final String EXTRA_CHECK_CODE = "check_code";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            String log = "action =  " + action;
            if (ACTION_OBTAIN_CHECKCODE.equals(action)) {
                // A missing extra yields null, which is passed on unchanged as the check code.
                String checkCode = intent.getStringExtra(EXTRA_CHECK_CODE);
                log = "receive " + checkCode;
                searchDevicesInWifi(checkCode);
            } else if (ACTION_STOP_QUERY_DEV_IN_WIFI.equals(action)) {
                stopSearchDevicesInWifi();
            }
        }
    }

    @Override
    public void onProgressEnd() {
        setSearching(true);

        // 开始扫描设备
        SdkManager sdkManager = Velravik.get().getDeviceSdk();
        // The presenter is registered as search callback before the local search starts, so
        // results from the first replies reach onDeviceSearched.
        sdkManager.cbDispatcher().searchDispatcher()
                .register(this);
        sdkManager.command()
                .startSearchLocalDevice();
        // 开始扫描联网设备
        DanaSmartLink.getInstance()
                .startSearchDevices(this);

        if (view != null) {
            view.hideProgress();
        }

        // The info poll's first tick fires at once.
        queryDeviceInfo();

        // 注册接收广播
        if (checkCodeReceiver == null)

        {
            checkCodeReceiver = new CheckCodeQueryBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_OBTAIN_CHECKCODE);
            filter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_STOP_QUERY_DEV_IN_WIFI);
            android.support.v4.content.LocalBroadcastManager.getInstance(MicroShareApplication.get())
                    .registerReceiver(checkCodeReceiver, filter);
        }
    }


    @Override
    public void onSearchError() {

    }

    /**
     * An id already in the cache is left alone, so details fetched by the info poll are not
     * overwritten with an empty entry; a new id gets a DeviceInfo holding only the id, filled in
     * on a later info tick.
     */
    @Override
    public void onDeviceSearched(int i, LocalDevice localDevice) {
        if (DeviceCache2.getInstance()
                .getDevice(localDevice.getDevice_id()) == null) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceId(localDevice.getDevice_id());
            DeviceCache2.getInstance()
                    .put(deviceInfo);
        }
        String log = "onDeviceSearched: deviceId = " + localDevice.getDevice_id();
    }

    /**
     * Same rule as onDeviceSearched, for ids reported by DanaSmartLink.
     */
    @Override
    public void onSearchCallback(String deviceId) {
        if (DeviceCache2.getInstance()
                .getDevice(deviceId) == null) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceId(deviceId);
            DeviceCache2.getInstance()
                    .put(deviceInfo);
        }
        String log = "onSearchCallback: deviceId = " + deviceId;
        LogUtil.d("iotDevSearch", log);
    }

    /**
     * 停止询问指定Wifi下的设备列表
     */
    public void stopSearchDevicesInWifi() {
        // Does nothing when no poll was started or it has already ended.
        if (wifiSearchSubscription != null && !wifiSearchSubscription.isUnsubscribed()) {
            wifiSearchSubscription.unsubscribe();
        }
    }

    /**
     * 查询指定checkCode的wifi下的设备
     */
    public void searchDevicesInWifi(final String checkCode) {
        // Cancelling first keeps only one check code polled at a time; a new broadcast with
        // another code replaces the old poll.
        stopSearchDevicesInWifi();
        // First request at once, then one every 2000 ms, for the cached user's account name and
        // the given check code.
        wifiSearchSubscription = rx.Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Long, rx.Observable<GetWifiDevicesResult>>() {
                            @Override
                            public rx.Observable<GetWifiDevicesResult> call(Long tick) {
                                return Velravik.get()
                                        .getAirlinkService()
                                        .getDevicesInTargetWifi(1, UserCache.getCache()
                                                .getUser()
                                                .getAccountName(), checkCode)
                                        // A failed request is skipped, so one network error does not end the poll.
                                        .onErrorResumeNext(rx.Observable.<GetWifiDevicesResult>empty());
                            }
                        })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Action1<GetWifiDevicesResult>() {
                            @Override
                            public void call(GetWifiDevicesResult getWifiDevicesResult) {
                                List<String> devIds = getWifiDevicesResult.getDeviceIdsInWifi();
                                // A null or empty id list is a normal reply here and adds nothing.
                                if (devIds == null || devIds.size() <= 0) {
                                    return;
                                }
                                // Only unknown ids are added, as bare entries; nothing is shown
                                // from here, so they appear in the view only after the next 10 s
                                // info tick fetches and displays the cache.
                                for (String devId : devIds) {
                                    if (DeviceCache2.getInstance()
                                            .getDevice(devId) == null) {
                                        DeviceInfo deviceInfo = new DeviceInfo();
                                        deviceInfo.setDeviceId(devId);
                                        DeviceCache2.getInstance()
                                                .put(deviceInfo);
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }
}
