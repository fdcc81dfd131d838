/*
 * Describes one device known to the app: network address and port, identifiers, manager user and
 * password, type and status codes, version strings, firmware, battery, alarm count and owning user
 * id. Nearly every member is a plain getter or setter. The few derived checks read the device type
 * code or the manager password. The class is Serializable, so instances can be written and
 * restored through Java object streams.
 */
package com.veldavio.microshare.module.device.model.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

import app.core.common.util.StringUtils;
import app.util.PasswordUtils;

/**
 * Serializable device record; previewPic is a Bitmap and is transient, so it is not carried
 * through serialization.
 */
public class LocalDevice implements Serializable {
    /**
     * Java serialization compares this value when it reads a stored object. Changing it makes
     * instances written before the change fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1;
    private int alarmNum;
    private int battery = 0;
    private String deviceAPName;
    private String deviceIP;
    private String deviceId;
    private String deviceMac;
    private String deviceMgrUser;
    private String deviceMgrUserPwd;
    private String deviceModel;
    private String deviceName;
    private int devicePort;
    private int deviceStatus;
    private int deviceType;
    private String deviceVersion;
    private int did;
    private Firmware firmware;
    private int isAddOrEditeOrUpdate;
    private String mcuVersion;
    private int p2pMode;
    private transient Bitmap previewPic;
    private int role;
    private long userId;
    private int utcOffset;

    /**
     * The name, id, MAC, IP, manager user, manager password and AP name strings start as empty
     * strings rather than null. deviceModel, deviceVersion, mcuVersion and firmware stay null
     * until set. deviceType starts at 16, for which isBatDevice returns false. deviceStatus starts
     * at 200.
     */
    public LocalDevice() {
        this.deviceMac = "";
        this.deviceName = "";
        this.deviceId = "";
        this.deviceIP = "";
        this.deviceType = 16;
        this.deviceStatus = 200;
        this.deviceMgrUser = "";
        this.deviceMgrUserPwd = "";
        this.battery = 0;
        this.deviceAPName = "";
    }

    public int getAlarmNum() {
        return this.alarmNum;
    }

    public int getBattery() {
        return this.battery;
    }

    public String getDeviceAPName() {
        return this.deviceAPName;
    }

    public String getDeviceIP() {
        return this.deviceIP;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public String getDeviceMgrUser() {
        return this.deviceMgrUser;
    }

    public String getDeviceMgrUserPwd() {
        return this.deviceMgrUserPwd;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public int getDevicePort() {
        return this.devicePort;
    }

    public int getDeviceStatus() {
        return this.deviceStatus;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public String getDeviceVersion() {
        return this.deviceVersion;
    }

    public int getDid() {
        return this.did;
    }

    public Firmware getFirmware() {
        return this.firmware;
    }

    public int getIsAddOrEditeOrUpdate() {
        return this.isAddOrEditeOrUpdate;
    }

    public String getMcuVersion() {
        return this.mcuVersion;
    }

    public int getP2PMode() {
        return this.p2pMode;
    }

    public Bitmap getPreviewPic() {
        return this.previewPic;
    }

    public int getRole() {
        return this.role;
    }

    public long getUserId() {
        return this.userId;
    }

    public int getUtcOffset() {
        return this.utcOffset;
    }

    public boolean hasNewFirmware() {
        return false;
    }

    public boolean isBatDevice() {
        // Only the three type codes 22, 21 and 39 give true. Any other code, including the
        // constructor default 16, gives false.
        if (this.deviceType == 22 || this.deviceType == 21 || this.deviceType == 39) {
            return true;
        }
        return false;
    }

    public boolean isEmptyPassword() {
        // Delegates the emptiness test to StringUtils from the app core library, so how a null
        // password is treated follows that helper.
        return StringUtils.isEmpty(this.deviceMgrUserPwd);
    }

    public boolean isWeakPassword() {
        // Either check is enough: a password that PasswordUtils finds simple, or finds repeated,
        // counts as weak. isEmptyPassword is a separate check and is not consulted here.
        if (PasswordUtils.isSimplePassword(this.deviceMgrUserPwd) || PasswordUtils.isRepeatedPassword(this.deviceMgrUserPwd)) {
            return true;
        }
        return false;
    }

    public void setAlarmNum(int alarmNum) {
        this.alarmNum = alarmNum;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setDeviceAPName(String deviceAPName) {
        this.deviceAPName = deviceAPName;
    }

    public void setDeviceIP(String deviceIP) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so this setter never
        // leaves deviceIP null. For example, setDeviceIP(null) stores "". Every other setter
        // stores its argument as given, null included.
        if (TextUtils.isEmpty(deviceIP)) {
            this.deviceIP = "";
        } else {
            this.deviceIP = deviceIP;
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceMgrUser(String deviceMgrUser) {
        this.deviceMgrUser = deviceMgrUser;
    }

    public void setDeviceMgrUserPwd(String deviceMgrUserPwd) {
        this.deviceMgrUserPwd = deviceMgrUserPwd;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePort(int devicePort) {
        this.devicePort = devicePort;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public void setFirmware(Firmware firmware) {
        this.firmware = firmware;
    }

    public void setIsAddOrEditeOrUpdate(int isAddOrEditeOrUpdate) {
        this.isAddOrEditeOrUpdate = isAddOrEditeOrUpdate;
    }

    public void setMcuVersion(String mcuVersion) {
        this.mcuVersion = mcuVersion;
    }

    public void setP2PMode(int p2pMode) {
        this.p2pMode = p2pMode;
    }

    public void setPreviewPic(Bitmap previewPic) {
        this.previewPic = previewPic;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUtcOffset(int utcOffset) {
        this.utcOffset = utcOffset;
    }

    @Override
    public String toString() {
        // Builds a one-line summary of 13 fields. previewPic is printed through Bitmap's own
        // toString, or as null, not as image data. alarmNum, battery, role, utcOffset, the AP
        // name, the model and version strings and firmware are left out.
        return "Device{did=" + this.did + ", deviceMac='" + this.deviceMac + '\'' + ", deviceName='" + this.deviceName + '\'' + ", deviceId='" + this.deviceId + '\'' + ", deviceIP='" + this.deviceIP + '\'' + ", devicePort=" + this.devicePort + ", deviceType=" + this.deviceType + ", deviceStatus=" + this.deviceStatus + ", userId=" + this.userId + ", previewPic=" + this.previewPic + ", deviceMgrUser='" + this.deviceMgrUser + '\'' + ", deviceMgrUserPwd='" + this.deviceMgrUserPwd + '\'' + ", p2pMode=" + this.p2pMode + '}';
    }
}
