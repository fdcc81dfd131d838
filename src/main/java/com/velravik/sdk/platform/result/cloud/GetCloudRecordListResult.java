package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 云录像片段列表
 */
public class GetCloudRecordListResult extends PlatformApiResult<UserDeviceRecordListResponse> {

    private List<CloudRecord> cloudRecordList;

    public List<CloudRecord> getCloudRecordList() {
        return cloudRecordList;
    }

    public GetCloudRecordListResult(UserDeviceRecordListResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceRecordListResponse response) {
        cloudRecordList = new ArrayList<>();
        if (response.body != null) {
            for (UserDeviceRecordListResponse.Body body : response.body) {
                CloudRecord record = new CloudRecord();
                record.setStartTime(body.start_time);
                record.setLength(body.time_len);
                record.setType(CloudRecordType.getCloudRecordType(body.record_type));
                cloudRecordList.add(record);
            }
        }
    }
}
