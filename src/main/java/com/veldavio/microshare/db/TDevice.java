package com.veldavio.microshare.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

import java.io.Serializable;

/**
 * A locally added P2P camera (the "T11" devices): id, name and login, kept in the TDEVICE table.
 * status is the live connection state and is not stored.
 */
@Entity
public class TDevice implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String deviceID;
    private String deviceName;
    private String userName;
    private String passWord;
    private int deviceType;
    @Transient
    private int status;

    public TDevice(Long id, String deviceID, String deviceName, String userName,
            String passWord, int deviceType) {
        this.id = id;
        this.deviceID = deviceID;
        this.deviceName = deviceName;
        this.userName = userName;
        this.passWord = passWord;
        this.deviceType = deviceType;
    }

    public TDevice() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return this.passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
