/*
 * Builds the sub-device list by refreshing the shared DeviceCache from each response entry and
 * collecting the cached Device objects in response order.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetSubDeviceListResult extends PlatformApiResult<SubDeviceListResponse> {

    private int total;
    /**
     * 获取子设备列表
     */
    private List<Device> mDeviceList;

    public GetSubDeviceListResult(SubDeviceListResponse response) {
        super(response);
    }

    public List<Device> getSubDeviceList() {
        return mDeviceList;
    }

    @Override
    public void createBy(SubDeviceListResponse response) {
        // Requires a non-null body; its size presizes the list.
        total = response.body.size();
        mDeviceList = new ArrayList<>(total);
        for (SubDeviceListResponse.SubDeviceInfo subDeviceInfo : response.body) {
            // No removeDeleteDevice step runs here, so the cache is only updated, never pruned.
            DeviceCache.getInstance().updateDevice(subDeviceInfo);
            // The entry is read right after it is updated, so the list holds the cached objects.
            mDeviceList.add(DeviceCache.getInstance().getDevice(subDeviceInfo.device_id));
        }
    }
}
