package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 各设备通道的云录制状态
 */
public class GetCloudStateResult extends PlatformApiResult<DeviceGetCloudStateResponse> {

    private List<CloudStateInfo> cloudStates;

    public List<CloudStateInfo> getCloudStates() {
        return cloudStates;
    }

    public GetCloudStateResult(DeviceGetCloudStateResponse response) {
        super(response);
    }

    @Override
    public void createBy(DeviceGetCloudStateResponse response) {
        cloudStates = new ArrayList<>();
        if (response.body != null) {
            for (DeviceGetCloudStateResponse.Body body : response.body) {
                CloudStateInfo info = new CloudStateInfo();
                info.setDeviceId(body.device_id);
                info.setChannel(body.chan_no);
                info.setCloudState(CloudState.getCloudState(body.cloud_state));
                cloudStates.add(info);
            }
        }
    }
}
