/*
 * Collects the device IDs from a user-likes response into a list of strings, one per body item, in
 * server order.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceCollectionListResult extends PlatformApiResult<UserGetLikeResponse> {

    private List<String> mDeviceIdList;

    public GetDeviceCollectionListResult(UserGetLikeResponse response) {
        super(response);
    }

    /**
     * 获取被加入收藏夹的设备ID列表
     */
    public List<String> getCollectionDeviceIdList() {
        return mDeviceIdList;
    }

    @Override
    public void createBy(UserGetLikeResponse response) {
        // A fresh list is made on each call, so a null response or body gives an empty list rather
        // than null; before createBy runs, the getter returns null.
        mDeviceIdList = new ArrayList<>();
        if (response != null) {
            List<UserGetLikeResponse.Body> list = response.body;
            if (list != null) {
                for (UserGetLikeResponse.Body body : list) {
                    // IDs are added as given, so duplicates and nulls are kept.
                    mDeviceIdList.add(body.device_id);
                }
            }
        }
    }
}
