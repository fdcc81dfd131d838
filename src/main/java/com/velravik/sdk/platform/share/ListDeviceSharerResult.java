package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 被分享用户列表
 */
public class ListDeviceSharerResult extends PlatformApiResult<ListDeviceSharerResponse> {

    private List<DeviceSharedUserInfo> userInfos;

    public ListDeviceSharerResult(ListDeviceSharerResponse response) {
        super(response);
    }

    public List<DeviceSharedUserInfo> getUserInfos() {
        return userInfos;
    }

    @Override
    public void createBy(ListDeviceSharerResponse response) {
        userInfos = new ArrayList<>();
        if (response.body != null) {
            for (ListDeviceSharerResponse.Body body : response.body) {
                DeviceSharedUserInfo info = new DeviceSharedUserInfo();
                info.setUserAccount(body.user_name);
                info.setUserAlias(body.like_name);
                info.setHeadIconUrl(body.photo_path);
                info.setDeviceIdList(body.shared_devices);
                userInfos.add(info);
            }
        }
    }

    public static class DeviceSharedUserInfo extends com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo {
    }
}
