// Stand-in for the native PlayRecord.call: plays the SD record containing time_stamp as video frames stamped from there.
package stubs.shadows.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.cmd.PlayRecord;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PlayRecord.class)
public class ShadowPlayRecord {

    @Implementation
    protected int call(CmdDeviceInfo deviceInfo, PlayRecordRequest request, BaseCmdResponse response) {
        int code = DeviceStandIn.connect(deviceInfo.getDevice_id());
        if (code != 0) {
            return code;
        }
        for (long start : DeviceStandIn.SD_RECORD_STARTS) {
            if (request.time_stamp >= start && request.time_stamp < start + DeviceStandIn.SD_RECORD_LENGTH) {
                DeviceStandIn.videoOn = true;
                DeviceStandIn.sendVideo(request.ch_no, (int) request.time_stamp);
                return 0;
            }
        }
        return 1; // no record at that time
    }
}
