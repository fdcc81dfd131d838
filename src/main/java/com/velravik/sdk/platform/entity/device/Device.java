/*
 * Models one device record on top of the LAN identity inherited from LanDevice, adding name,
 * location, online, sharing, capability and audio fields, mostly behind plain getters and setters.
 * The command-channel descriptors are derived: the getCmdDeviceInfo overloads build a
 * CmdDeviceInfo whose connect way is chosen from the features set, and getVideoDeviceInfo keeps
 * one VIDEO descriptor in mCmdDeviceInfo for reuse. setIp, setLocation and both converting
 * constructors keep locationBaseInfo in step with the ip and location fields, creating it on first
 * use. Share permissions live in a per-alias map and in a single list that is refilled in place.
 */
package com.velravik.sdk.platform.entity.device;

import android.text.TextUtils;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.LocationBaseInfo;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.extend.AudioRecordExtendData;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.platform.entity.device.extend.EapilExtendData;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * DeviceInfo
 */
public class Device extends LanDevice implements Serializable {
    /**
     * Fixes the serialized form's identity; changing it makes Device instances serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = -4484270148821816959L;

    /**
     * Fallback returned by getAudioTrackSampleRate only when audioTrackExtendData is null. The
     * field starts with a fresh instance, so this value is used only after it is replaced with
     * null through the setter or a copy.
     */
    private static final int DEFAULT_AUDIO_TRACK_SAMPLE_RATE = 8000;//默认8000
    /**
     * Same fallback role for getAudioRecordSampleRate, used only when audioRecordExtendData is
     * null.
     */
    private static final int DEFAULT_AUDIO_RECORD_SAMPLE_RATE = 8000;//默认8000


    /**
     * Answers true for every instance without reading any field.
     */
    public boolean isEapilDevice() {
        return true;
    }
    /**
     * 设备名称
     */
    public String alias;
    /**
     * 设备位置
     */
    public String location;
    /**
     * 设备连接方式
     */
    public GetType getType;
    /**
     * 在线离线
     */
    public OnlineType onlineType;
    /**
     * 收藏状态
     */
    public CollectionType collectionType;
    /**
     * 设备分享状态
     */
    public ShareType shareType;
    /**
     * 能力集，不支持热点配置时，根据这个判断支持哪种配置
     */
    public List<ProductType> productTypes;
    /**
     * 支持的wifi配置方式
     */
    public List<NetworkConfigureMethod> networkConfigureMethods;
    //设备能力标签
    public Set<Feature> features;
    /**
     * 只有当此设备为免布线设备有效
     */
    public String hubDeviceId;
    /**
     * 照片地址
     */
    public String photoUrl;
    /**
     * 地址，字符串变量location被收纳进对象中
     */
    public LocationBaseInfo locationBaseInfo;
    /**
     * 离线时间
     */
    public long offlineTime;
    /**
     * 分享者账号
     */
    public String ownerAccount;
    /**
     * 分享者别名
     */
    public String ownerAlias;
    /**
     * 报简如套餐之类的信息
     */
    public AssuranceServState servState;
    /**
     * 一般不需要处理，由SDK维护自己的CmdDeviceInfo，使用getter获得
     */
    private CmdDeviceInfo mCmdDeviceInfo;
    //设备mac地址
    private String mac;
    //设备产品码
    public String product_code;
    //是否支持PTZ
    private boolean isSupportPtz;
    //是否支持红外摄像
    private boolean isSupportIR;
    //是否支持电子放大
    private boolean isSupportElecEnlarge;
    //是否为eapil设备
    private boolean isEapilDevice = false;
    /**
     * 只有当此设备为eapil设备才有效
     */
    private EapilExtendData mEapilExtendData;
    //是否支持安全防护计划布撤防
    private boolean isSupportSecurityPlanControl = false;
    //是否支持设备报警声调节
    private boolean isSupportDevWaringToneControl = false;
    //是否支持全景平铺
    private boolean isSupportPsp = false;
    //获取某个设备拥有的支持的音频列表
    private List<String> voiceAbilityList = null;
    //是否支持彩色模式和黑白模式 切换
    private boolean isSupportIcr = false;
    //是否新车库
    private boolean isNewGarage = false;
    //高级属性
    public String productConfig;
    //缩略图
    public List<String> thumbUrl;
    //异常对应的China Code  可能会为null
    public RomCheckEntity entity;
    /**
     * Public flag written by setSuspend and read directly, since no getter exists for it.
     */
    public boolean isSuspend;
    //是否竖屏 有域产品属性可以容纳
    private boolean isPortrait;
    //翻转类型
    private FlipType mFlipType = FlipType.UPRIGHT;
    //0:wifi,1:蓝牙
    private int upgradeMethod = -1;
    //鱼眼裁剪的半径
    private int mFisheyeCutRadius = 0;
    //是否支持灯开关关
    private boolean isSupportLedSwitchControl = false;
    //手机端不需要将其设置为构造器的参数
    //自定义 or 自动生成的  json 数据
    public DeviceExtendData extendData;
    //AUDIO TRACK独有扩展数据
    private AudioRecordExtendData audioRecordExtendData = new AudioRecordExtendData();
    /**
     * Created eagerly, like the record data above, so the sample-rate getters read the object's
     * own rate instead of the 8000 fallback.
     */
    private AudioTrackExtendData audioTrackExtendData = new AudioTrackExtendData();
    //是否支持超广角电子云台自动讲日出功能
    private boolean isSupportMotionTrackControl = false;
    //是否支持录像回放查询按月查询
    private boolean isSupportCheckSdcardRecordPeriod = false;
    //是否支持SD卡多段录像计划
    private boolean isSupportMulitSdcardRecordPlan = false;

    /**
     * Maps another account's alias to the permissions shared with it. Entries are added only
     * through updateSharedToOtherPermission with a non-empty alias; the converting constructors
     * start every copy with an empty map.
     */
    private Map<String, List<DevSharePermission>> shareToOtherPermissionsMap = new HashMap<>();

    /**
     * Stays null until setGivenPermissions receives a non-null list. From then on it is one
     * CopyOnWriteArrayList that is cleared and refilled, so a reference obtained from
     * getGivenPermissions keeps seeing later updates.
     */
    private List<DevSharePermission> givenPermissionList = null;

    //此字段判断是否能够获取约束范围  true表示可以  false表示不可以
    private boolean isSupportSafeGuard = true;

    /**
     * Two-level lookup: the function class, then the control command, gives its constraint. It
     * stays null unless set.
     */
    public HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap;

    /**
     * Builds a sub-device tied to the given hub device. It copies credentials, get type, location,
     * offline time, product code, owner and share data, and sets hubDeviceId to the parent's
     * deviceId. The sub-device is always marked ONLINE whatever the parent's state. Its own
     * deviceId is left unset. setLocation is used so locationBaseInfo is filled as well.
     */
    public static Device createDefaultInfraredSubDevice(Device device) {
        Device subDevice = new Device();
        subDevice.setAccessAuth(device.getUserId(), device.getPassword());
        subDevice.setGetType(device.getGetType());
        subDevice.setLocation(device.getLocation());
        subDevice.setHubDeviceId(device.deviceId);
        subDevice.setOfflineTime(device.offlineTime);
        subDevice.setProduct_code(device.product_code);
        subDevice.setOnlineType(OnlineType.ONLINE);
        subDevice.setOwnerAccount(device.getOwnerAccount());
        subDevice.setOwnerAlias(device.getOwnerAlias());
        subDevice.setShareType(device.getShareType());
        return subDevice;
    }

    public String getAlias() {
        return alias;
    }

    public AudioRecordExtendData getAudioRecordExtendData() {
        return audioRecordExtendData;
    }

    /**
     * Delegates to the extend data's own rate. The constant is reached only when the field is
     * null.
     */
    public int getAudioRecordSampleRate() {
        if (audioRecordExtendData != null) {
            return audioRecordExtendData.getSampleRate();
        }
        return DEFAULT_AUDIO_RECORD_SAMPLE_RATE;
    }

    public AudioTrackExtendData getAudioTrackExtendData() {
        return audioTrackExtendData;
    }

    /**
     * Mirrors getAudioRecordSampleRate for the playback side.
     */
    public int getAudioTrackSampleRate() {
        if (audioTrackExtendData != null) {
            return audioTrackExtendData.getSampleRate();
        }
        return DEFAULT_AUDIO_TRACK_SAMPLE_RATE;
    }

    /**
     * Builds a new descriptor on every call, using this device's own deviceType and choosing the
     * channel from features. For example, features {TRANSMISSION_ADV} gives CMD;
     * {TRANSMISSION_ADV, SINGLE_CONN} gives VIDEO; null features gives VIDEO. Nothing is cached
     * here.
     */
    public CmdDeviceInfo getCmdDeviceInfo() {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(getDeviceId());
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        cmdDeviceInfo.setDevice_type(deviceType);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        // The null check must come first, because both contains calls below dereference features.
        if (features != null && !features.contains(Feature.SINGLE_CONN)) {
            //!features.contains(Feature.SINGLE_CONN)  认定为是所谓的双通道
            if (features.contains(Feature.TRANSMISSION_ADV)) {
                //通过域开关控制cmd通道可用
                cmdDeviceInfo.setConnectWay(ConnectWay.CMD);
            } else {
                //走视频通道
                cmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
            }
        }else{
            // Reached when features is null or contains SINGLE_CONN; both fall back to the video
            // channel.
            cmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
        }
        return cmdDeviceInfo;
    }

    public CollectionType getCollectionType() {
        return collectionType;
    }

    public HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> getConstraintHashMap() {
        return constraintHashMap;
    }

    public EapilExtendData getEapilExtendData() {
        return mEapilExtendData;
    }

    public DeviceExtendData getExtendData() {
        return extendData;
    }

    public Set<Feature> getFeatures() {
        return features;
    }

    public int getFisheyeCutRadius() {
        return mFisheyeCutRadius;
    }

    public FlipType getFlipType() {
        return mFlipType;
    }

    public GetType getGetType() {
        return getType;
    }

    /**
     * Returns the live list itself, or null if setGivenPermissions never received a non-null list.
     */
    public List<DevSharePermission> getGivenPermissions() {
        return givenPermissionList;
    }

    /**
     * Falls back to the device's own id when hubDeviceId is null or empty, so a standalone device
     * reports itself as its hub. The copy constructor reads this getter, so a copy always receives
     * an explicit hubDeviceId.
     */
    public String getHubDeviceId() {
        if (TextUtils.isEmpty(hubDeviceId))
            return deviceId;
        else
            return hubDeviceId;
    }

    public String getLocation() {
        return location;
    }

    public LocationBaseInfo getLocationBaseInfo() {
        return locationBaseInfo;
    }

    public String getMac() {
        return mac;
    }

    public long getOfflineTime() {
        return offlineTime;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public String getOwnerAlias() {
        return ownerAlias;
    }

    /**
     * Reads the inherited field that setAccessAuth writes together with userId.
     */
    public String getPassword() {
        return password;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getProductConfig() {
        return productConfig;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public String getProduct_code() {
        return product_code;
    }

    /**
     * The ROM check data is kept in the field named entity.
     */
    public RomCheckEntity getRomInfo() {
        return entity;
    }

    public AssuranceServState getServState() {
        return servState;
    }

    /**
     * Returns null for a null or empty alias, for an alias never stored, and for an alias stored
     * with a null list; callers cannot tell these cases apart.
     */
    public List<DevSharePermission> getShareToOtherPermission(String otherAlias) {
        if (!TextUtils.isEmpty(otherAlias)) {
            return shareToOtherPermissionsMap.get(otherAlias);
        }
        return null;
    }

    public ShareType getShareType() {
        return shareType;
    }

    /**
     * Returns the map object itself, so changes made through it alter this device's state.
     */
    public Map<String, List<DevSharePermission>> getSharedToOtherPermissionMap() {
        return shareToOtherPermissionsMap;
    }

    /**
     * Counterpart of getHubDeviceId that returns only this device's own id, with no fallback.
     */
    public String getSubDeviceId() {
        return deviceId;
    }

    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return networkConfigureMethods;
    }

    public List<String> getThumbUrls() {
        return thumbUrl;
    }

    public int getUpgradeMethod() {
        return upgradeMethod;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Reuses mCmdDeviceInfo only when its connect way equals VIDEO's magic name. Otherwise it
     * builds a fresh IPC/VIDEO descriptor and stores it, so a later call returns the same object.
     */
    public CmdDeviceInfo getVideoDeviceInfo() {
        if (mCmdDeviceInfo != null && mCmdDeviceInfo.getConnectWay().equals(ConnectWay.VIDEO.getMagicName())) {
            return mCmdDeviceInfo;
        } else {
            mCmdDeviceInfo = getCmdDeviceInfo(DeviceType.IPC, ConnectWay.VIDEO);
            return mCmdDeviceInfo;
        }
    }

    public List<String> getVoiceAbilityList() {
        return voiceAbilityList;
    }

    public boolean isNewGarage() {
        return isNewGarage;
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public boolean isSupportCheckSdcardRecordPeriod() {
        return isSupportCheckSdcardRecordPeriod;
    }

    public boolean isSupportDevWaringToneControl() {
        return isSupportDevWaringToneControl;
    }

    public boolean isSupportElecEnlarge() {
        return isSupportElecEnlarge;
    }

    public boolean isSupportIR() {
        return isSupportIR;
    }

    public boolean isSupportIcr() {
        return isSupportIcr;
    }

    public boolean isSupportLedSwitchControl() {
        return isSupportLedSwitchControl;
    }

    public boolean isSupportMotionTrackControl() {
        return isSupportMotionTrackControl;
    }

    public boolean isSupportMulitSdcardRecordPlan() {
        return isSupportMulitSdcardRecordPlan;
    }

    public boolean isSupportPsp() {
        return isSupportPsp;
    }

    public boolean isSupportPtz() {
        return isSupportPtz;
    }

    public boolean isSupportSafeGuard() {
        return isSupportSafeGuard;
    }

    public boolean isSupportSecurityPlanControl() {
        return isSupportSecurityPlanControl;
    }

    /**
     * Writes both inherited credential fields at once. The converting constructors do not copy
     * these fields, so a copy needs this call.
     */
    public void setAccessAuth(String userId, String pwd) {
        this.userId = userId;
        this.password = pwd;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAudioRecordExtendData(AudioRecordExtendData audioRecordExtendData) {
        this.audioRecordExtendData = audioRecordExtendData;
    }

    public void setAudioTrackExtendData(AudioTrackExtendData audioTrackExtendData) {
        this.audioTrackExtendData = audioTrackExtendData;
    }

    public void setCollectionType(CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    public void setConstraintHashMap(HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap) {
        this.constraintHashMap = constraintHashMap;
    }

    public void setEapilExtendData(EapilExtendData eapilExtendData) {
        this.mEapilExtendData = eapilExtendData;
    }

    public void setExtendData(DeviceExtendData extendData) {
        this.extendData = extendData;
    }

    public void setFeatures(Set<Feature> features) {
        this.features = features;
    }

    public void setFisheyeCutRadius(int fisheyeCutRadius) {
        this.mFisheyeCutRadius = fisheyeCutRadius;
    }

    public void setFlipType(FlipType flipType) {
        this.mFlipType = flipType;
    }

    public void setGetType(GetType getType) {
        this.getType = getType;
    }

    /**
     * A null argument is ignored and leaves the previous list as it was. Otherwise the contents
     * are replaced in place; for example, a list holding [a, b] becomes [c] after passing [c], and
     * it is still the same object. An empty argument leaves the list empty.
     */
    public void setGivenPermissions(List<DevSharePermission> sharerPermissions) {
        if (sharerPermissions == null) return;
        if (givenPermissionList == null) {
            givenPermissionList = new CopyOnWriteArrayList<>();
        } else {
            givenPermissionList.clear();
        }
        givenPermissionList.addAll(sharerPermissions);
    }

    public void setHubDeviceId(String hubDeviceId) {
        this.hubDeviceId = hubDeviceId;
    }

    /**
     * Updates the inherited ip first, then mirrors it into locationBaseInfo, creating that object
     * if absent so the two never diverge after this call.
     */
    @Override
    public void setIp(String ip) {
        super.setIp(ip);
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo();
            locationBaseInfo.setIpAddress(ip);
        } else {
            locationBaseInfo.setIpAddress(ip);
        }
    }

    /**
     * Keeps the location string and locationBaseInfo in step the same way setIp does for the
     * address.
     */
    public void setLocation(String location) {
        this.location = location;
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo();
            locationBaseInfo.setLocation(location);
        } else {
            locationBaseInfo.setLocation(location);
        }
    }

    /**
     * Only the MAC field itself changes; nothing else is derived from it.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNewGarage(boolean newGarage) {
        isNewGarage = newGarage;
    }

    public void setOfflineTime(long offlineTime) {
        this.offlineTime = offlineTime;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    public void setPhotoUrl(String url) {
        this.photoUrl = url;
    }

    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }

    public void setProductConfig(String productConfig) {
        this.productConfig = productConfig;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setRomInfo(RomCheckEntity entity) {
        this.entity = entity;
    }

    public void setServState(AssuranceServState servState) {
        this.servState = servState;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public void setSupportCheckSdcardRecordPeriod(boolean supportCheckSdcardRecordPeriod) {
        isSupportCheckSdcardRecordPeriod = supportCheckSdcardRecordPeriod;
    }

    public void setSupportDevWaringToneControl(boolean supportDevWaringToneControl) {
        isSupportDevWaringToneControl = supportDevWaringToneControl;
    }

    public void setSupportElecEnlarge(boolean supportElecEnlarge) {
        isSupportElecEnlarge = supportElecEnlarge;
    }

    public void setSupportIR(boolean supportIR) {
        isSupportIR = supportIR;
    }

    public void setSupportIcr(boolean supportIcr) {
        isSupportIcr = supportIcr;
    }

    public void setSupportLedSwitchControl(boolean supportLedSwitchControl) {
        isSupportLedSwitchControl = supportLedSwitchControl;
    }

    public void setSupportMotionTrackControl(boolean supportMotionTrackControl) {
        isSupportMotionTrackControl = supportMotionTrackControl;
    }

    public void setSupportMulitSdcardRecordPlan(boolean supportMulitSdcardRecordPlan) {
        isSupportMulitSdcardRecordPlan = supportMulitSdcardRecordPlan;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
        this.networkConfigureMethods = networkConfigureMethods;
    }

    public void setSupportPsp(boolean isSupportPsp) {
        this.isSupportPsp = isSupportPsp;
    }

    public void setSupportPtz(boolean isSupportPtz) {
        this.isSupportPtz = isSupportPtz;
    }

    public void setSupportSafeGuard(boolean supportSafeGuard) {
        isSupportSafeGuard = supportSafeGuard;
    }

    public void setSupportSecurityPlanControl(boolean isSupportSecurityPlanControl) {
        this.isSupportSecurityPlanControl = isSupportSecurityPlanControl;
    }

    /**
     * 此方法用以标记集合中的设备是否为挂起的设备
     *
     * @param isSuspend
     */
    public void setSuspend(boolean isSuspend) {
        this.isSuspend = isSuspend;
    }

    public void setThumbUrl(List<String> thumbUrls) {
        this.thumbUrl = thumbUrls;
    }

    /**
     * Stores the upgrade channel code unchecked; the field starts at -1 until this is called.
     */
    public void setUpgradeMethod(int upgradeMethod) {
        this.upgradeMethod = upgradeMethod;
    }

    public void setVoiceAbilityList(List<String> voiceAbilityList) {
        this.voiceAbilityList = voiceAbilityList;
    }

    /**
     * Adds or replaces the entry for the alias. An empty or null alias is silently ignored. A null
     * list is stored as given and later reads like a missing entry.
     */
    public void updateSharedToOtherPermission(String otherAlias, List<DevSharePermission> permissionList) {
        if (!TextUtils.isEmpty(otherAlias)) {
            shareToOtherPermissionsMap.put(otherAlias, permissionList);
        }
    }


    /**
     * For audio, a CMD-capable channel is used only when features is non-null, lacks SINGLE_CONN
     * and contains TRANSMISSION_ADV. A matching cached AUDIO descriptor is reused; otherwise a new
     * one is built and not stored. For example, isAudio true with features {TRANSMISSION_ADV}
     * gives an AUDIO descriptor, while isAudio false always gives VIDEO.
     */
    public CmdDeviceInfo getCmdDeviceInfo(boolean isAudio) {
        if (isAudio) {
            if (features != null && !features.contains(Feature.SINGLE_CONN)) {
                //!features.contains(Feature.SINGLE_CONN)  认定为是所谓的双通道
                if (features.contains(Feature.TRANSMISSION_ADV)) {
                    // The cache is only read here and never written, so the newly built AUDIO
                    // descriptor is returned without replacing mCmdDeviceInfo.
                    if (mCmdDeviceInfo != null && mCmdDeviceInfo.getConnectWay().equals(ConnectWay.AUDIO.getMagicName())) {
                        return mCmdDeviceInfo;
                    } else {
                        return getCmdDeviceInfo(DeviceType.IPC, ConnectWay.AUDIO);
                    }
                }
            }
        }
        // Reached for non-audio requests and for any feature set that fails the checks above. It
        // yields a fresh IPC/VIDEO descriptor.
        return getCmdDeviceInfo(DeviceType.IPC, ConnectWay.VIDEO);
    }

    /**
     * Builds a fresh descriptor with the fixed name and pass strings and the caller's type and
     * channel. It ignores features and leaves mCmdDeviceInfo untouched.
     */
    public CmdDeviceInfo getCmdDeviceInfo(DeviceType type, ConnectWay way) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(getDeviceId());
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        cmdDeviceInfo.setDevice_type(type);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setConnectWay(way);
        return cmdDeviceInfo;
    }

    /**
     * Same as the two-argument form with the channel fixed to VIDEO.
     */
    public CmdDeviceInfo getCmdDeviceInfo(DeviceType type) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(getDeviceId());
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        cmdDeviceInfo.setDevice_type(type);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setConnectWay(ConnectWay.VIDEO);
        return cmdDeviceInfo;
    }

    /**
     * Copies a chosen subset of fields. References are assigned as they are, so the productTypes
     * list, the features set, the methods list and both audio extend objects are shared with the
     * source, not duplicated. Fields not assigned here, such as credentials, mac, permissions and
     * the support flags, keep their defaults.
     */
    public Device(Device device) {
        this.deviceId = device.getDeviceId();
        this.alias = device.getAlias();
        this.sn = device.getSn();
        this.deviceType = device.getDeviceType();
        this.channelNum = device.getChannelNum();
        this.location = device.getLocation();
        this.ip = device.getIp();
        this.offlineTime = device.offlineTime;
        this.product_code = device.product_code;
        // At construction locationBaseInfo is still null, so a new one is built from the location
        // and ip assigned just above. Those two assignments must stay ahead of this block.
        if (locationBaseInfo == null) {
            this.locationBaseInfo = new LocationBaseInfo(location, ip);
        } else {
            this.locationBaseInfo.setLocation(location);
            this.locationBaseInfo.setIpAddress(ip);
        }
        this.ownerAccount = device.getOwnerAccount();
        this.ownerAlias = device.getOwnerAlias();
        this.getType = device.getGetType();
        this.onlineType = device.getOnlineType();
        this.collectionType = device.getCollectionType();
        this.shareType = device.getShareType();
        this.productTypes = device.getProductTypes();
        this.networkConfigureMethods = device.getSupportNetworkConfigureMethods();
        this.features = device.getFeatures();
        this.apiVersion = device.getApiVersion();
        this.netmask = device.getNetmask();
        this.p2pPort = device.getP2pPort();
        // Reads through getHubDeviceId, so a source without a hub id passes on its own deviceId as
        // the hub.
        this.hubDeviceId = device.getHubDeviceId();
        this.audioTrackExtendData = device.getAudioTrackExtendData();
        this.audioRecordExtendData = device.getAudioRecordExtendData();
    }

    /**
     * Leaves every field at its declared initializer, including the fresh audio extend objects.
     */
    public Device() {
    }

    /**
     * Promotes a bare LAN discovery result to a Device. The network identity is copied, the alias
     * defaults to the deviceId, and the device is marked online, not collected and not shared.
     * Credentials are not copied.
     */
    public Device(LanDevice device) {
        this.deviceId = device.getDeviceId();
        this.sn = device.getSn();
        this.deviceType = device.getDeviceType();
        this.channelNum = device.getChannelNum();
        this.ip = device.getIp();
        // ip was assigned directly rather than through setIp, so the mirroring into
        // locationBaseInfo is repeated here.
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo();
            locationBaseInfo.setIpAddress(ip);
        } else {
            locationBaseInfo.setIpAddress(ip);
        }
        this.apiVersion = device.getApiVersion();
        this.netmask = device.getNetmask();
        this.p2pPort = device.getP2pPort();
        // Depends on deviceId having been assigned above; otherwise the alias would be null.
        this.alias = deviceId;
        this.onlineType = OnlineType.ONLINE;
        this.collectionType = CollectionType.NOT_COLLECT;
        this.shareType = ShareType.NONE;
    }
}
