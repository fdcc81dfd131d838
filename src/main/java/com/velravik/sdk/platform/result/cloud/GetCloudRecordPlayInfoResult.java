package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.response.cloud.UserDeviceGetRecordInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 可播放的云录像列表
 */
public class GetCloudRecordPlayInfoResult extends PlatformApiResult<UserDeviceGetRecordInfoResponse> {

    private List<CloudRecordPlayInfo> cloudRecordPlayInfoList;

    public List<CloudRecordPlayInfo> getCloudRecordPlayInfoList() {
        return cloudRecordPlayInfoList;
    }

    public GetCloudRecordPlayInfoResult(UserDeviceGetRecordInfoResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceGetRecordInfoResponse response) {
        cloudRecordPlayInfoList = new ArrayList<>();
        if (response.body != null) {
            for (UserDeviceGetRecordInfoResponse.Body body : response.body) {
                CloudRecordPlayInfo info = new CloudRecordPlayInfo();
                info.setPath(body.path);
                info.setSize(body.size);
                info.setStartTime(body.start_time);
                info.setTimeLen(body.time_len);
                info.setType(body.record_type);
                cloudRecordPlayInfoList.add(info);
            }
        }
    }
}
