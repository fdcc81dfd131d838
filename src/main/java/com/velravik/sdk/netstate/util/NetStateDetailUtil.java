/*
 * Reads detailed WiFi and mobile connection data, stores per-SSID passwords and network ids
 * through WifiInfoDBHelper, and gives access to the snapshots kept in NetChangeManager. Snapshots
 * are built as WifiNetInfo or MobileNetInfo through their builders, and the receiver stores them
 * via savePreNetInfo and saveCurrentNetInfo. Each database method opens a new WifiInfoDBHelper. A
 * row keyed by SSID can be created with a null password and a network id of -1, and saveWifiPWD or
 * saveNetId fill those in later. checkNetIsConnected probes reachability with an asynchronous HTTP
 * request.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.velravik.sdk.netstate.bean.WifiBean;
import com.velravik.sdk.netstate.bean.WifiInfoDBHelper;
import com.velravik.sdk.netstate.callback.NetCheckLinkedCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.entity.BaseNetInfo;
import com.velravik.sdk.netstate.entity.MobileNetInfo;
import com.velravik.sdk.netstate.entity.WifiNetInfo;
import com.velravik.sdk.utils.ContextUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @表名:NetStateDetailUtil <br>
 * @表功能说明: 对网络进行类型获取以及信号强度的获取 <br>
 */
public class NetStateDetailUtil {
    private static Context getContext() {
        return ContextUtil.get().getContext();
    }




    /**
     * 获取网络速率 单位为M
     *
     */
    public static int getWIfiSpeed() {
        NetDetailType netType = NetStateBaseUtil.getNetDetailType();
        // Link speed is in Mbps as WifiManager reports it; 0 means the active network is not WiFi.
        int linkSpeed = 0;
        if (netType == NetDetailType.WIFI) {
            WifiManager wifiMgr = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
            linkSpeed = wifiMgr.getConnectionInfo().getLinkSpeed();
        }
        return linkSpeed;
    }

    /**
     * 获取移动网络的链接信息
     */
    public static MobileNetInfo getCurrentMobileInfo() {
        NetworkInfo networkInfo = NetStateBaseUtil.getNetWorkInfo();
        MobileNetInfo.Builder builder = new MobileNetInfo.Builder();
        if (networkInfo == null) return null;
        // The SSID field holds a built id: the ConnectivityManager type number followed by the
        // detail-type string, the same form getCurrentNetId produces for mobile networks.
        return builder.setCarrier(networkInfo.getExtraInfo())
                .setNetType(NetStateBaseUtil.getNetType())
                .setSSid(String.valueOf(networkInfo.getType()) + NetDetailType.getString(NetStateBaseUtil.getNetDetailType()))
                .builder();
    }

    public static WifiNetInfo getCurrentWifiInfo() {
        WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // The password is looked up using the SSID exactly as WifiInfo returns it, so it matches
        // only rows saved under that same string.
        return new WifiNetInfo.Builder().setDhcpInfo(wifiManager.getDhcpInfo())
                .setSSid(info.getSSID())
                .setLinkSpeed(info.getLinkSpeed())
                .setQuality(getWifiNetQuality())
                .setPassword(getWifiPwdBy(info.getSSID()))
                .setBssid(info.getBSSID()).build();
    }

    /*
        * 获取当前id,用作唯一标识
    * */
    public static String getCurrentNetId() {
        if (NetStateBaseUtil.getNetType() == NetType.WIFI) {
            // Builds a full WiFi snapshot, including a database password lookup, only to read its
            // SSID.
            return getCurrentWifiSSid();
        } else if (NetStateBaseUtil.getNetType() == NetType.MOBILE) {
            return String.valueOf(NetStateBaseUtil.getNetWorkInfo().getType())
                    + NetDetailType.getString(NetStateBaseUtil.getNetDetailType());
        } else {
            return "no-link";
        }
    }

    /**
     * 获取当前网络信号强度
     *
     */
    public static int getWifiNetQuality() {
        WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // This is the RSSI in dBm, normally negative; 0 is returned when no connection info is
        // available.
        return (info != null) ? info.getRssi() : 0;
    }

    /**
     * 获取当前连接信息
     *
     */
    public static BaseNetInfo getCurrentNetInfo() {
        return NetChangeManager.getSingleInstance().getCurrNetInfo();
    }

    /**
     * 获取上一条连接信息
     *
     */
    public static BaseNetInfo getPreNetInfo() {
        return NetChangeManager.getSingleInstance().getPreNetInfo();
    }

    /**
     * 给上一条连接的赋值
     *
     */
    public static void savePreNetInfo(BaseNetInfo preNetInfo) {
        NetChangeManager.getSingleInstance().setPreNetInfo(preNetInfo);
    }

    /**
     * 给当前连接的赋值
     *
     */
    public static void saveCurrentNetInfo(BaseNetInfo currentNetInfo) {
        NetChangeManager.getSingleInstance().setCurrNetInfo(currentNetInfo);
    }

    /**
     * 获取当前wifi的连接的SSid
     *
     */
    public static String getCurrentWifiSSid() {

        return getCurrentWifiInfo().getSsid();
    }

    /**
     * 获取当前连接过的wifi列表
     *
     */
    public static List<String> getLinkedSsid() {
        WifiInfoDBHelper wifiInfoDBHelper = new WifiInfoDBHelper(getContext());
        List<WifiBean> wifiInfoList = wifiInfoDBHelper.getWifiInfoList();
        if (wifiInfoList == null || wifiInfoList.isEmpty()) {
            // An empty table yields null, not an empty list, so callers must check for null as
            // linkToWifi does.
            return null;
        }
        List<String> ssids = new ArrayList<>();
        for (WifiBean item : wifiInfoList) {
            ssids.add(item.getSsid());
        }
        return ssids;
    }

    /**
     * 添加已经连接过的wifi
     *
     */
    public static void saveLinkedSsid(String ssid) {
        WifiInfoDBHelper wifiInfoDBHelper = new WifiInfoDBHelper(getContext());
        // The -1 network id marks that no id has been saved yet, matching what getNetId returns
        // for unknown SSIDs.
        if (!wifiInfoDBHelper.isExist(ssid))
            wifiInfoDBHelper.add(ssid, null, -1);
    }

    /**
     * 将wifi密码记录在数据库中
     */
    public static void saveWifiPWD(String ssid, String password) {
        WifiInfoDBHelper wifiInfoDBHelper = new WifiInfoDBHelper(getContext());
        if (wifiInfoDBHelper.isExist(ssid)) {
            wifiInfoDBHelper.update(ssid, password);
        } else {
            wifiInfoDBHelper.add(ssid, password, -1);
        }
    }

    /**
     * 将wifi密码记录从数据库中清除
     */
    public static void removeWifiPwdBy(String ssid) {
        WifiInfoDBHelper wifiInfoDBHelper = new WifiInfoDBHelper(getContext());
        if (wifiInfoDBHelper.isExist(ssid)) {
            // Sets the password to an empty string but keeps the row, so the SSID still appears in
            // getLinkedSsid.
            wifiInfoDBHelper.update(ssid, "");
        }
    }

    /**
     * 根据给出的SSid,获取密码
     */
    public static String getWifiPwdBy(String ssid) {
        WifiInfoDBHelper wifiInfoDBHelper = new WifiInfoDBHelper(getContext());
        if (wifiInfoDBHelper.isExist(ssid)) {
            return wifiInfoDBHelper.check(ssid).getPassword();
        }
        return null;
    }


    /**
     * 当前连接信息为空时,用wifi信息初始化
     */
    public static void initBaseNetInfo() {
        // Runs on NetChangeManager's first creation. It seeds the current snapshot with WiFi data
        // even when the device is on mobile or offline, so the first previous snapshot the
        // receiver saves is WiFi-typed.
        if (getCurrentNetInfo() == null) {
            BaseNetInfo baseNetInfo = getCurrentWifiInfo();
            baseNetInfo.setType(NetType.WIFI);
            saveCurrentNetInfo(baseNetInfo);
        }
    }

    /**
     * 保存NetId
     *
     */
    public static void saveNetId(String ssid, int netId) {
        WifiInfoDBHelper wifiInfoDBHelper = new WifiInfoDBHelper(getContext());
        if (wifiInfoDBHelper.isExist(ssid))
            wifiInfoDBHelper.update(ssid, netId);
        else
            wifiInfoDBHelper.add(ssid, null, netId);
    }

    public static int getNetId(String ssid) {
        WifiInfoDBHelper wifiInfoDBHelper = new WifiInfoDBHelper(getContext());
        if (wifiInfoDBHelper.isExist(ssid))
            return wifiInfoDBHelper.check(ssid).getNetId();
        else
            return -1;
    }

    public static void checkNetIsConnected(final String url,final NetCheckLinkedCallback callback){
        new OkHttpClient().newCall(
                new Request.Builder().url(url).build()
        ).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
               // Both outcomes are delivered on an RxJava io scheduler thread, not the main
               // thread, so callback code that touches views must switch threads itself.
               Observable.just("false").observeOn(Schedulers.io()).subscribe(new Action1<String>() {
                   @Override
                   public void call(String s) {
                       callback.checkNetLinked(false);
                   }
               });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP response, whatever its status code, counts as connected. The body is
                // closed to release the connection because its content is never read.
                response.body().close();
                Observable.just("true").observeOn(Schedulers.io()).subscribe( new Action1<String>() {
                    @Override
                    public void call(String s) {
                        callback.checkNetLinked(true);
                    }
                });
            }
        });
    }
}
