/*
 * Turns a V4 device response into a list of DeviceAddedOnlineInfoV4 entries, one per body element.
 * Each entry records the device id, whether the device exists, whether it has been added, its
 * owner name and alias, its online state and its product types. createBy fills the list and
 * getDeviceAddedOnlineInfoList hands it out, so the getter sees whatever the most recent createBy
 * call built.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddedOnlineResultV4 extends PlatformApiResult<DeviceAddedOnlineResponseV4> {

    /**
     * Null until createBy runs; afterwards it is an empty list when the response carries no body.
     */
    private List<DeviceAddedOnlineInfoV4> infos;

    public DeviceAddedOnlineResultV4(DeviceAddedOnlineResponseV4 result) {
        super(result);
    }

    public List<DeviceAddedOnlineInfoV4> getDeviceAddedOnlineInfoList() {
        return infos;
    }

    @Override
    public void createBy(DeviceAddedOnlineResponseV4 result) {

        // A new list is made on every call, so a repeated createBy replaces earlier entries rather
        // than appending to them.
        infos = new ArrayList<>();

        List<DeviceAddedOnlineResponseV4.Body> item = result.body;
        if (item != null) {
            for (DeviceAddedOnlineResponseV4.Body info : item) {
                DeviceAddedOnlineInfoV4 deviceAddedOnlineInfo = new DeviceAddedOnlineInfoV4();
                deviceAddedOnlineInfo.setDeviceId(info.device_id);

                // The raw is_exist, is_added and online codes go through the enums' lookup methods
                // instead of being stored as numbers, so what an unknown code turns into is
                // decided by those lookups.
                ExistedState existedState = ExistedState.getExistedState(info.is_exist);
                deviceAddedOnlineInfo.setExistedState(existedState);

                AddedState addedState = AddedState.getAddedState(info.is_added);
                deviceAddedOnlineInfo.setAddedState(addedState);

                deviceAddedOnlineInfo.setOwnerName(info.owner_name);

                deviceAddedOnlineInfo.setOwnerAlias(info.owner_like_name);

                deviceAddedOnlineInfo.setOnlineType(OnlineType.getOnlineType(info.online));

                deviceAddedOnlineInfo.setProductTypes(ProductType.handleDeviceProductCodeArg(info.class_code));
                infos.add(deviceAddedOnlineInfo);
            }
        }
    }

}
