/*
 * Holds the device list for a user-device list response; createBy reads only the body's size and
 * allocates an empty list of that capacity, so entries come from setDeviceList. The constructor
 * does not call createBy.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceListResult extends PlatformApiResult<UserDeviceListResponse> {

    private int total;
    private List<Device> mDeviceList;

    public UserDeviceListResult(UserDeviceListResponse response) {
        super(response);
    }


    public List<Device> getDeviceList() {
        return mDeviceList;
    }

    /**
     * Replaces the list reference outright, including any list createBy made.
     */
    public void setDeviceList(List<Device> deviceList) {
        this.mDeviceList = deviceList;
    }

    @Override
    public void createBy(UserDeviceListResponse response) {
        total = response.body.size();
        mDeviceList = new ArrayList<>(total);
    }
}
