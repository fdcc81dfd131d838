/*
 * Keeps one process-wide, in-memory map from device ID to Device, filled from three kinds of
 * server list entries through the updateDevice overloads. Each overload reuses the cached Device
 * or makes a new one, copies the entry's fields and the current user's credentials onto it, and
 * for two of the overloads derives the device type and trims the product list. The query methods
 * walk the map values, filter by ownership, online state, product or device type, or hub parent,
 * and return new lists; getDeviceCacheMap hands out the live map instead. The two removeDelete
 * methods prune entries missing from a fresh server list, and release drops the map and the
 * singleton so the next getInstance starts empty.
 */
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @hide
 * @Description: 缓存设备列表信息
 */
public class DeviceCache {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built cache to
     * another thread.
     */
    private static volatile DeviceCache mInstance = null;

    /**
     * Keyed by device ID; a ConcurrentHashMap lets the unsynchronized readers iterate while
     * synchronized writers put and remove.
     */
    private ConcurrentHashMap<String, Device> mDeviceCacheMap;

    private DeviceCache() {
        mDeviceCacheMap = new ConcurrentHashMap<>();
    }

    public static DeviceCache getInstance() {
        if (mInstance == null) {
            synchronized (DeviceCache.class) {
                if (mInstance == null) {
                    mInstance = new DeviceCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * Picks the device type from the product list, and for NVR and DVR also from the features; the
     * first branch that matches wins, so the order matters. IPC plus HUB on one of the user's own
     * devices gives IPC_HUB; an IPC with any of the three fish-eye features gives FISH_EYE_IPC;
     * any other IPC, including a hub not owned by the user, gives plain IPC. When no branch
     * matches, or an NVR or DVR has null features, the type set before the call is kept, which the
     * updateDevice callers preset to IPC.
     */
    private void setDeviceType(Device device) {
        if (device == null || device.getProductTypes() == null) {
            return;
        }
        if (device.getProductTypes().contains(ProductType.IPC)
                && device.getProductTypes().contains(ProductType.HUB) && DeviceHelper.isMyDevice(device)) {
            device.setDeviceType(DeviceType.IPC_HUB);
        } else if (device.getProductTypes().contains(ProductType.IPC)
                && (device.getFeatures().contains(Feature.FISH_EYE)
                || device.getFeatures().contains(Feature.FISH_EYE_EXTERNAL)
                || device.getFeatures().contains(Feature.EAPIL_720_FISH_EYE))) {
            device.setDeviceType(DeviceType.FISH_EYE_IPC);
        } else if (device.getProductTypes().contains(ProductType.IPC)
                || (device.getProductTypes().contains(ProductType.IPC)
                && device.getProductTypes().contains(ProductType.HUB)
                && !DeviceHelper.isMyDevice(device))) {
            device.setDeviceType(DeviceType.IPC);
        } else if (device.getProductTypes().contains(ProductType.NVR)) {
            if (device.getFeatures() != null) {
                // Feature priority for NVR, and the same below for DVR, is multi-channel, then no
                // multi-channel, then split, then plain; for example NVR with only
                // DVR_OR_NVR_TYPE_SPLIT gives NVR_SPLIT.
                if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)) {
                    device.setDeviceType(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
                } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)) {
                    device.setDeviceType(DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL);
                } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)) {
                    device.setDeviceType(DeviceType.NVR_SPLIT);
                }else{
                    device.setDeviceType(DeviceType.NVR);
                }
            }
        } else if (device.getProductTypes().contains(ProductType.DVR)) {
            if (device.getFeatures() != null) {
                if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)) {
                    device.setDeviceType(DeviceType.DVR_NO_MIX_MULTI_CHANNEL);
                } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)) {
                    device.setDeviceType(DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL);
                } else if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)) {
                    device.setDeviceType(DeviceType.DVR_SPLIT);
                }else{
                    device.setDeviceType(DeviceType.DVR);
                }
            }
        }else if (device.getProductTypes().contains(ProductType.DOORBELL)) {
            device.setDeviceType(DeviceType.RING);
        } else if(device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)){
            device.setDeviceType(DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA);
        } else if(device.getProductTypes().contains(ProductType.DV)){
            device.setDeviceType(DeviceType.DV);
        }
    }


    /**
     * Must run after setDeviceType, which still needs the full product list to tell IPC_HUB apart.
     * For an IPC that is not the user's own device, the list is cut down to IPC alone; for example
     * a shared [IPC, HUB] becomes [IPC], so getDeviceByProductType(HUB, ...) no longer returns it.
     */
    private void setProductType(Device device) {
        device.setSupportIR(device.getProductTypes().contains(ProductType.INFRARED_HUB));
        if (device.getProductTypes().contains(ProductType.IPC) && !DeviceHelper.isMyDevice(device)) {
            List<ProductType> ipcOnly = new ArrayList<>();
            ipcOnly.add(ProductType.IPC);
            device.setProductTypes(ipcOnly);
        }
    }


    public boolean containDevice(String deviceId) {
        // ConcurrentHashMap throws NullPointerException on a null key, so a null ID is answered
        // here as not cached.
        if (deviceId == null) {
            return false;
        }

        if (mDeviceCacheMap.containsKey(deviceId)) {
            return true;
        }
        return false;
    }

    public List<Device> getAllDevices() {
        if (mDeviceCacheMap != null) {
            // A snapshot copy, so callers may change the list without touching the cache; its
            // order is the map's iteration order, which is not fixed.
            return new ArrayList<>(mDeviceCacheMap.values());
        }
        return new ArrayList<>();
    }

    /**
     * @return 动态设备列表，动态设备为：我的设备(宝箱中)以及半动态设备(有告警推送权限)
     */
    public List<Device> getAllDynamicDevices() {
        // A device is added at most once: the else-if stops an owned device that also has the
        // alarm-push permission from being listed twice.
        List<Device> list = new ArrayList<>();
        if (mDeviceCacheMap != null) {
            for (Device device : mDeviceCacheMap.values()) {
                if (DeviceHelper.isMyDevice(device)) {
                    list.add(device);
                } else if (DeviceSharePermissionHelper.isGivenAlarmPushPermission(device)) {
                    list.add(device);
                }
            }
        }
        return list;
    }

    /**
     * @return 宝箱设备列表，宝箱中设备为：我的设备
     */
    public List<Device> getAllMyDevices() {
        // Only devices for which DeviceHelper.isMyDevice is true; shared devices are left out
        // whatever their permissions.
        List<Device> list = new ArrayList<>();
        if (mDeviceCacheMap != null) {
            for (Device device : mDeviceCacheMap.values()) {
                if (DeviceHelper.isMyDevice(device)) {
                    list.add(device);
                }
            }
        }
        return list;
    }

    /**
     * Returns null for a null or unknown ID.
     */
    public synchronized Device getDevice(String deviceId) {
        if (containDevice(deviceId)) {
            return mDeviceCacheMap.get(deviceId);
        }

        return null;
    }

    /**
     * The online filter keeps only devices whose state is exactly ONLINE, while
     * getDeviceByProductType only drops OFFLINE, so any other online state is treated differently
     * by the two queries.
     */
    public List<Device> getDeviceByDeviceType(DeviceType deviceType, boolean isMyDevice, boolean isOnlineDevice) {
        List<Device> deviceList = new ArrayList<>();
        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null) {
            return deviceList;
        }
        for (Device device : mDeviceCacheMap.values()) {
            if (isMyDevice && !DeviceHelper.isMyDevice(device)) {
                continue;
            }
            if (isOnlineDevice && device.getOnlineType() != OnlineType.ONLINE) {
                continue;
            }
            if (deviceType != device.getDeviceType()) {
                continue;
            }
            deviceList.add(device);
        }
        return deviceList;
    }

    public List<Device> getDeviceByProductType(ProductType type, boolean isMyDevice) {
        // Same as the four-argument form with the online and primary-type filters turned off.
        return getDeviceByProductType(type, isMyDevice, false);
    }

    /**
     * The live map, not a copy: entries put through it skip the type derivation in updateDevice
     * and the synchronization on this object.
     */
    public ConcurrentHashMap<String, Device> getDeviceCacheMap() {
        return mDeviceCacheMap;
    }

    /**
     * 根据设备ID和设备功能类型，查询设备约束条件Map
     */
    public synchronized HashMap<SupportControlCmd, IotDeviceConstraint> getIotDeviceConstraint(String deviceId, Class<? extends BaseFunc> clazz) {
        // Returns null when the device is not cached, has no constraint map, or has no entry for
        // the given function class.
        if (containDevice(deviceId)) {
            Device device = getDevice(deviceId);
            HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap =
                    device.getConstraintHashMap();
            if (constraintHashMap != null) {
                return constraintHashMap.get(clazz);
            }

        }
        return null;
    }

    /**
     * 根据设备ID，查出支持的功能类型以及对应的约束条件Map
     */
    public synchronized HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> getIotDeviceConstraintMap(String deviceId) {
        // Returns null for an unknown device, otherwise whatever constraint map the device holds,
        // which may itself be null.
        if (containDevice(deviceId)) {
            Device device = getDevice(deviceId);
            return device.getConstraintHashMap();

        }
        return null;
    }

    /**
     * @return 根据父设备ID获得对应的子设备列表（Device对象中塞入hub_id）
     */
    public List<Device> getSubDeviceList(final String deviceId) {
        // Matches hub IDs without regard to case and leaves out the device whose own ID equals the
        // parent ID, so a hub recorded as its own hub is not listed as its own child.
        List<Device> list = new ArrayList<>();
        if (deviceId == null || mDeviceCacheMap == null || mDeviceCacheMap.values() == null || mDeviceCacheMap.isEmpty()) {
            return list;
        }
        for (Device device : mDeviceCacheMap.values()) {
            if (deviceId.equalsIgnoreCase(device.getHubDeviceId())
                    && !deviceId.equalsIgnoreCase(device.getDeviceId())) {
                list.add(device);
            }
        }
        return list;
    }

    public boolean isEmpty() {
        return mDeviceCacheMap.isEmpty();
    }

    /**
     * Inserts only when the ID is not cached yet; unlike updateDevice, an existing entry is kept
     * as it is and the new object is dropped.
     */
    public synchronized void putDevice(Device device) {
        if (device == null) {
            return;
        }
        // The map can be null after release; putDevice and the updateDevice overloads recreate it
        // so they still work on an instance obtained before release.
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }
        Device temp = mDeviceCacheMap.get(device.getDeviceId());
        if (temp == null) {
            mDeviceCacheMap.put(device.getDeviceId(), device);
        }
    }

    /**
     * Clears and drops the map and the singleton; the next getInstance call builds a new, empty
     * cache.
     */
    public synchronized void release() {
        mDeviceCacheMap.clear();
        mDeviceCacheMap = null;
        mInstance = null;
    }

    /**
     * Keeps only the cached devices whose IDs appear in the fresh list. For example, cache {A, B,
     * C} and list [A, C, D] remove B, and D is not added here. Entries that came from the plug or
     * sub-device lists are pruned too if their IDs are missing from this list.
     */
    public void removeDeleteDevice(List<UserDeviceListResponse.DeviceInfo> deviceInfoList) {

        if (mDeviceCacheMap != null) {
            // A null list means the server returned no devices, so every cached entry is dropped.
            if (deviceInfoList == null) {
                mDeviceCacheMap.clear();
                return;
            }
            List<String> deviceDeviceIdList = new ArrayList<>(mDeviceCacheMap.keySet());
            for (UserDeviceListResponse.DeviceInfo deviceInfo : deviceInfoList) {
                if (mDeviceCacheMap.containsKey(deviceInfo.device_id)) {
                    deviceDeviceIdList.remove(deviceInfo.device_id);
                }
            }

            for (String deleteDeviceId : deviceDeviceIdList) {
                mDeviceCacheMap.remove(deleteDeviceId);
            }
        }
    }

    /**
     * Same pruning as removeDeleteDevice, but against the plug device info list; a null list
     * clears the cache.
     */
    public void removeDeletePlugDevice(List<PlugGetDeviceInfoResponse.PlugDeviceInfo> deviceInfoList) {

        if (mDeviceCacheMap != null) {
            if (deviceInfoList == null) {
                mDeviceCacheMap.clear();
                return;
            }
            List<String> deviceDeviceIdList = new ArrayList<>(mDeviceCacheMap.keySet());
            for (PlugGetDeviceInfoResponse.PlugDeviceInfo deviceInfo : deviceInfoList) {
                if (mDeviceCacheMap.containsKey(deviceInfo.device_id)) {
                    deviceDeviceIdList.remove(deviceInfo.device_id);
                }
            }
            for (String deleteDeviceId : deviceDeviceIdList) {
                mDeviceCacheMap.remove(deleteDeviceId);
            }
        }
    }

    public boolean removeDevice(String deviceId) {
        // True only when an entry for the ID was actually present and removed.
        if (mDeviceCacheMap != null && mDeviceCacheMap.remove(deviceId) != null) {
            return true;
        }
        return false;
    }

    /**
     * @return true:已更新或新增设备；false:参数为空
     */
    public synchronized boolean updateDevice(PlugGetDeviceInfoResponse.PlugDeviceInfo deviceInfo) {
        // Fills a Device from a plug device info entry. An existing entry is updated in place, so
        // fields this entry does not carry, such as serial number, share type, hub ID, constraints
        // and ROM info, keep their earlier values.
        if (deviceInfo == null) {
            return false;
        }
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }
        Device device = mDeviceCacheMap.get(deviceInfo.device_id);
        if (device == null) {
            device = new Device();
            device.setDeviceId(deviceInfo.device_id);
        }

        // getUser creates an empty User when none is cached, so this never gets null, but the
        // credentials may then be unset.
        User user = UserCache.getCache().getUser();
        device.setAccessAuth(user.getUserId(), user.getPassword());

        device.setAlias(deviceInfo.like_name);
        // Preset to IPC; setDeviceType below refines it and keeps IPC when no rule matches.
        device.setDeviceType(DeviceType.IPC);
        device.setGetType(GetType.getGetType(deviceInfo.get_type));
        device.setIp(deviceInfo.ipaddr);
        device.setOnlineType(OnlineType.getOnlineType(deviceInfo.online));
        device.setOwnerAccount(deviceInfo.owner_name);
        device.setOwnerAlias(deviceInfo.owner_like_name);
        // Product types and features have to be set before setDeviceType and setProductType, which
        // read both.
        device.setProductTypes(ProductType.handleDeviceProductCodeArg(deviceInfo.class_code));
        device.setChannelNum(deviceInfo.channel_num);
        device.setLocation(deviceInfo.location);
        device.setFeatures(Feature.handlerDeviceFeatures(deviceInfo.device_feature));
        device.setProductConfig(deviceInfo.product_config);

        setDeviceType(device);
        setProductType(device);

        mDeviceCacheMap.put(device.getDeviceId(), device);
        return true;
    }

    public synchronized void updateDeviceAccountAlias(String account, String alias) {
        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null || account == null) {
            return;
        }
        for (Device device : mDeviceCacheMap.values()) {
            // Compares the owner account without regard to case by lowercasing both sides, so
            // alias updates for "User@X" also reach devices owned by "user@x".
            if (device.getOwnerAccount().toLowerCase().equals(account.toLowerCase())) {
                device.setOwnerAlias(alias);
            }
        }
    }

    public synchronized void updateDeviceAlias(String deviceId, String likeName) {
        Device device = getDevice(deviceId);
        if (device != null) {
            device.setAlias(likeName);
        }
    }

    /**
     * 更新设备约束条件
     */
    public synchronized void updateIotDeviceConstraint(String deviceId, HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap) {
        // Does nothing for an unknown device; the given map replaces any earlier one and is not
        // merged with it.
        if (containDevice(deviceId)) {
            Device device = getDevice(deviceId);
            device.setConstraintHashMap(constraintHashMap);
        }
    }

    /**
     * Not synchronized itself, but each lookup goes through the synchronized getDevice; entries
     * whose device is not cached are skipped.
     */
    public void updateRomState(List<RomCheckEntity> romCheckEntities) {
        if (romCheckEntities != null) {
            for (RomCheckEntity entity : romCheckEntities) {
                Device device = getDevice(entity.deviceId);
                if (device != null) {
                    device.setRomInfo(entity);
                }
            }
        }
    }

    public List<Device> getDeviceByProductType(ProductType type, boolean isMyDevice, boolean isOnlineDevice) {
        // Same as the four-argument form with the primary-type filter turned off.
        return getDeviceByProductType(type, isMyDevice, isOnlineDevice, false);
    }

    public List<Device> getDeviceByProductType(ProductType type, boolean isMyDevice, boolean isOnlineDevice, boolean onlyPrimaryDeviceType) {
        List<Device> deviceList = new ArrayList<>();
        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null) {
            return deviceList;
        }
        for (Device device : mDeviceCacheMap.values()) {
            if (isMyDevice && !DeviceHelper.isMyDevice(device)) {
                continue;
            }
            // Only OFFLINE is dropped, so devices in any other online state still count as online
            // here.
            if (isOnlineDevice && device.getOnlineType() == OnlineType.OFFLINE) {
                continue;
            }
            List<ProductType> productTypes = device.getProductTypes();
            if (productTypes == null || !productTypes.contains(type)) {
                continue;
            }
            // With onlyPrimaryDeviceType set, a device is kept only if the requested type is its
            // only product type: [IPC] is kept for IPC, [IPC, HUB] is not. Shared IPC devices
            // already cut to [IPC] by setProductType pass this check.
            if (onlyPrimaryDeviceType && productTypes.size() > 1) continue;
            deviceList.add(device);
        }
        return deviceList;
    }

    /**
     * @return true:已更新或新增设备；false:参数为空
     */
    public synchronized boolean updateDevice(UserDeviceListResponse.DeviceInfo deviceInfo) {
        // Fills a Device from a user device list entry, which also carries sharing, collection,
        // network-configure, offline time and product code data.
        if (deviceInfo == null) {
            return false;
        }

        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }
        Device device = mDeviceCacheMap.get(deviceInfo.device_id);

        if (device == null) {
            device = new Device();
            device.setDeviceId(deviceInfo.device_id);
        }
        User user = UserCache.getCache().getUser();
        device.setAccessAuth(user.getUserId(), user.getPassword());

        device.setAlias(deviceInfo.like_name);
        device.setDeviceType(DeviceType.IPC);
        device.setSn(deviceInfo.sn);
        device.setCollectionType(CollectionType.getCollectionType(deviceInfo.is_like));
        device.setGetType(GetType.getGetType(deviceInfo.get_type));
        device.setIp(deviceInfo.ipaddr);
        device.setOnlineType(OnlineType.getOnlineType(deviceInfo.online));
        device.setOwnerAccount(deviceInfo.owner_name);
        device.setOwnerAlias(deviceInfo.owner_like_name);
        device.setShareType(ShareType.getShareType(deviceInfo.share_type));
        device.setProductTypes(ProductType.handleDeviceProductCodeArg(deviceInfo.class_code));
        device.setChannelNum(deviceInfo.channel_num);
        device.setLocation(deviceInfo.location);
        device.setSupportNetworkConfigureMethods(NetworkConfigureMethod.handleDeviceNetworkConfigure(deviceInfo.sup_netset));
        device.setFeatures(Feature.handlerDeviceFeatures(deviceInfo.device_feature));

        setDeviceType(device);
        setProductType(device);
        // The hub ID is set after setDeviceType and setProductType, so neither of them sees the
        // new value.
        device.setHubDeviceId(deviceInfo.hub_id); // 绑定Hub
        device.setOfflineTime(deviceInfo.offline_time) ;
        device.setProduct_code(deviceInfo.product_code);
        mDeviceCacheMap.put(device.getDeviceId(), device);
        return true;
    }

    /**
     * Fills a Device from a sub-device list entry. Unlike the other two overloads it does not call
     * setDeviceType or setProductType, so the type stays IPC, the product list is kept in full,
     * and the IR support flag is not refreshed; the get type is not set either.
     */
    public synchronized boolean updateDevice(SubDeviceListResponse.SubDeviceInfo subDeviceInfo) {
        if (subDeviceInfo == null) {
            return false;
        }
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }
        Device device = mDeviceCacheMap.get(subDeviceInfo.device_id);
        if (device == null) {
            device = new Device();
            device.setDeviceId(subDeviceInfo.device_id);
        }
        User user = UserCache.getCache().getUser();
        device.setAccessAuth(user.getUserId(), user.getPassword());
        device.setDeviceType(DeviceType.IPC);
        device.setSn(subDeviceInfo.sn);
        device.setCollectionType(CollectionType.getCollectionType(subDeviceInfo.is_like));
        device.setIp(subDeviceInfo.ipaddr);
        device.setOnlineType(OnlineType.getOnlineType(subDeviceInfo.online));
        device.setOwnerAccount(subDeviceInfo.owner_name);
        device.setOwnerAlias(subDeviceInfo.owner_like_name);
        device.setShareType(ShareType.getShareType(subDeviceInfo.share_type));
        device.setProductTypes(ProductType.handleDeviceProductCodeArg(subDeviceInfo.class_code));
        device.setAlias(subDeviceInfo.like_name);
        device.setChannelNum(subDeviceInfo.channel_num);
        device.setLocation(subDeviceInfo.location);
        device.setSupportNetworkConfigureMethods(NetworkConfigureMethod.handleDeviceNetworkConfigure(subDeviceInfo.sup_netset));
        device.setFeatures(Feature.handlerDeviceFeatures(subDeviceInfo.device_feature));
        device.setHubDeviceId(subDeviceInfo.hub_id);

        mDeviceCacheMap.put(device.getDeviceId(), device);
        return true;
    }
}
