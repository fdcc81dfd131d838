/*
 * Copies the device detail body of a user-device response into a DeviceDetailInfo, field by field,
 * while the constructor runs. Online state is the one converted value, mapped through
 * OnlineType.getOnlineType; the other fields are passed on as received.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.v5.DeviceDetailInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDetailInfoResponse;

public class UserDeviceDetailInfoResult extends PlatformApiResult<UserDeviceDetailInfoResponse> {

    public DeviceDetailInfo deviceDetailInfo;

    public UserDeviceDetailInfoResult(UserDeviceDetailInfoResponse response) {
        super(response);
        createBy(response);
    }

    public DeviceDetailInfo getDeviceDetailInfo() {
        return deviceDetailInfo;
    }

    @Override
    public void createBy(UserDeviceDetailInfoResponse response) {
        // The object is created before the body check, so a null body still yields a non-null
        // DeviceDetailInfo whose fields are left unset.
        deviceDetailInfo = new DeviceDetailInfo();
        UserDeviceDetailInfoResponse.Body body = response.body;
        if (body != null) {
            deviceDetailInfo.setDevice_id(body.device_id);
            deviceDetailInfo.setLike_name(body.like_name);
            deviceDetailInfo.setSn(body.sn);
            deviceDetailInfo.setChannel_num(body.channel_num);
            deviceDetailInfo.setLocation(body.location);
            deviceDetailInfo.setIpaddr(body.ipaddr);
            deviceDetailInfo.setOwner_name(body.owner_name);
            deviceDetailInfo.setOwner_like_name(body.owner_like_name);
            // The raw online value from the body is turned into an OnlineType here rather than
            // stored as received.
            deviceDetailInfo.setOnline(OnlineType.getOnlineType(body.online));
            deviceDetailInfo.setClass_code(body.class_code);
            deviceDetailInfo.setSup_netset(body.sup_netset);
        }
    }
}
