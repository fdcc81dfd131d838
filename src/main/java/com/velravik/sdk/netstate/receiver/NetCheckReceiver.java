/*
 * Reacts to system connectivity-change broadcasts by refreshing the cached network snapshots and
 * then notifying registered observers. For each matching broadcast, onReceive first calls
 * saveCurrentInfo. That method moves the old current snapshot into the previous slot of the
 * NetChangeManager singleton and stores a fresh WiFi or mobile snapshot. onReceive then walks the
 * manager's observer list. A local broadcast is also sent whenever the active network is
 * connected.
 */
package com.velravik.sdk.netstate.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.entity.BaseNetInfo;
import com.velravik.sdk.netstate.util.NetChangeManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;

import java.util.List;

/**
 * @表名:NetCheckReceiver <br>
 * @表功能说明:用于广播监听网络状况<br>
 */
public class NetCheckReceiver extends BroadcastReceiver {
    /**
     * A network connectivity change occurred.
     */
    private static final String NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";


    /**
     * 监听网络改变
     */
    private void saveCurrentInfo(Context context) {
        NetworkInfo netWorkInfo = NetStateBaseUtil.getNetWorkInfo();
        if (netWorkInfo != null && netWorkInfo.isConnected()) {
            LocalBroadcastManager.getInstance(context).
                    sendBroadcast(new Intent("com.velravik.video.network_recover"));
        }

        /**
         * 首先进行临时的缓存,通过NetChangeManager静态方法的形式,关键信息缓存,
         * */
        NetStateDetailUtil.savePreNetInfo(NetStateDetailUtil.getCurrentNetInfo());
        // Stays null when there is no active network, so the save below clears the current
        // snapshot. The old snapshot was moved to the previous slot first, so observers reading
        // getPreNetInfo see the state from before this change.
        BaseNetInfo baseNetInfo = null;
        if (netWorkInfo != null) {
            if (NetStateBaseUtil.getNetDetailType() == NetDetailType.WIFI) {
                baseNetInfo = (NetStateDetailUtil.getCurrentWifiInfo());
                baseNetInfo.setType(NetType.WIFI);
                NetStateDetailUtil.saveLinkedSsid(baseNetInfo.getSsid());
            } else {
                // The mobile snapshot's SSID is the connectivity type number joined with the
                // detail-type string, and it is recorded in the linked-SSID table just like a WiFi
                // name.
                baseNetInfo = (NetStateDetailUtil.getCurrentMobileInfo());
                if (baseNetInfo != null) {
                    baseNetInfo.setType(NetType.MOBILE);
                    NetStateDetailUtil.saveLinkedSsid(baseNetInfo.getSsid());
                }
            }
        }
        NetStateDetailUtil.saveCurrentNetInfo(baseNetInfo);

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(NET_CHANGE_ACTION)) {

            saveCurrentInfo(context);
            List<NetChangeCallback> netChangeCallBackList = NetChangeManager.getSingleInstance().getNetChangeCallBackList();
            for (NetChangeCallback netChangeCallback : netChangeCallBackList) {
                // A connected network reaches every observer. When disconnected, only observers
                // whose isNoNetNotify returns true are called, and getNetDetailType then reports
                // NONE.
                if (NetStateBaseUtil.isConnected() || netChangeCallback.isNoNetNotify()) {
                    netChangeCallback.netChangeCall(NetStateBaseUtil.getNetDetailType());
                }
            }
        }
    }
}
