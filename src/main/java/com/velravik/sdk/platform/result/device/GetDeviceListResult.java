/*
 * Builds the user's device list through the shared DeviceCache. createBy first hands the whole
 * returned list to removeDeleteDevice, then updates the cache from each entry and collects the
 * cached Device objects in response order. getDeviceIds derives an ID list from those devices, and
 * setDeviceList can replace the list.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceListResult extends PlatformApiResult<UserDeviceListResponse> {

    private int total;
    /**
     * 获取设备列表
     */
    private List<Device> mDeviceList;

    public GetDeviceListResult(UserDeviceListResponse response) {
        super(response);
    }

    /**
     * Returns a new list on each call; a null device list gives an empty list.
     */
    public List<String> getDeviceIds() {
        List<String> deviceIds = new ArrayList<>();
        if (mDeviceList != null) {
            for (Device device : mDeviceList) {
                deviceIds.add(device.getDeviceId());
            }
        }
        return deviceIds;
    }

    public List<Device> getDeviceList() {
        return mDeviceList;
    }

    public void setDeviceList(List<Device> deviceList) {
        mDeviceList = deviceList;
    }

    @Override
    public void createBy(UserDeviceListResponse response) {
        // response.body must be non-null here; its size presizes the list.
        total = response.body.size();
        mDeviceList = new ArrayList<>(total);
        List<String> deviceIds = new ArrayList<>();
        // Runs before the per-entry updates, so the cache sees the full returned list before any
        // entry is refreshed.
        DeviceCache.getInstance().removeDeleteDevice(response.body);
        for (UserDeviceListResponse.DeviceInfo deviceInfo : response.body) {
            DeviceCache.getInstance().updateDevice(deviceInfo);
            // Each element is the cached Device for that ID, read right after updateDevice has run
            // for it.
            mDeviceList.add(DeviceCache.getInstance().getDevice(deviceInfo.device_id));
            deviceIds.add(deviceInfo.device_id);
        }
    }
}
