/*
 * Turns an is-added check response into a list of DeviceAddOnlineInfo, one per body entry, in
 * response order. Owner name and alias are copied as is. The raw added flag and online value go
 * through the AddedState and OnlineType lookups. createBy runs once, from the constructor, after
 * the base class takes the response.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.entity.v5.DeviceAddOnlineInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceCheckIsAddResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */

public class DeviceCheckIsAddResult extends PlatformApiResult<DeviceCheckIsAddResponse> {

    private List<DeviceAddOnlineInfo> infos;

    public DeviceCheckIsAddResult(DeviceCheckIsAddResponse response) {
        super(response);
        createBy(response);
    }

    public List<DeviceAddOnlineInfo> getInfos() {
        return infos;
    }

    @Override
    public void createBy(DeviceCheckIsAddResponse response) {
        // Created before the null check, so getInfos returns an empty list rather than null when
        // the body is missing.
        infos = new ArrayList<>();
        List<DeviceCheckIsAddResponse.Body> bodys = response.body;
        if (bodys != null) {
            for (DeviceCheckIsAddResponse.Body body : bodys) {
                DeviceAddOnlineInfo info = new DeviceAddOnlineInfo();
                info.setDeviceId(body.device_id);
                info.setOwnerAlias(body.owner_like_name);
                info.setOwnerName(body.owner_name);
                // The raw values are decoded by the constant lookups, so what an unexpected value
                // maps to depends on those methods.
                info.setAddedState(AddedState.getAddedState(body.is_added));
                info.setOnlineType(OnlineType.getOnlineType(body.online));
                infos.add(info);
            }
        }
    }
}
