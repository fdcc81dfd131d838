/*
 * Builds one UserDevPwdNil entry per device in a password-check response and updates each matching
 * cached device's lock extension data as a side effect. The constructor hands the response to the
 * base class and then calls createBy. createBy walks the body list in order, recording device id
 * and nil flag, then calls setDeviceCache for that body. setDeviceCache reads and writes the
 * shared DeviceCache singleton, so the cache is already changed once this result has been
 * constructed.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LockExtendData;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdNilResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide 检查普通用户的设备密码是否为空
 */

public class CheckUserDevPwdNilResult extends PlatformApiResult<CheckUserDevPwdNilResponse> {

    /**
     * Stays null when the response body is null; otherwise holds one entry per body in response
     * order, repeated device ids included.
     */
    private List<UserDevPwdNil> userDevPwdNils;

    public CheckUserDevPwdNilResult(CheckUserDevPwdNilResponse response) {
        super(response);
        createBy(response);
    }

    /**
     * Sets the cached device's init-password flag to the inverse of is_nil, so is_nil true gives
     * setInitPwd(false). Returns null and touches nothing when the device id is not in the cache.
     */
    private Device setDeviceCache(CheckUserDevPwdNilResponse.Body body) {
        Device device = DeviceCache.getInstance().getDevice(body.device_id);
        if (device == null) {
            return null;
        }
        DeviceExtendData extendData = device.getExtendData();
        // A device with no extension data gets a fresh LockExtendData. Extension data of another
        // subtype gets no flag, but setExtendData still runs on it.
        if (extendData == null) {
            extendData = new LockExtendData();
        }
        if (extendData instanceof LockExtendData) {
            ((LockExtendData) extendData).setInitPwd(!body.is_nil);
        }
        device.setExtendData(extendData);
        return device;
    }

    public List<UserDevPwdNil> getUserDevPwdNils() {
        return userDevPwdNils;
    }

    @Override
    public void createBy(CheckUserDevPwdNilResponse response) {
        List<CheckUserDevPwdNilResponse.Body> bodies = response.body;
        if (bodies != null) {
            userDevPwdNils = new ArrayList<>();
            for (CheckUserDevPwdNilResponse.Body body : bodies) {
                UserDevPwdNil userDevPwdNil = new UserDevPwdNil();
                userDevPwdNil.setDeviceId(body.device_id);
                userDevPwdNil.setNil(body.is_nil);
                userDevPwdNils.add(userDevPwdNil);
                // Runs after the entry is added, so the list is filled whether or not the device
                // is cached.
                setDeviceCache(body);
            }
        }
    }

    /**
     * Holds one device's result; its fields are public and are also reachable through the getters
     * and setters.
     */
    public static class UserDevPwdNil {
        public String deviceId;
        public boolean isNil;

        public String getDeviceId() {
            return deviceId;
        }

        public boolean isNil() {
            return isNil;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setNil(boolean nil) {
            isNil = nil;
        }
    }
}
