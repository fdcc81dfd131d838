/*
 * Turns a shared-users response into a map from device id to the users that device is shared with.
 * createBy runs from the constructor after the superclass has the response. It copies each
 * shared_users entry into a SharedUserInfo through its setters. Every body entry yields a map key,
 * so a device with no shared users still appears, with an empty list.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.deviceinfo.SharedUserInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceSharedUserResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetDeviceSharedUserResult extends PlatformApiResult<GetDeviceSharedUserResponse> {
    public Map<String, List<SharedUserInfo>> deviceSharedUserInfos;

    public GetDeviceSharedUserResult(GetDeviceSharedUserResponse response) {
        super(response);
        createBy(response);
    }

    public Map<String, List<SharedUserInfo>> getDeviceSharedUserInfoMap() {
        return deviceSharedUserInfos;
    }

    @Override
    public void createBy(GetDeviceSharedUserResponse response) {
        // HashMap key order is not the order of response.body. A device id that occurs twice keeps
        // only the list from its last body entry.
        deviceSharedUserInfos = new HashMap<>();

        List<GetDeviceSharedUserResponse.Body> bodys = response.body;
        if (bodys != null) {
            for (GetDeviceSharedUserResponse.Body body : bodys) {
                String deviceId = body.device_id;
                List<SharedUserInfo> shareUserInfoList = new ArrayList<>();
                List<GetDeviceSharedUserResponse.Body.ShareUserInfo> shareUserInfoList_body = body.shared_users;
                // Both branches store the same list. When shared_users is null or empty, the loop
                // is skipped and the list stays empty.
                if (shareUserInfoList_body != null && shareUserInfoList_body.size() > 0) {
                    for (GetDeviceSharedUserResponse.Body.ShareUserInfo info : shareUserInfoList_body) {
                        SharedUserInfo shareUserInfo = new SharedUserInfo();
                        shareUserInfo.setIsConfirm(info.is_confirm);
                        shareUserInfo.setPhotoPath(info.photo_path);
                        shareUserInfo.setShareTime(info.share_time);
                        shareUserInfo.setUserId(info.user_id);
                        shareUserInfo.setUserLikeName(info.user_like_name);
                        // The response's user_name is stored as the account through setUserAcc.
                        shareUserInfo.setUserAcc(info.user_name);
                        shareUserInfoList.add(shareUserInfo);
                    }
                    deviceSharedUserInfos.put(deviceId, shareUserInfoList);
                } else {
                    deviceSharedUserInfos.put(deviceId, shareUserInfoList);
                }
            }
        }
    }


}
