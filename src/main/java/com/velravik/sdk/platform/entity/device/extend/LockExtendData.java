/*
 * Holds a lock's state, its lock type and an initial-password flag on top of DeviceExtendData,
 * each through a getter and setter.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.smartsocket.entity.SmartLockType;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

public class LockExtendData extends DeviceExtendData {
    public LockState lockState;
    public SmartLockType smartLockType;
    /**
     * Three-valued flag: -1 until setInitPwd is first called, then 1 for true or 0 for false.
     */
    public int isInitPwd = -1;

    public int getIsInitPwd() {
        return isInitPwd;
    }

    public LockState getLockState() {
        return lockState;
    }


    public SmartLockType getSmartLockType() {
        return smartLockType;
    }

    /**
     * Converts the boolean to 1 or 0; no setter puts the flag back to -1.
     */
    public void setInitPwd(boolean initPwd) {
        isInitPwd = initPwd ? 1 : 0;
    }

    public void setLockState(LockState lockState) {
        this.lockState = lockState;
    }

    public void setSmartLockType(SmartLockType smartLockType) {
        this.smartLockType = smartLockType;
    }
}
