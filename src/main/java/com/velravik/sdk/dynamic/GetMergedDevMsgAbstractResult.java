/*
 * Converts a GetMergedDevMsgAbstractResponse into a list of DynamicAbstract summaries, one per
 * body entry, in order. The constructor fills the list, and each later createBy call refills the
 * same list.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class GetMergedDevMsgAbstractResult extends
        PlatformApiResult<GetMergedDevMsgAbstractResponse> {

    private List<DynamicAbstract> result;

    public GetMergedDevMsgAbstractResult(GetMergedDevMsgAbstractResponse response) {
        super(response);
        createBy(response);
    }

    public List<DynamicAbstract> getResult() {
        return result;
    }

    @Override
    public void createBy(GetMergedDevMsgAbstractResponse response) {
        // The existing list is reused rather than replaced, so a list obtained earlier from
        // getResult shows the new contents after another createBy.
        if (result == null) {
            result = new ArrayList<>();
        } else {
            result.clear();
        }
        // A null response body (an error or empty reply) leaves the list empty.
        if (response.body == null) {
            return;
        }
        for (GetMergedDevMsgAbstractResponse.Body resultResponse : response.body) {
            DynamicAbstract resultAbstract = new DynamicAbstract();
            resultAbstract.mergeId = resultResponse.merge_id;
            resultAbstract.deviceId = resultResponse.device_id;
            // The type array is shared with the response, not copied.
            resultAbstract.msgType = resultResponse.msg_type;

            resultAbstract.mergeTime = resultResponse.merge_time;
            resultAbstract.msgCount = resultResponse.msg_count;
            // A flag counts as true only when it is exactly 1, e.g. att_flag 2 gives hasAtt false.
            resultAbstract.hasAtt = resultResponse.att_flag == 1;
            resultAbstract.attPath = resultResponse.att_path;
            resultAbstract.hasRecord = resultResponse.record_flag == 1;
            // The video length time_len is stored in the field named offset.
            resultAbstract.offset = resultResponse.time_len;
            resultAbstract.recordPath = resultResponse.save_path;
            resultAbstract.chanNo = resultResponse.chan_no;
            result.add(resultAbstract);
        }
    }
}
