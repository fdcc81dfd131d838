/*
 * Keeps one process-wide map from device id to DeviceCloudInfo, created lazily by getInstance.
 * Lookups return the stored objects themselves. updateCache either stores the first entry for an
 * id or copies new values into the entry already held, so objects handed out earlier see later
 * updates.
 */
package com.velravik.video.device.cache;

import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.cloud.model.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceCloudCache {

    private static final String TAG = "DeviceCloudCache";

    private static DeviceCloudCache mInstance = null;

    private ConcurrentHashMap<String, DeviceCloudInfo> mCacheMap;

    private DeviceCloudCache() {
        mCacheMap = new ConcurrentHashMap<>();
    }

    public static DeviceCloudCache getInstance() {
        if (mInstance == null) {
            synchronized (DeviceCloudCache.class) {
                mInstance = new DeviceCloudCache();
            }
        }
        return mInstance;
    }

    /**
     * Returns null when the id has no entry. A null id makes ConcurrentHashMap throw
     * NullPointerException.
     */
    public DeviceCloudInfo getCloudInfoByDeviceId(String deviceId) {
        LogUtil.d("CloudHelper","getFromCache");
        return mCacheMap.get(deviceId);
    }

    /**
     * Keeps input order and drops ids that have no entry. For example, ids [a, b, c] with only a
     * and c cached give [infoA, infoC]. A null list gives an empty list.
     */
    public List<DeviceCloudInfo> getCloudInfosByDeviceIds(List<String> deviceIdList) {
        List<DeviceCloudInfo> cloudInfoList = new ArrayList<>();
        if (deviceIdList != null) {
            for (String deviceId : deviceIdList) {
                DeviceCloudInfo cloudInfo = mCacheMap.get(deviceId);
                if (cloudInfo != null) {
                    cloudInfoList.add(cloudInfo);
                }
            }
        }
        return cloudInfoList;
    }

    public void updateCache(DeviceCloudInfo deviceCloudInfo) {
        if (deviceCloudInfo == null) {
            return;
        }
        DeviceCloudInfo old = mCacheMap.get(deviceCloudInfo.getDeviceId());
        if (old == null) {
            mCacheMap.put(deviceCloudInfo.getDeviceId(), deviceCloudInfo);
        } else {
            old.setDevice(deviceCloudInfo.getDevice());
            old.setCloudState(deviceCloudInfo.getCloudState());
            // The used flag is true only when the incoming cloud info's use type is USED.
            old.setUsed(deviceCloudInfo.getCloudInfo().getUseType() == UseType.USED);
            old.setCloudInfo(deviceCloudInfo.getCloudInfo());
        }
    }

    /**
     * Entries are applied in list order, so a later entry with a repeated id overwrites the fields
     * set by an earlier one. Null elements are skipped by the single-item overload.
     */
    public void updateCache(List<DeviceCloudInfo> deviceCloudInfoList) {
        if (deviceCloudInfoList == null) {
            return;
        }
        for (DeviceCloudInfo deviceCloudInfo : deviceCloudInfoList) {
            updateCache(deviceCloudInfo);
        }
    }
}
