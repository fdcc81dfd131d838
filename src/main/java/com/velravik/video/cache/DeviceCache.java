/*
 * Keeps an in-memory registry of devices keyed by device id, shared through one lazily created
 * instance. The three updateDevice overloads fill it from a user device-list entry, a
 * sub-device-list entry or another Device. Each overload reuses the cached Device object for that
 * id if there is one and overwrites its fields. The user-list and Device overloads then run
 * setDeviceType and setProductType to derive the device's category from its product types,
 * features and ownership. Query methods filter the map by type, product type, ownership, online
 * state or hub id. The map is a ConcurrentHashMap, and most mutators are also synchronized on the
 * instance.
 */
package com.velravik.video.cache;

import com.velravik.sdk.platform.cache.User;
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
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceCache {
    /**
     * Created once by getInstance under double-checked locking; volatile makes the fully built
     * instance visible to other threads. release sets it back to null, so the next getInstance
     * builds a fresh, empty cache.
     */
    private volatile static DeviceCache mInstance;
    /**
     * Device id to the single Device object handed out for that id. Callers share these objects,
     * so setting a field on one changes what later lookups return. release nulls this map, and
     * each updateDevice overload recreates it when it finds it null.
     */
    private ConcurrentHashMap<String, Device> mDeviceCacheMap = new ConcurrentHashMap<>();

    private DeviceCache() {
    }

    /**
     * The outer null check avoids taking the lock once the instance exists; the inner check stops
     * two threads that both saw null from each creating an instance.
     */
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

    //根据设备的productType,设置设备的类型
    private void setDeviceType(Device device) {
        //如果ProductTypes的中IPC和HUB同时存在，并且是用户拥有/绑定的，设置为IPC_HUB
        //对于同时拥有 ProductType有 ProductType.IPC和ProductType.HUB但不属于用户的设备，将在设置ProductType方法中，
        // 将ProductType限定为ProductType.IPC

        if (device == null || device.getProductTypes() == null) {
            // With no product types nothing is classified, so the device keeps whatever type it
            // already had. The update methods set that to IPC just before calling here.
            return;
        }

        // Example: product types [IPC, HUB] on a device the current user owns become IPC_HUB. The
        // same list on a device the user does not own falls through to the checks below.
        if (device.getProductTypes().contains(ProductType.IPC)
                && device.getProductTypes().contains(ProductType.HUB)
                && DeviceHelper.isMyDevice(device)) {
            device.setDeviceType(DeviceType.IPC_HUB);
            return;
        }

        //ProductType.IPC + Feature.FISH_EYE 设备类型是鱼眼
        if (device.getProductTypes().contains(ProductType.IPC)
                && device.getFeatures() != null
                && device.getFeatures().contains(Feature.FISH_EYE)
                ){
            // Reached by an IPC device with the FISH_EYE feature, including an IPC+HUB device the
            // user does not own, since the branch above requires ownership.
            device.setDeviceType( DeviceType.FISH_EYE_IPC);
            return;
        }


        // Any device whose product types include IPC fails this test and goes to the final else as
        // a plain IPC. The rest are tried against NVR, DVR, DOORBELL, VISUAL_GARAGE_DOOR and DV in
        // that order, first match wins. A device matching none of them keeps its current type.
        if (!device.getProductTypes().contains(ProductType.IPC) /*不包含IPC类型，可能是NVR、DVR或门铃等，在下面的分支中判断*/
                && !(device.getProductTypes().contains(ProductType.IPC)
                && device.getProductTypes().contains(ProductType.HUB)
                && !DeviceHelper.isMyDevice(device))) {

            if (device.getProductTypes().contains(ProductType.NVR)) {//类型带有NVR
                // An NVR with a null feature list is left with its current type. Features are
                // tested in order, so one carrying both the multi-channel and split features
                // becomes NVR_NO_MIX_MULTI_CHANNEL.
                if (device.getFeatures() != null){
                    if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)){//属于多通道模式
                        device.setDeviceType(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
                    }else if (device.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)){//属于单通道模式
                        device.setDeviceType(DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL);
                    }else if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)){
                        device.setDeviceType(DeviceType.NVR_SPLIT);
                    }else {
                        device.setDeviceType(DeviceType.NVR);
                    }
                }
            } else if (device.getProductTypes().contains(ProductType.DVR)) {
                // Same feature order and null-feature behaviour as the NVR branch, giving the DVR
                // categories.
                if (device.getFeatures() != null){
                    if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)){//属于多通道模式
                        device.setDeviceType(DeviceType.DVR_NO_MIX_MULTI_CHANNEL);
                    }else if (device.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)){//属于单通道模式
                        device.setDeviceType(DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL);
                    }else if (device.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)){
                        device.setDeviceType(DeviceType.DVR_SPLIT);
                    }else {
                        device.setDeviceType(DeviceType.DVR);
                    }
                }
            }else if (device.getProductTypes().contains(ProductType.DOORBELL)){ //门铃
                device.setDeviceType(DeviceType.RING);
            }else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)){ //可视化车库伸缩门
                device.setDeviceType(DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA);
            }else if (device.getProductTypes().contains(ProductType.DV)){
                device.setDeviceType(DeviceType.DV);
            }
        }else {//其余的IPC设备
            // Example: [IPC, VISUAL_GARAGE_DOOR] ends here as IPC, because containing IPC takes
            // precedence over the garage-door branch above.
            device.setDeviceType(DeviceType.IPC);
        }
    }

    //不属于当前用户的IPC设备，将其ProductType限定为ProductType.IPC，其他属性（如HUB）会从Device 的productTypes List中删除
    private void setProductType(Device device) {

        // Example: an unowned device with [IPC, HUB] is given a new list [IPC]. Owned devices, and
        // devices without IPC, keep their list unchanged.
        if (device.getProductTypes() != null
                && device.getProductTypes().contains(ProductType.IPC)
                && !DeviceHelper.isMyDevice(device)) {//不属于当前用户
            List<ProductType> productTypes = new ArrayList<>();
            productTypes.add(ProductType.IPC);
            device.setProductTypes(productTypes);
        }
    }

    /**
     * 根据设备id，返回缓存是否存在该设备
     *
     * @param deviceId
     * @return
     */
    public boolean containDevice(String deviceId) {

        // Null is rejected here because a ConcurrentHashMap lookup with a null key throws.
        if (deviceId == null) {
            return false;
        }

        if (mDeviceCacheMap.containsKey(deviceId)) {
            return true;
        }

        return false;
    }

    /**
     * 返回设备缓存里的所有设备
     */
    public List<Device> getAllDevices() {

        if (mDeviceCacheMap != null) {
            // Returns a new list, so adding to or removing from it does not change the cache. The
            // Device objects in it are still the cached ones.
            return new ArrayList<>(mDeviceCacheMap.values());
        }

        return new ArrayList<>();
    }

    /**
     * 返回缓存里对应device_id的设备
     *
     * @param deviceId
     * @return
     */
    public synchronized Device getDevice(String deviceId) {
        // Returns null both for an unknown id and for a null id.
        if (containDevice(deviceId)) {
            return mDeviceCacheMap.get(deviceId);
        }
        return null;
    }

    /**
     * 根据设备类型，获取对应类型的设备列表
     *
     * @param deviceType   设备类型
     * @param onlyMyDevice 是否为我自己的设备
     * @param onlyOnline   是否只需要在线设备
     */
    public List<Device> getDeviceByDeviceType(DeviceType deviceType, boolean onlyMyDevice, boolean onlyOnline) {
        List<Device> devices = new ArrayList<>();

        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null) {
            return devices;
        }

        // Iterating a ConcurrentHashMap view does not throw if another thread updates the map
        // meanwhile. The ownership and online filters run before the type match.
        for (Device d : mDeviceCacheMap.values()) {
            if (onlyMyDevice && !DeviceHelper.isMyDevice(d)) {
                continue;
            }

            if (onlyOnline && !(d.getOnlineType() == OnlineType.ONLINE)) {
                continue;
            }

            // Exact match on the derived category. For example, asking for IPC does not return
            // IPC_HUB or FISH_EYE_IPC devices.
            if (deviceType == d.getDeviceType()) {
                devices.add(d);
            }
        }

        return devices;
    }

    /**
     * 根据ProductType,获取对应类型的设备列表
     *
     * @param productType  设备类型
     * @param onlyMyDevice 是否为我自己的设备
     * @return
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean onlyMyDevice) {
        // Delegates with onlyOnline false and, through the next overload, onlySingleProductType
        // false.
        return getDeviceByProductType(productType, onlyMyDevice, false);
    }

    /**
     * 根据ProductType,获取对应类型的设备列表
     *
     * @param productType  设备类型
     * @param onlyMyDevice 是否为我自己的设备
     * @param onlyOnline   是否需要在线设备
     * @return
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean onlyMyDevice, boolean onlyOnline) {
        return getDeviceByProductType(productType,onlyMyDevice,onlyOnline,false);
    }

    /**
     * 根据ProductType,获取对应类型的设备列表
     *
     * @param productType  设备类型
     * @param onlyMyDevice 是否为我自己的设备
     * @param onlyOnline   是否需要在线设备
     * @param onlySingleProductType 是否仅仅需要productType类型的设备，默认为false，即根据productType遍历的设备，其productTypes列表中可能包含多个元素，比如可视化车库伸缩门，productType [ProductType.IPC, VISUAL_GARAGE_DOOR]，
     *                              设置为true，只遍历productTypes列表中只有一个元素的设备的设备。
     * @return
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean onlyMyDevice, boolean onlyOnline,boolean onlySingleProductType) {
        List<Device> devices = new ArrayList<>();

        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null) {
            return devices;
        }

        for (Device d : mDeviceCacheMap.values()) {
            if (onlyMyDevice && !DeviceHelper.isMyDevice(d)) {
                continue;
            }

            if (onlyOnline && !(d.getOnlineType() == OnlineType.ONLINE)) {
                continue;
            }

            List<ProductType> productTypes = d.getProductTypes();

            if (productTypes == null || !productTypes.contains(productType)) {
                continue;
            }

            // Example: a garage-door camera with [IPC, VISUAL_GARAGE_DOOR] is returned for an IPC
            // query only when this flag is false.
            if(onlySingleProductType && (productTypes.size()>1)){
                continue;
            }

            devices.add(d);
        }

        return devices;
    }

    public synchronized HashMap<SupportControlCmd, IotDeviceConstraint> getIotDeviceConstraint(String deviceId, Class<? extends BaseFunc> funcClass) {
        if (containDevice(deviceId)) {
            // Returns null if the device is unknown, has no constraint map, or has no entry for
            // funcClass.
            HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap = getDevice(deviceId).getConstraintHashMap();
            if (constraintHashMap != null) {
                return constraintHashMap.get(funcClass);
            }
        }
        return null;
    }

    /**
     * 获取物联网设备固件约束HashMap
     *
     * @param deviceId
     * @return
     */
    public synchronized HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> getIotDeviceConstraintMap(String deviceId) {
        if (containDevice(deviceId)) {
            Device device = getDevice(deviceId);
            // Returns the device's own map, not a copy; changes made to it are seen through the
            // cache.
            return device.getConstraintHashMap();
        }
        return null;
    }

    /**
     * 返回指定hubDeviceId 的子设备列表
     *
     * @param hubDeviceId hubDeviceId
     */
    public List<Device> getSubDeviceList(String hubDeviceId) {

        List<Device> subList = new ArrayList<>();

        // Any of these conditions yields an empty list rather than null.
        if (hubDeviceId == null || mDeviceCacheMap == null || mDeviceCacheMap.values() == null || mDeviceCacheMap.isEmpty()) {
            return subList;
        }

        for (Device device : mDeviceCacheMap.values()) {
            // Hub ids are compared ignoring case. A device whose own id equals the hub id is the
            // hub itself and is left out. Example: hub "AB12" returns devices whose hub id is
            // "ab12", except the device "AB12".
            if (hubDeviceId.equalsIgnoreCase(device.getHubDeviceId())) {
                if (!hubDeviceId.equalsIgnoreCase(device.getDeviceId())) {
                    subList.add(device);
                }
            }
        }

        return subList;
    }


    /**
     * 返回设备缓存map是否为空
     *
     * @return
     */
    public boolean isEmpty() {
        // True when no devices are cached.
        return mDeviceCacheMap.isEmpty();
    }

    /**
     * 释放资源
     */
    public synchronized void release() {
        // Clears the map before dropping it, so any caller still holding the old map sees it
        // empty. After this, getInstance creates a new instance, while an update on this instance
        // builds a new map.
        mDeviceCacheMap.clear();
        mDeviceCacheMap = null;
        mInstance = null;
    }

    public void removeDeleteDevice(List<UserDeviceListResponse.DeviceInfo> deviceInfos) {
        if (mDeviceCacheMap != null) {
            if (deviceInfos == null) {
                mDeviceCacheMap.clear();
            } else {
                //设备缓存中的DeviceId集合
                List<String> deviceKeys = new ArrayList<>(mDeviceCacheMap.keySet());

                //设备列表中的DeviceId集合
                for (UserDeviceListResponse.DeviceInfo deviceInfo : deviceInfos) {
                    // Ids present in the server list are struck from the snapshot, so what remains
                    // is ids cached locally but absent from the server. Example: cache {a, b, c}
                    // and list [a, c] leave [b]. A null list instead clears every device.
                    if (mDeviceCacheMap.containsKey(deviceInfo.device_id)) {
                        deviceKeys.remove(deviceInfo.device_id);
                    }
                }

                // Removes each leftover id. Ids in the list but not cached are ignored here;
                // adding them is left to updateDevice.
                for (String deviceKey : deviceKeys) {
                    mDeviceCacheMap.remove(deviceKey);
                }
            }
        }
    }

    /**
     * 删除指定deviceId的设备
     *
     * @param deviceId
     * @return
     */
    public boolean removeDevice(String deviceId) {
        if (mDeviceCacheMap != null) {
            // True only if an entry for this id was actually present and removed.
            if (mDeviceCacheMap.remove(deviceId) != null) {
                return true;
            }
        }

        return false;
    }

    public synchronized boolean updateDevice(UserDeviceListResponse.DeviceInfo newInfo) {

        if (newInfo == null) {
            return false;
        }

        String deviceId = newInfo.device_id;

        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }

        // An existing Device is updated in place, so fields this method never sets, such as
        // constraints, ROM info and audio extend data, keep their earlier values.
        Device device = mDeviceCacheMap.get(deviceId);

        if (device == null) {
            device = new Device();
            device.setDeviceId(deviceId);
        }

        // Every device gets the current user's id and password as its access credentials. getUser
        // returns an empty User if none is set.
        User user = UserCache.getCache().getUser();
        device.setAccessAuth(user.getUserId(), user.getPassword());
        device.setAlias(newInfo.like_name);
        // Resets the type to IPC so that setDeviceType's branches that assign nothing leave IPC
        // rather than an older category.
        device.setDeviceType(DeviceType.IPC);
        device.setSn(newInfo.sn);
        device.setCollectionType(CollectionType.getCollectionType(newInfo.is_like));
        device.setGetType(GetType.getGetType(newInfo.get_type));
        device.setIp(newInfo.ipaddr);
        device.setOnlineType(OnlineType.getOnlineType(newInfo.online));
        device.setOwnerAccount(newInfo.owner_name);
        device.setOwnerAlias(newInfo.owner_like_name);
        device.setShareType(ShareType.getShareType(newInfo.share_type));
        // Product types, ownership fields and features must all be set before setDeviceType and
        // setProductType, since both read them.
        device.setProductTypes(ProductType.handleDeviceProductCodeArg(newInfo.class_code));
        device.setChannelNum(newInfo.channel_num);
        device.setLocation(newInfo.location);
        device.setSupportNetworkConfigureMethods(NetworkConfigureMethod.handleDeviceNetworkConfigure(newInfo.sup_netset));
        device.setFeatures(Feature.handlerDeviceFeatures(newInfo.device_feature));
        setDeviceType(device);
        setProductType(device);

        device.setHubDeviceId(newInfo.hub_id);

        // Stored under the id from the response, replacing nothing when the object was already
        // cached.
        mDeviceCacheMap.put(device.getDeviceId(), device);

        return true;
    }

    /**
     * 更新指定ownerAccount用户 的别名
     *
     * @param ownerAccount
     * @param nick
     */
    public synchronized void updateDeviceAccountAlias(String ownerAccount, String nick) {
        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null) {
            return;
        }

        for (Device d : mDeviceCacheMap.values()) {
            // Owner accounts are compared exactly, case included. Each matching device's owner
            // alias is changed in place.
            if (d.getOwnerAccount().equals(ownerAccount)) {
                d.setOwnerAlias(nick);
            }
        }
    }

    /**
     * 更新指定设备的别名
     *
     * @param deviceId
     * @param alias
     */
    public synchronized void updateDeviceAlias(String deviceId, String alias) {
        Device device = getDevice(deviceId);
        if (device != null) {
            // Unknown ids are ignored silently.
            device.setAlias(alias);
        }
    }

    /**
     * 更新物联网设备固件约束
     */
    public synchronized void updateIotDeviceConstraint(String deviceId, HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap) {
        if (containDevice(deviceId)) {
            // Replaces the whole constraint map; nothing happens if the id is not cached.
            getDevice(deviceId).setConstraintHashMap(constraintHashMap);
        }
    }

    /**
     * 根据固件检查结果，更新对应deviceId设备的romInfo
     *
     * @param romCheckList
     */
    public void updateRomState(List<RomCheckEntity> romCheckList) {
        if (romCheckList == null) {
            return;
        }

        for (RomCheckEntity romCheckEntity : romCheckList) {
            // Entries whose device id is not cached are skipped.
            Device device = getDevice(romCheckEntity.deviceId);
            if (device != null) {
                device.setRomInfo(romCheckEntity);
            }
        }
    }

    /**
     * 更新设备信息
     *
     * @param device
     * @return
     */
    public synchronized boolean updateDevice(Device device) {

        if (device == null) {
            return false;
        }

        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }

        String deviceId = device.getDeviceId();

        // As in the other overloads, the cached instance is filled in place rather than storing
        // the argument itself. A new Device is created only for an id not yet cached.
        Device deviceN = mDeviceCacheMap.get(deviceId);

        if (deviceN == null) {
            deviceN = new Device();
            deviceN.setDeviceId(device.getDeviceId());
        }

        User user = UserCache.getCache().getUser();
        deviceN.setAccessAuth(user.getUserId(), user.getPassword());
        deviceN.setAlias(device.getAlias());
        deviceN.setDeviceType(DeviceType.IPC);
        deviceN.setSn(device.getSn());
        deviceN.setCollectionType(device.getCollectionType());
        deviceN.setGetType(device.getGetType());
        deviceN.setIp(device.getIp());
        deviceN.setOnlineType(device.getOnlineType());
        deviceN.setOwnerAccount(device.getOwnerAccount());
        deviceN.setOwnerAlias(device.getOwnerAlias());
        deviceN.setShareType(device.getShareType());
        // Product types and features are copied from the argument, then re-derived by
        // setDeviceType and setProductType below, which can shorten the product types of unowned
        // IPC devices.
        deviceN.setProductTypes(device.getProductTypes());
        deviceN.setChannelNum(device.getChannelNum());
        deviceN.setLocation(device.getLocation());
        deviceN.setSupportNetworkConfigureMethods(device.getSupportNetworkConfigureMethods());
        deviceN.setFeatures(device.getFeatures());
        //音频播放、录制的扩展数据
        deviceN.setAudioTrackExtendData(device.getAudioTrackExtendData());
        // Unlike the other overloads, this one also carries over the audio playback and recording
        // extend data.
        deviceN.setAudioRecordExtendData(device.getAudioRecordExtendData());
        setDeviceType(deviceN);
        setProductType(deviceN);
        deviceN.setHubDeviceId(device.getHubDeviceId());
        mDeviceCacheMap.put(deviceN.getDeviceId(), deviceN);

        return true;
    }

    /**
     * 通过获取所有子设备接口的SubDeviceInfo更新子设备缓存
     *
     * @param subDeviceInfo
     * @return
     */
    public synchronized boolean updateDevice(SubDeviceListResponse.SubDeviceInfo subDeviceInfo) {
        if (subDeviceInfo == null) {
            return false;
        }
        String deviceId = subDeviceInfo.device_id;
        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }

        Device device = mDeviceCacheMap.get(deviceId);
        if (device == null) {
            device = new Device();
            device.setDeviceId(deviceId);
        }

        User user = UserCache.getCache().getUser();
        device.setAccessAuth(user.getUserId(), user.getPassword());
        device.setAlias(subDeviceInfo.like_name);
        // This overload does not call setDeviceType or setProductType, so the type stays IPC and
        // the parsed product types are kept as they are. It also never sets the get type, which
        // keeps any earlier value on a reused Device.
        device.setDeviceType(DeviceType.IPC);
        device.setSn(subDeviceInfo.sn);
        device.setCollectionType(CollectionType.getCollectionType(subDeviceInfo.is_like));
        device.setIp(subDeviceInfo.ipaddr);
        device.setOnlineType(OnlineType.getOnlineType(subDeviceInfo.online));
        device.setOwnerAccount(subDeviceInfo.owner_name);
        device.setOwnerAlias(subDeviceInfo.owner_like_name);
        device.setShareType(ShareType.getShareType(subDeviceInfo.share_type));
        device.setProductTypes(ProductType.handleDeviceProductCodeArg(subDeviceInfo.class_code));
        device.setChannelNum(subDeviceInfo.channel_num);
        device.setLocation(subDeviceInfo.location);
        device.setSupportNetworkConfigureMethods(NetworkConfigureMethod.handleDeviceNetworkConfigure(subDeviceInfo.sup_netset));
        device.setFeatures(Feature.handlerDeviceFeatures(subDeviceInfo.device_feature));
        device.setHubDeviceId(subDeviceInfo.hub_id);
        mDeviceCacheMap.put(device.getDeviceId(), device);
        return true;
    }
}
