/*
 * Keeps the known devices in one SharedPreferences file as a JSON array under a single key, with a
 * static in-memory list mirroring it. The singleton's constructor binds the static preferences and
 * loads the list, so getInstance must run before any other method. getAllDevices hands out that
 * shared list itself, so saveDevice and removeDevice change it in place and then write the whole
 * list back as JSON. replaceDevices clears the list and rebuilds it from LocalDevice objects.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.veldavio.microshare.module.device.model.entity.CacheDevice;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import java.util.ArrayList;
import java.util.List;

import app.core.common.util.CollectionUtils;
import app.core.common.util.StringUtils;

public class DeviceCache2 {
    private static final String deviceListKey = "device_list";
    /**
     * Static, and assigned only in the constructor; every read and write below goes through it.
     */
    private static SharedPreferences prefs = null;
    private String prefsName = "device_cache";
    private static DeviceCache2 instance = null;
    private static final String logTag = "DeviceCacheUtil";
    /**
     * Shared across calls and returned directly by getAllDevices; while it is empty, the next read
     * reloads it from preferences.
     */
    private static List<CacheDevice> cachedDevices = new ArrayList<>();

    private DeviceCache2(Context context){
        prefs = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        // Loading here fills the static list once, so later reads normally skip parsing.
        getAllDevices();
    }

    /**
     * Lazily creates one instance; later calls ignore their context, so the preferences file stays
     * bound to the first caller's context.
     */
    public static DeviceCache2 getInstance(Context context){
        if(instance == null){
            instance = new DeviceCache2(context);
        }

        return instance;
    }

    /**
     * Upserts: copies the LocalDevice into a new CacheDevice, then either updates a matching entry
     * in place or appends the new one. Matching follows the stored entry's type: type 39 needs
     * both deviceId and deviceAPName to match ignoring case, other types need only deviceId. For
     * example, a stored type-39 entry with id "A" and AP name "X" does not match an incoming id
     * "a" with AP name "Y", so a second entry is appended.
     */
    public void saveDevice(LocalDevice localDevice){
        boolean isExist = false;
        CacheDevice cacheDevice = new CacheDevice();
        cacheDevice.setDid(localDevice.getDid());
        cacheDevice.setDeviceName(localDevice.getDeviceName());
        cacheDevice.setDeviceId(localDevice.getDeviceId());
        cacheDevice.setDeviceType(localDevice.getDeviceType());
        cacheDevice.setDeviceMgrUser(localDevice.getDeviceMgrUser());
        cacheDevice.setDeviceMgrUserPwd(localDevice.getDeviceMgrUserPwd());
        cacheDevice.setSysVersion(localDevice.getDeviceVersion());
        cacheDevice.setMcuVersion(localDevice.getMcuVersion());
        cacheDevice.setDeviceAPName(localDevice.getDeviceAPName());
        List<CacheDevice> allDevices = getAllDevices();

        // With nothing cached, the new entry is written as a one-element array; the static list
        // stays empty here and is refilled by parsing on the next getAllDevices call.
        if(CollectionUtils.isEmpty(allDevices)){
            List<CacheDevice> newDevices = new ArrayList<>();
            newDevices.add(cacheDevice);
            prefs.edit().putString(deviceListKey, JSON.toJSONString(newDevices)).commit();
            return;
        }

        for(CacheDevice device:allDevices){
            //类型39的设备用deviceId、deviceAPName这两个属性一起做唯一标识
            if(device.getDeviceType() == 39){
                if(device.getDeviceId().equalsIgnoreCase(localDevice.getDeviceId())
                        && device.getDeviceAPName().equalsIgnoreCase(localDevice.getDeviceAPName())){
                    // The key fields deviceId and deviceAPName are not overwritten, so the stored
                    // letter case of the id survives an update.
                    isExist = true;
                    device.setDid(localDevice.getDid());
                    device.setDeviceName(localDevice.getDeviceName());
                    device.setDeviceType(localDevice.getDeviceType());
                    device.setDeviceMgrUser(localDevice.getDeviceMgrUser());
                    device.setDeviceMgrUserPwd(localDevice.getDeviceMgrUserPwd());
                    device.setSysVersion(localDevice.getDeviceVersion());
                    device.setMcuVersion(localDevice.getMcuVersion());
                    break;
                }
            }else{
                if(device.getDeviceId().equalsIgnoreCase(localDevice.getDeviceId())){
                    isExist = true;
                    device.setDid(localDevice.getDid());
                    device.setDeviceName(localDevice.getDeviceName());
                    device.setDeviceType(localDevice.getDeviceType());
                    device.setDeviceMgrUser(localDevice.getDeviceMgrUser());
                    device.setDeviceMgrUserPwd(localDevice.getDeviceMgrUserPwd());
                    device.setSysVersion(localDevice.getDeviceVersion());
                    device.setMcuVersion(localDevice.getMcuVersion());
                    break;
                }
            }

        }

        if(!isExist){
            // Appending to the shared list also makes the device visible to later getAllDevices
            // calls without reparsing.
            allDevices.add(cacheDevice);
            prefs.edit().putString(deviceListKey, JSON.toJSONString(allDevices)).commit();
        }
        // This write covers both outcomes, so in-place edits made inside the loop also reach
        // preferences.
        prefs.edit().putString(deviceListKey, JSON.toJSONString(allDevices)).commit();
    }

    /**
     * Uses the same matching rule as saveDevice and removes only the first match; with no match
     * nothing is written.
     */
    public void removeDevice(LocalDevice device){
        int entryDiff = -1;
        List<CacheDevice> allDevices = getAllDevices();
        if(CollectionUtils.isEmpty(allDevices)){
            return;
        }

        for(int i=0; i<allDevices.size(); ++i){
            CacheDevice entry = allDevices.get(i);
            //类型39的设备用deviceId、deviceAPName这两个属性一起做唯一标识
            if(entry.getDeviceType() == 39){
                if(entry.getDeviceId().equalsIgnoreCase(device.getDeviceId())
                        && entry.getDeviceAPName().equalsIgnoreCase(device.getDeviceAPName())){
                    entryDiff = i;
                    break;
                }
            }else{
                if(entry.getDeviceId().equalsIgnoreCase(device.getDeviceId())){
                    entryDiff = i;
                    break;
                }
            }
        }

        if(entryDiff != -1){
            // Removes from the shared static list itself, then persists. If this empties the list,
            // the next read reparses the stored empty array and still returns an empty list.
            allDevices.remove(entryDiff);
            prefs.edit().putString(deviceListKey, JSON.toJSONString(allDevices)).commit();
        }
    }

    /**
     * Returns the cached list when it has entries; otherwise it parses the stored JSON, appends
     * the result to that same list and returns it. Callers get the live shared list, not a copy,
     * and an empty list when nothing is stored or parsing yields nothing.
     */
    public List<CacheDevice> getAllDevices(){
        if(!CollectionUtils.isEmpty(cachedDevices)){
            return cachedDevices;
        }

        String result = prefs.getString(deviceListKey, "");
        if(StringUtils.isEmpty(result)){
            return cachedDevices;
        } else {
            List<CacheDevice> devices = JSON.parseArray(result,CacheDevice.class);
            if (CollectionUtils.isEmpty(devices))
                return cachedDevices;

            cachedDevices.addAll(devices);
            return cachedDevices;
        }
    }

    /**
     * Linear search by deviceId ignoring case, without the type-39 AP-name check, so it returns
     * the first entry whose id matches, or null when none does.
     */
    public CacheDevice getDeviceById(String deviceId){
        List<CacheDevice> allDevices = getAllDevices();
        if(CollectionUtils.isEmpty(allDevices)){
            return null;
        }
        for(CacheDevice device:allDevices){
            if(device.getDeviceId().equalsIgnoreCase(deviceId)){
                return device;
            }
        }
        return null;
    }

    /**
     * Rebuilds the cache from scratch; each LocalDevice is copied field by field as in saveDevice,
     * with getDeviceVersion stored as sysVersion.
     */
    public void replaceDevices(List<LocalDevice> localDevices){
        if(CollectionUtils.isEmpty(localDevices)){
            cachedDevices.clear();
            // An empty string rather than an empty array is stored, which getAllDevices treats as
            // no data.
            prefs.edit().putString(deviceListKey, "").commit();
            return;
        }
        cachedDevices.clear();
        for(LocalDevice localDevice : localDevices){
            CacheDevice cacheDevice = new CacheDevice();
            cacheDevice.setDid(localDevice.getDid());
            cacheDevice.setDeviceName(localDevice.getDeviceName());
            cacheDevice.setDeviceId(localDevice.getDeviceId());
            cacheDevice.setDeviceType(localDevice.getDeviceType());
            cacheDevice.setDeviceMgrUser(localDevice.getDeviceMgrUser());
            cacheDevice.setDeviceMgrUserPwd(localDevice.getDeviceMgrUserPwd());
            cacheDevice.setSysVersion(localDevice.getDeviceVersion());
            cacheDevice.setMcuVersion(localDevice.getMcuVersion());
            cacheDevice.setDeviceAPName(localDevice.getDeviceAPName());
            cachedDevices.add(cacheDevice);
        }
        prefs.edit().putString(deviceListKey, JSON.toJSONString(cachedDevices)).commit();
    }

}
