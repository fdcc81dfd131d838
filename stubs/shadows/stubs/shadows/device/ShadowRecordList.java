// Stand-in for the native RecordList.call: lists the SD-card records that start at or after last_time (at most get_num).
package stubs.shadows.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.cmd.RecordList;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.response.RecordListResponse;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RecordList.class)
public class ShadowRecordList {

    @Implementation
    protected int call(CmdDeviceInfo deviceInfo, RecordListRequest request, RecordListResponse response) {
        int code = DeviceStandIn.connect(deviceInfo.getDevice_id());
        if (code != 0) {
            return code;
        }
        java.util.List<RecordInfo> found = new java.util.ArrayList<>();
        for (long start : DeviceStandIn.SD_RECORD_STARTS) {
            if (start >= request.last_time && (request.get_num <= 0 || found.size() < request.get_num)) {
                RecordInfo info = new RecordInfo();
                info.setStart_time(start);
                info.setLength(DeviceStandIn.SD_RECORD_LENGTH);
                found.add(info);
            }
        }
        response.setRec_lists(found.toArray(new RecordInfo[0]));
        response.setRec_lists_count(found.size());
        return 0;
    }
}
