/*
 * Keeps one process-wide table of device records keyed by device ID, merging repeated reports of
 * the same device into one entry. Search results come in through updateSearchDevList or
 * updateDevInfo. Readers fetch single records or a list copy, and sortList orders such a list for
 * display. The map is concurrent, so reads and updates from different threads need no outside
 * lock, but each entry is a mutable object shared with callers.
 */
package com.velravik.video.addDevice.util;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DevInfoEntityCache {

    /**
     * The key is the entity's device ID; the value is the cache's own object, not the caller's.
     */
    private Map<String, DeviceInfoEntity> mCacheMap = new ConcurrentHashMap<String, DeviceInfoEntity>();
    private static DevInfoEntityCache mInstance;

    private DevInfoEntityCache() {

    }

    /**
     * Double-checked locking creates the single instance lazily, on first use.
     */
    public static final DevInfoEntityCache getInstance() {
        if (mInstance == null) {
            synchronized (DevInfoEntityCache.class) {
                if (mInstance == null) {
                    mInstance = new DevInfoEntityCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * 更新设备信息
     *
     * @param entity
     */
    public void updateDevInfo(DeviceInfoEntity entity) {
        if (entity == null) return;
        // An existing entry is updated in place, so references already handed out see the new
        // values; a new device gets a copy built from the argument.
        DeviceInfoEntity temp = mCacheMap.get(entity.getDeviceId());
        if (temp != null) {
            temp.update(entity);
        } else {
            temp = new DeviceInfoEntity(entity);
        }
        mCacheMap.put(entity.getDeviceId(), temp);
    }

    /**
     * 更新扫描的列表
     *
     * @param listEntity
     */
    public void updateSearchDevList(List<DeviceInfoEntity> listEntity) {
        if (listEntity == null) return;
        for (DeviceInfoEntity entity : listEntity) {
            updateDevInfo(entity);
        }
    }

    /**
     * 获取设备信息实体类列表
     *
     * @return
     */
    public List<DeviceInfoEntity> getDeviceInfoEntityList() {
        // A new list over the current values: adding or removing items does not touch the cache,
        // but the entities are the cached ones.
        return new ArrayList<>(mCacheMap.values());
    }

    /**
     * 根据设备ID获取在缓存中的DeviceInfoEntity
     *
     * @param deviceId
     * @return
     */
    public DeviceInfoEntity getDeviceInfoEntity(String deviceId) {
        return mCacheMap.get(deviceId);
    }

    /**
     * 排序
     * 1、按照添加状态的数值从小到大排序。
     * 2、添加状态相同时，按照在线状态的数值从大到小排序。
     * 3、最后按照设备ID（忽略大小写）排序。
     *
     * @param list
     */
    public void sortList(List<DeviceInfoEntity> list) {
        Collections.sort(list, new Comparator<DeviceInfoEntity>() {

            @Override
            public int compare(DeviceInfoEntity lhs, DeviceInfoEntity rhs) {
                // Every entity in the list needs a non-null added state, online type and device
                // ID, since each is dereferenced here.
                AddedState ls = lhs.getAddedState();
                AddedState rs = rhs.getAddedState();
                    /* addType的数字大的在列表中排在下面 */
                if (ls.getNum() < rs.getNum()) {
                    return -1;
                } else if (ls.getNum() > rs.getNum()) {
                    return 1;
                } else { // 在addType相同的情况下再进行在线状态的分类
                    OnlineType lOnlineState = lhs.getOnlineType();
                    OnlineType rOnlineState = rhs.getOnlineType();
                    if (lOnlineState.getNum() > rOnlineState.getNum()) {
                        return -1;
                    } else if (lOnlineState.getNum() < rOnlineState.getNum()) {
                        return 1;
                    } else {
                        /* 最终按照abcd排序 */
                        String left = lhs.getDeviceId().toLowerCase();
                        String right = rhs.getDeviceId().toLowerCase();
                        // Compares lowercased characters one by one and returns their code
                        // difference. For example, "ab1" against "AB2" gives '1' - '2' = -1, and
                        // "ab" against "abc" matches both characters, then returns 2 - 3 = -1.
                        int len = Math.min(left.length(), right.length());
                        for (int i = 0; i < len; i++) {
                            int lChar = left.charAt(i);
                            int rChar = right.charAt(i);
                            int ret = lChar - rChar;
                            if (ret != 0) {
                                return ret;
                            }
                        }
                        // 如果一个字符串包含在另一个字符串中，则较短的字符串小于较长的字符串
                        return left.length() - right.length();
                    }
                }
            }
        });
    }

    public void clear() {
        if (mCacheMap.size() > 0)
            mCacheMap.clear();
    }
}
