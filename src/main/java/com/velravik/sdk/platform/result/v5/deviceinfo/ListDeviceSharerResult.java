/*
 * Maps each body item of the sharer-list response to a DeviceSharedUserInfo holding account,
 * alias, icon URL and the shared device ids, in body order, while the constructor runs.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceSharerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询设备分享者列表 返回结果
 */
public class ListDeviceSharerResult extends PlatformApiResult<ListDeviceSharerResponse>{
    public List<DeviceSharedUserInfo> sharedUserInfos;

    public ListDeviceSharerResult(ListDeviceSharerResponse response) {
        super(response);
        createBy(response);
    }

    public List<DeviceSharedUserInfo> getSharedUserInfos() {
        return sharedUserInfos;
    }

    @Override
    public void createBy(ListDeviceSharerResponse response) {
        // The list is created before the null check, so a null or empty body gives an empty list
        // rather than null.
        sharedUserInfos = new ArrayList<>();

        if (response.body != null) {
            for (ListDeviceSharerResponse.Body body: response.body) {
                DeviceSharedUserInfo deviceSharedUserInfo = new DeviceSharedUserInfo();
                // The response's user_name becomes the account and like_name the alias shown for
                // the user.
                deviceSharedUserInfo.setUserAccount(body.user_name);
                deviceSharedUserInfo.setUserAlias(body.like_name);
                deviceSharedUserInfo.setHeadIconUrl(body.photo_path);
                deviceSharedUserInfo.setDeviceIdList(body.shared_devices);
                sharedUserInfos.add(deviceSharedUserInfo);
            }
        }
    }
}
