/*
 * Converts the V3 added and online response into one DeviceAddedOnlineInfoV3 per body item. The
 * raw is_added and online codes become AddedState and OnlineType values. createBy fills the list
 * that getDeviceAddedOnlineInfoList returns.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddedOnlineResultV3 extends PlatformApiResult<DeviceAddedOnlineResponseV3> {

    private List<DeviceAddedOnlineInfoV3> infos;

    public DeviceAddedOnlineResultV3(DeviceAddedOnlineResponseV3 response) {
        super(response);
    }

    /**
     * 获取设备的添加状态以及在线状态
     */
    public List<DeviceAddedOnlineInfoV3> getDeviceAddedOnlineInfoList() {
        return infos;
    }

    @Override
    public void createBy(DeviceAddedOnlineResponseV3 response) {
        // Reset on each call, so a null body leaves an empty list; before createBy runs, the
        // getter returns null.
        infos = new ArrayList<>();
        List<DeviceAddedOnlineResponseV3.Body> list = response.body;
        if (list != null) {
            for (DeviceAddedOnlineResponseV3.Body body : list) {
                DeviceAddedOnlineInfoV3 info = new DeviceAddedOnlineInfoV3();
                info.setDeviceId(body.device_id);
                info.setAddedState(AddedState.getAddedState(body.is_added));
                info.setOwnerName(body.owner_name);
                // owner_like_name becomes the owner alias.
                info.setOwnerAlias(body.owner_like_name);
                info.setOnlineType(OnlineType.getOnlineType(body.online));
                infos.add(info);
            }
        }
    }
}
