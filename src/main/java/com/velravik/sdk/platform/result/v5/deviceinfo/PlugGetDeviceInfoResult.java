/*
 * Applies a single plug-device response to the shared DeviceCache and reads the cached Device
 * back, along with an owner flag and a device count.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;

import java.util.ArrayList;

public class PlugGetDeviceInfoResult extends PlatformApiResult<PlugGetDeviceInfoResponse> {
    private boolean isMyDevice;
    private Device mDevice;
    private int deviceNum;

    public PlugGetDeviceInfoResult(PlugGetDeviceInfoResponse response) {
        super(response);
        createBy(response);
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public Device getmDevice() {
        return mDevice;
    }

    public boolean isMyDevice() {
        return isMyDevice;
    }

    @Override
    public void createBy(PlugGetDeviceInfoResponse response) {
        if (response.body != null) {
            // The cache calls run in order: removeDeletePlugDevice with the body wrapped in a
            // one-item list, then updateDevice, then getDevice by device_id, so mDevice is what
            // the cache holds after both changes.
            ArrayList<PlugGetDeviceInfoResponse.PlugDeviceInfo> list = new ArrayList<>();
            list.add(response.body);
            DeviceCache.getInstance().removeDeletePlugDevice(list);
            DeviceCache.getInstance().updateDevice(response.body);
            mDevice = DeviceCache.getInstance().getDevice(response.body.device_id);
            // Only device_owner equal to 1 gives true; 0 or 2 give false. With a null body all
            // three fields keep false, null and 0.
            isMyDevice = response.body.device_owner == 1;
            deviceNum = response.body.device_num;
        }

    }
}
