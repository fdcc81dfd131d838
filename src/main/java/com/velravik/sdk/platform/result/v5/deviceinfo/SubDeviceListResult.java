/*
 * Resolves each sub-device entry of a batch response to the Device held in DeviceCache under its
 * device_id, keeping the body's order. The constructor only hands the response to the superclass,
 * and the list is filled by createBy.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.SubDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量获取不同通道设备信息
 */
public class SubDeviceListResult extends PlatformApiResult<SubDeviceListResponse> {
    private int total;
    private List<Device> mDeviceList;

    public SubDeviceListResult(SubDeviceListResponse response) {
        super(response);
    }

    public List<Device> getSubDeviceList() {
        return mDeviceList;
    }

    @Override
    public void createBy(SubDeviceListResponse response) {
        // The item count is stored in total and also presets the list's capacity.
        total = response.body.size();
        mDeviceList = new ArrayList<>(total);
        for (SubDeviceListResponse.SubDeviceInfo subDeviceInfo : response.body) {
            mDeviceList.add(DeviceCache.getInstance().getDevice(subDeviceInfo.device_id));
        }

    }
}
