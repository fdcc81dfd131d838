/*
 * Runs one Wi-Fi provisioning attempt per start: it saves the config, sends the SSID, password and
 * current access point MAC to getSerialWifiInfo, hands the result to Airlink.getInstance().start,
 * and 6 s later broadcasts the returned check code locally. The running flag makes notifyChanged a
 * no-op during an attempt and clear a no-op outside one. clear cancels the stream, stops sending
 * and broadcasts a stop-query intent; any failure in the stream calls it. A successful attempt
 * leaves running true until clear.
 */
package app.wifi.airlink;

import android.support.v4.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.utils.PhoneUtil;
import com.veldavio.microshare.MicroShareApplication;

import java.util.List;
import java.util.concurrent.TimeUnit;

import device.cache.WifiConfigCache;
import device.info.WifiConfig;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;

public class AirlinkWifiConfigurator implements DeviceEventModel {

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Set by notifyChanged and reset only by clear, including clear from the stream's error
     * consumer; a successful run leaves it true.
     */
    private volatile boolean running = false;

    /**
     * Kept so clear can cancel the running stream; set back to null after cancelling.
     */
    private Subscription subscription = null;

    public AirlinkWifiConfigurator() {
    }

    /**
     * 获取wifi设备绑定信息
     */
    @Override
    public void notifyChanged(final WifiConfig config) {
        // Saved before the running check, so a call during an active run still stores the newer
        // config although the run keeps the old one.
        WifiConfigCache.getInstance().saveWifi(config);

        if (isRunning()) {
            return;
        }
        setRunning(true);

        if (!Airlink.getInstance().isPrepared()) {
            // 先设定绑定查询间隔，然后再去开启
            Airlink.getInstance().setInterval(2);
            Airlink.getInstance().prepare();
        }

        // Interval 21 holds during the 500 ms wait and the server request; it drops to 2 only
        // while the info is sent.
        Airlink.getInstance().setInterval(21);
        // The 500 ms delay moves the rest of the chain off the calling thread onto the delay's
        // scheduler.
        subscription = Observable.just(null)

                .delay(500, TimeUnit.MILLISECONDS)

                .flatMap(new Func1<Object, Observable<GetSerialWifiInfoResult>>() {
                    @Override
                    public Observable<GetSerialWifiInfoResult> call(Object o) {

                        String timeText = "time0 = " + System.currentTimeMillis();
                        WifiManager wifi = (WifiManager) Velravik.get().getBuilder().getContext()
                                .getSystemService(Context.WIFI_SERVICE);
                        List<ScanResult> lstScanResult = wifi.getScanResults();

                        // With no current Wi-Fi info, a null item is emitted instead of a request,
                        // and the next step then calls getCheckCode() on null; the error consumer
                        // then ends the run through clear().
                        if (NetStateDetailUtil.getCurrentWifiInfo() != null) {

                            // 读取MAC地址
                            int[] macs = parseMacAddress(NetStateDetailUtil.getCurrentWifiInfo().getBssid());

                            // Sends the account name, phone language, saved SSID and password, and
                            // the six values parsed from the current BSSID.
                            return AirlinkService.getService().getSerialWifiInfo(1,
                                    UserCache.getCache().getUser().getAccountName(),
                                    PhoneUtil.getCurrentLangue(),
                                    config.getSsid(),
                                    config.getPassword(),
                                    macs);
                        } else {
                            return Observable.just(null);
                        }
                    }
                })
                .flatMap(new Func1<GetSerialWifiInfoResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(GetSerialWifiInfoResult result) {
                        String timeText = "time1 = " + System.currentTimeMillis();

                        // 发送链路信息
                        Airlink.getInstance().setInterval(2);
                        // The check code is emitted 6000 ms after sending starts.
                        Airlink.getInstance().start(result.getSerialWifiInfo());

                        return Observable.just(result.getCheckCode()).delay(6000, TimeUnit.MILLISECONDS);
                    }
                })
                .map(new Func1<String, Object>() {
                    @Override
                    public Object call(String s) {
                        // 恢复间隔
                        Airlink.getInstance().setInterval(21);

                        String timeText = "time2s = " + System.currentTimeMillis();
                        // Broadcast under ACTION_OBTAIN_CHECKCODE with extra check_code; the run
                        // is not cleared afterwards.
                        sendCheckCode(s);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object s) {

                        String timeText = "time3 = " + System.currentTimeMillis();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error, such as a failed request or an unparsable MAC, resets the
                        // flag, cancels the stream and broadcasts the stop intent.
                        clear();
                    }
                });
    }

    /**
     * MAC地址字符转成byte
     */
    private int[] parseMacAddress(String macAddr) {
        // Expects six colon-separated hex fields: "a4:5e:60:01:0f:ff" gives {164, 94, 96, 1, 15,
        // 255}. Fewer fields throw ArrayIndexOutOfBoundsException and non-hex text throws
        // NumberFormatException; inside the stream either ends the run through clear.
        String[] macAddress = macAddr.split(":");
        int[] macAddressByte = new int[6];

        for (int i = 0; i < 6; i++) {
            Integer hex = Integer.parseInt(macAddress[i], 16);
            macAddressByte[i] = hex.intValue();
        }

        return macAddressByte;
    }

    private void sendCheckCode(String checkCode) {
        Intent intent = new Intent("ACTION_OBTAIN_CHECKCODE");
        intent.putExtra("check_code", checkCode);
        LocalBroadcastManager.getInstance(MicroShareApplication.get()).sendBroadcast(intent);
    }

    private void broadcastStopQuery() {
        Intent intent = new Intent("ACTION_STOP_QUERY_DEV_IN_WIFI");
        LocalBroadcastManager.getInstance(MicroShareApplication.get()).sendBroadcast(intent);
    }

    /**
     * 停止
     */
    @Override
    public void clear() {
        // Returning early means a second clear sends no second stop broadcast.
        if (!isRunning()) {
            return;
        }
        setRunning(false);

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        // Stops sending even when the stream already finished, since a successful run leaves the
        // sender started.
        Airlink.getInstance().stop();
        broadcastStopQuery();
    }
}
