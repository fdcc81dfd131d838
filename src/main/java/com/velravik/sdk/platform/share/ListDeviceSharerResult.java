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
                info.userAccount = body.user_name;
                info.userAlias = body.like_name;
                info.headIconUrl = body.photo_path;
                info.deviceIdList = body.shared_devices;
                userInfos.add(info);
            }
        }
    }

    public static class DeviceSharedUserInfo {
        private String userAccount;
        private String userAlias;
        private String headIconUrl;
        private List<String> deviceIdList;

        public String getUserAccount() {
            return userAccount;
        }

        public String getUserAlias() {
            return userAlias;
        }

        public String getHeadIconUrl() {
            return headIconUrl;
        }

        public List<String> getDeviceIdList() {
            return deviceIdList;
        }
    }
}
