/*
 * Keeps an offline copy of known devices as one JSON array in SharedPreferences, mirrored in a
 * static in-memory list. The single instance is built on the first getInstance call, which opens
 * the preferences and loads the list; later Context arguments are ignored. Write methods change
 * entries and then commit the whole list again as one JSON string. Updates and deletes match
 * entries by device id, ignoring case, and entries of device type 39 must also match on AP name;
 * getDevice matches on the id alone.
 */
package com.veldavio.microshare.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import app.core.common.util.CollectionUtils;
import app.core.common.util.StringUtils;
import com.veldavio.microshare.module.device.model.entity.CacheDevice;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 设备离线缓存
 */
public class DeviceCacheUtil {

    private final static String TAG = DeviceCacheUtil.class.getSimpleName();

    /**
     * Static, yet assigned in the constructor; every method reads it, so none works before
     * getInstance has run once.
     */
    private static SharedPreferences mSharedPreferences;
    private String cacheName = "device_cache";
    /**
     * Key whose value is the whole device list serialized by fastjson; an empty string means
     * nothing is cached.
     */
    private static final String DEVICE_LIST = "device_list";

    /**
     * Shared in-memory copy of the cache. getAllDevice hands out this very list, so a caller that
     * edits it changes the cache without saving it.
     */
    private static List<CacheDevice> cacheDevices = new ArrayList<>();
    private static DeviceCacheUtil deviceCache;

    private DeviceCacheUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
        getAllDevice();
    }

    /**
     * Lazily creates the one instance; the Context matters only on the first call, when it opens
     * the preferences file.
     */
    public static DeviceCacheUtil getInstance(Context context) {
        if (null == deviceCache) {
            deviceCache = new DeviceCacheUtil(context);
        }
        return deviceCache;
    }

    /**
     * Returns the static list as soon as it holds entries, without rereading storage. Only when
     * the list is empty does it read the stored JSON and append the parsed entries. Empty text or
     * an empty array leaves it empty, so an empty cache is reread on every call.
     */
    public List<CacheDevice> getAllDevice() {
        if (!CollectionUtils.isEmpty(cacheDevices)) {
            return cacheDevices;
        }
        String result = mSharedPreferences.getString(DEVICE_LIST, "");
        Log.e(TAG, "getAllDevice...result length:" + result.length());
        if (StringUtils.isEmpty(result)) {
            return cacheDevices;
        }
        List<CacheDevice> list = JSON.parseArray(result, CacheDevice.class);
        if (CollectionUtils.isEmpty(list)) {
            return cacheDevices;
        }
        cacheDevices.addAll(list);
        return cacheDevices;
    }

    /**
     * 缓存所有设备
     */
    public void saveAllDevices(List<LocalDevice> allDevices) {
        // An empty or null input clears the in-memory list and the stored JSON and returns early.
        if (CollectionUtils.isEmpty(allDevices)) {
            cacheDevices.clear();
            mSharedPreferences.edit().putString(DEVICE_LIST, "").commit();
            return;
        }
        // Replaces the whole cache. Each LocalDevice becomes a CacheDevice with nine copied
        // fields, its device version stored as the system version, and the new list is committed
        // as one JSON string.
        cacheDevices.clear();
        for (LocalDevice device : allDevices) {
            CacheDevice cacheDevice = new CacheDevice();
            cacheDevice.setDid(device.getDid());
            cacheDevice.setDeviceName(device.getDeviceName());
            cacheDevice.setDeviceId(device.getDeviceId());
            cacheDevice.setDeviceType(device.getDeviceType());
            cacheDevice.setDeviceMgrUser(device.getDeviceMgrUser());
            cacheDevice.setDeviceMgrUserPwd(device.getDeviceMgrUserPwd());
            cacheDevice.setSysVersion(device.getDeviceVersion());
            cacheDevice.setMcuVersion(device.getMcuVersion());
            cacheDevice.setDeviceAPName(device.getDeviceAPName());
            cacheDevices.add(cacheDevice);
        }
        mSharedPreferences.edit().putString(DEVICE_LIST, JSON.toJSONString(cacheDevices)).commit();
    }

    /**
     * 添加或者更新设备缓存
     */
    public void addOrUpdateDevice(final LocalDevice dev) {
        CacheDevice device = new CacheDevice();
        device.setDid(dev.getDid());
        device.setDeviceName(dev.getDeviceName());
        device.setDeviceId(dev.getDeviceId());
        device.setDeviceType(dev.getDeviceType());
        device.setDeviceMgrUser(dev.getDeviceMgrUser());
        device.setDeviceMgrUserPwd(dev.getDeviceMgrUserPwd());
        device.setSysVersion(dev.getDeviceVersion());
        device.setMcuVersion(dev.getMcuVersion());
        device.setDeviceAPName(dev.getDeviceAPName());
        // devices is the shared cacheDevices list itself, so the field updates below change the
        // cache in place before it is serialized again.
        List<CacheDevice> devices = getAllDevice();
        if (CollectionUtils.isEmpty(devices)) {
            List<CacheDevice> devList = new ArrayList<>();
            devList.add(device);
            // The new device is written to storage only and cacheDevices stays empty, so the next
            // getAllDevice call reloads it from this JSON.
            mSharedPreferences.edit().putString(DEVICE_LIST, JSON.toJSONString(devList)).commit();
            return;
        }
        boolean hasDev = false;
        // The branch follows the stored entry's type, not the incoming device's. Example: a stored
        // type-39 entry with id ABC and AP name cam1 does not match an incoming id abc with AP
        // name cam2, so that device is appended. A stored entry of any other type with id ABC
        // matches abc whatever the AP names are.
        for (CacheDevice deviceInList : devices) {
            // type 39 devices are matched by both device id and AP name
            if (deviceInList.getDeviceType() == 39) {
                if (deviceInList.getDeviceId().equalsIgnoreCase(dev.getDeviceId()) && deviceInList.getDeviceAPName().equalsIgnoreCase(dev.getDeviceAPName())) {
                    // A match keeps its device id and AP name and overwrites the other seven
                    // fields. Only the first match is changed.
                    deviceInList.setDid(dev.getDid());
                    deviceInList.setDeviceName(dev.getDeviceName());
                    deviceInList.setDeviceType(dev.getDeviceType());
                    deviceInList.setDeviceMgrUser(dev.getDeviceMgrUser());
                    deviceInList.setDeviceMgrUserPwd(dev.getDeviceMgrUserPwd());
                    deviceInList.setSysVersion(dev.getDeviceVersion());
                    deviceInList.setMcuVersion(dev.getMcuVersion());
                    hasDev = true;
                    break;
                }
            } else {
                if (deviceInList.getDeviceId().equalsIgnoreCase(dev.getDeviceId())) {
                    deviceInList.setDid(dev.getDid());
                    deviceInList.setDeviceName(dev.getDeviceName());
                    deviceInList.setDeviceType(dev.getDeviceType());
                    deviceInList.setDeviceMgrUser(dev.getDeviceMgrUser());
                    deviceInList.setDeviceMgrUserPwd(dev.getDeviceMgrUserPwd());
                    deviceInList.setSysVersion(dev.getDeviceVersion());
                    deviceInList.setMcuVersion(dev.getMcuVersion());
                    hasDev = true;
                    break;
                }
            }
        }
        if (!hasDev) {
            devices.add(device);
            mSharedPreferences.edit().putString(DEVICE_LIST, JSON.toJSONString(devices)).commit();
        }
        mSharedPreferences.edit().putString(DEVICE_LIST, JSON.toJSONString(devices)).commit();
    }

    /**
     * 删除缓存的设备
     */
    public void deleteDevice(final LocalDevice dev) {
        // Uses the same matching rules as addOrUpdateDevice and removes only the first matching
        // entry. Storage is rewritten only when something was removed.
        List<CacheDevice> devices = getAllDevice();
        if (CollectionUtils.isEmpty(devices)) {
            return;
        }
        int index = -1;
        for (int i = 0; i < devices.size(); i++) {
            CacheDevice device = devices.get(i);
            if (device.getDeviceType() == 39) {
                if (device.getDeviceId().equalsIgnoreCase(dev.getDeviceId()) && device.getDeviceAPName().equalsIgnoreCase(dev.getDeviceAPName())) {
                    index = i;
                    break;
                }
            } else {
                if (device.getDeviceId().equalsIgnoreCase(dev.getDeviceId())) {
                    index = i;
                    break;
                }
            }
        }
        if (index != -1) {
            devices.remove(index);
            mSharedPreferences.edit().putString(DEVICE_LIST, JSON.toJSONString(devices)).commit();
        }
    }

    /**
     * 获取缓存设备
     */
    public CacheDevice getDevice(String devId) {
        // Matches on device id alone, ignoring case, so when type-39 entries share an id the first
        // one in list order is returned. Null means the cache is empty or nothing matched.
        List<CacheDevice> devices = getAllDevice();
        if (CollectionUtils.isEmpty(devices)) {
            Log.e("TAG", "deviceList is null");
            return null;
        }
        for (CacheDevice device : devices) {
            if (device.getDeviceId().equalsIgnoreCase(devId)) {
                return device;
            }
        }
        return null;
    }

}
