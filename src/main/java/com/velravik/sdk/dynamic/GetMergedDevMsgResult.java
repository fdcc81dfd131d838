/*
 * Converts a GetMergedDevMsgResponse into a list of DynamicMessage objects, one per body entry, in
 * order. The constructor fills the list, and each later createBy call clears and refills the same
 * list.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class GetMergedDevMsgResult extends PlatformApiResult<GetMergedDevMsgResponse> {

    private List<DynamicMessage> result;

    public GetMergedDevMsgResult(GetMergedDevMsgResponse response) {
        super(response);
        createBy(response);
    }

    public List<DynamicMessage> getResult() {
        return result;
    }

    @Override
    public void createBy(GetMergedDevMsgResponse rsp) {
        // The list is created once and then reused, so callers holding a list from getResult see
        // each refill. After the constructor returns, getResult gives a list, not null.
        if (result == null) {
            result = new ArrayList<>();
        } else {
            result.clear();
        }
        // A null body leaves the list empty. A null rsp throws NullPointerException here.
        if (rsp.body == null) {
            return;
        }
        for (GetMergedDevMsgResponse.Body resultResponse : rsp.body) {
            DynamicMessage resultMSg = new DynamicMessage();
            resultMSg.msgId = resultResponse.msg_id;
            resultMSg.pushId = resultResponse.push_id;
            resultMSg.deviceId = resultResponse.device_id;

            resultMSg.reporterName = resultResponse.reporter_name;
            resultMSg.reporterLikeName = resultResponse.reporter_like_name;
            resultMSg.reporterRemark = resultResponse.reporter_remark;

            // Codes such as state, msg_type and save_site are copied raw; they become enum values
            // only in castToPushMsg.
            resultMSg.state = resultResponse.state;
            resultMSg.msgType = resultResponse.msg_type;
            resultMSg.msgTitle = resultResponse.msg_title;
            resultMSg.msgBody = resultResponse.msg_body;

            // Only exactly 1 means true, e.g. att_flag 0 or 2 gives hasAtt false; record_flag
            // below is converted the same way.
            resultMSg.hasAtt = resultResponse.att_flag == 1;
            resultMSg.attType = resultResponse.att_type;
            resultMSg.attPath = resultResponse.att_path;

            resultMSg.hasRecord = resultResponse.record_flag == 1;
            resultMSg.startTime = resultResponse.start_time;
            resultMSg.timeLen = resultResponse.time_len;
            resultMSg.saveSite = resultResponse.save_site;
            resultMSg.savePath = resultResponse.save_path;

            resultMSg.createTime = resultResponse.create_time;
            resultMSg.alarmTime = resultResponse.alarm_time;
            resultMSg.alarmLevel = resultResponse.alarm_level;
            resultMSg.alarmRawDeviceId = resultResponse.alarm_raw_deviceid;

            resultMSg.chanNo = resultResponse.chan_no;
            result.add(resultMSg);
        }
    }
}
