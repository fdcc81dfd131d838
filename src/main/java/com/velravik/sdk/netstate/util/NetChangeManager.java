/*
 * Holds the network-change observers and the current and previous network snapshots that the
 * receiver and NetStateDetailUtil read and write. The single instance is created lazily by
 * getSingleInstance, which also seeds the current snapshot on first creation.
 */
package com.velravik.sdk.netstate.util;

import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.entity.BaseNetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @表名:NetChangeManager <br>
 * @表功能说明:对Observer进行管理,同时提供设置当前连接信息和上一次连接信息的接口<br>
 */
public class NetChangeManager {
    /**
     * Volatile so the double-checked locking in getSingleInstance never hands out a partly built
     * instance.
     */
    private static volatile NetChangeManager singleInstance = null;
    private List<NetChangeCallback> mNetChangeManagerList = new ArrayList<>();

    private BaseNetInfo mCurrNetInfo;

    private BaseNetInfo mPreNetInfo;

    private NetChangeManager() {

    }

    public BaseNetInfo getCurrNetInfo() {
        return mCurrNetInfo;
    }

    public void setCurrNetInfo(BaseNetInfo currNetInfo) {
        mCurrNetInfo = currNetInfo;
    }

    public BaseNetInfo getPreNetInfo() {
        return mPreNetInfo;
    }

    public void setPreNetInfo(BaseNetInfo preNetInfo) {
        mPreNetInfo = preNetInfo;
    }

    public static NetChangeManager getSingleInstance() {
        if (singleInstance == null) {
            synchronized (NetChangeManager.class) {
                if (singleInstance == null) {
                    // The field must be assigned before initBaseNetInfo runs, because that method
                    // calls getSingleInstance again. The nested call finds the field already set
                    // (the monitor is reentrant) instead of recursing.
                    singleInstance = new NetChangeManager();
                    NetStateDetailUtil.initBaseNetInfo();
                }

            }
        }
        return singleInstance;
    }

    public void removeAllObserver() {
        if (mNetChangeManagerList != null)
            mNetChangeManagerList.clear();
    }

    public void subscribeObserver(NetChangeCallback callback) {
        // Duplicates are decided by equals, so registering the same callback twice keeps one
        // entry.
        if (!mNetChangeManagerList.contains(callback))
            mNetChangeManagerList.add(callback);
    }

    public void cancelObserver(NetChangeCallback callback) {
        if (mNetChangeManagerList != null)
            mNetChangeManagerList.remove(callback);
    }

    public List<NetChangeCallback> getNetChangeCallBackList(){
        // Returns the live list itself, which the receiver iterates directly.
        return mNetChangeManagerList;
    }


}
